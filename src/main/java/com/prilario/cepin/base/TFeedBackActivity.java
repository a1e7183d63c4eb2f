package com.prilario.cepin.base;

import com.umeng.fb.ConversationActivity;

/**
 * 该类使用umeng默认的实现界面
 */
public class TFeedBackActivity extends ConversationActivity {
	
}
