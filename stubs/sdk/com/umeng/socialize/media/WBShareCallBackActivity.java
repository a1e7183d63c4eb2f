// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Started by Sina Weibo's answer to a share: takes the answer and closes, showing nothing. */
public class WBShareCallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
