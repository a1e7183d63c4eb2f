// Stand-in for the Baidu Frontia SDK (not served by Maven Central): WeChat share is not rebuilt.
package com.baidu.frontia.activity.share;

import android.app.Activity;
import android.os.Bundle;

/** Started by WeChat's answer to a share: hands the intent to handleIntent and closes, showing nothing. */
public class FrontiaWeixinShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
		finish();
	}

	protected boolean handleIntent() {
		return false;
	}
}
