// Stand-in for the Umeng feedback SDK (not served by Maven Central): feedback UI is not rebuilt.
package com.umeng.fb;

import android.app.Activity;

public class ConversationActivity extends Activity {
}
