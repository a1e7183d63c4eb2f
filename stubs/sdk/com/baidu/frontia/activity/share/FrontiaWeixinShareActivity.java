// Stand-in for the Baidu Frontia SDK (not served by Maven Central): WeChat share is not rebuilt.
package com.baidu.frontia.activity.share;

import android.app.Activity;

public class FrontiaWeixinShareActivity extends Activity {

	protected boolean handleIntent() {
		return false;
	}
}
