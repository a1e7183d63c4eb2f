/*
 * Reuses the Umeng Weibo share callback activity, unchanged, under this app's package.
 */
package com.prilario.cepin;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
