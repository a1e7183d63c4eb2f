/*
 * Asks the server to start password recovery for an account. forgotType picks the flow. Type "1"
 * moves on to TRebackMobileActivity for the next step. Any other type shows the server's reply in
 * a dialog with the activity's click listener. Every outcome dismisses the loading indicator
 * first.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 * 
 */
class ForgotPasswordRequest extends GsonRequest<ReturnData<String>> {
	final TForgotActivity activity;
	private final String account;
	/**
	 * Recovery mode sent as ForgotType; it is compared with "1" again when the response arrives.
	 */
	private final String forgotType;

	ForgotPasswordRequest(TForgotActivity activity, Context context,
			int method, ResponseListener listener,
			String account, String forgotType) {
		super(context, method, listener);
		this.activity = activity;
		this.account = account;
		this.forgotType = forgotType;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getSendForgotPasswordMsgUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		// The server parameter names are capitalized and must match exactly.
		params.put("Account", account);
		params.put("ForgotType", forgotType);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog(activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog(activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void handleResponse(ReturnData<String> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			// TextUtils.equals treats a null forgotType as unequal to "1", so a null type takes
			// the dialog branch.
			if (TextUtils.equals(forgotType, "1")) {
				// 发送代表成功,跳转下一页面
				Intent mIntent = new Intent(activity, TRebackMobileActivity.class);
				mIntent.putExtra("account", account);
				// The result comes back to TForgotActivity.onActivityResult with request code
				// 10000; ConfirmAndFinishClickListener in that screen returns RESULT_OK.
				activity.startActivityForResult(mIntent, 10000);
			} else {
				// 显示返回的提示信息
				activity.showDefaultSingleDialog(response.getMessage(), activity.clickListener);
			}
		} else {
			// 否则,显示错误信息
			activity.showMessageDialog(response.getErrorMessage());
		}
	}
}
