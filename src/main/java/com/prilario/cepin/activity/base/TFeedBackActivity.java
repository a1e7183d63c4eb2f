/*
 * Feedback screen that reuses the UMeng feedback conversation activity, adding no behaviour of its
 * own.
 */
package com.prilario.cepin.activity.base;

import com.umeng.fb.ConversationActivity;

public class TFeedBackActivity extends ConversationActivity{
}
