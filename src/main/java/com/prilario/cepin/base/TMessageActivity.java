/*
 * Loads one message by the id in the MsgId extra; with a missing or empty id nothing is requested.
 * The response is parsed as a ReturnData wrapping a Message, and the request is tagged with this
 * activity.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class TMessageActivity extends TBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_message);
		super.setTitleText("消息");
		
		loadMessageFromIntent();
	}
	
	private void loadMessageFromIntent() {
		String msgId = getIntent().getStringExtra("MsgId");
		if (!TextUtils.isEmpty(msgId)) {
			loadMessage(msgId);
		}
	}
	
	private void loadMessage(String msgId) {
		// 加载消息
		ResponseListener listener = new ResponseListener(ReturnData.class, Message.class);
		// Unlike the other screens, null is passed as the second argument here.
		RequestManager.addRequest(new MessageDetailRequest(this, null, 1, listener, msgId), this);
	}
	
}
