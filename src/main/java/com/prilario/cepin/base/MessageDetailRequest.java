/*
 * Fetches one system message by id for the signed-in user and opens TMessageDetailActivity with
 * it. The response is handled in deliverResponse, which casts it to ReturnData and calls
 * showMessageDetail. Errors are reported only as a toast.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取消息详细
 * 
 */
class MessageDetailRequest extends GsonRequest {
	final TMessageActivity activity;
	private final String messageId;

	MessageDetailRequest(TMessageActivity activity, Context context,
			int method, ResponseListener listener, String messageId) {
		super(context, method, listener);
		this.activity = activity;
		// Message id sent as MsgId.
		this.messageId = messageId;
	}

	@Override
	protected void deliverResponse(Object response) {
		// The raw response is assumed to be a ReturnData; a different type would fail the cast.
		showMessageDetail((ReturnData) response);
	}
	
	@Override
	public String getUrl() {
		return "https://app3.api.example/ThridEdition/Common/GetSystemMessage";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		// User id and token come from the saved session when Volley builds the body.
		params.put("UserId", userInfo.getUserId());
		params.put("TokenId", userInfo.getTokenId());
		params.put("MsgId", messageId);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// One resource string is chosen per Volley error type and shown as a toast.
		final String message;
		if (error instanceof NetworkError) {
			message = activity.getString(R.string.error_network);
		} else if (error instanceof ParseError) {
			message = activity.getString(R.string.error_parse);
		} else if (error instanceof ServerError) {
			message = activity.getString(R.string.error_server);
		} else if (error instanceof TimeoutError) {
			message = activity.getString(R.string.error_timeout);
		} else {
			message = activity.getString(R.string.error_other);
		}
		activity.showToast(message);
	}

	protected void showMessageDetail(ReturnData<Message> response) {
		// 显示详细
		if (response.isStatus()) {
			Message message = response.getData();
			Intent intent = new Intent(activity, TMessageDetailActivity.class);
			intent.putExtra("message", message);
			activity.startActivity(intent);
		}
	}
}
