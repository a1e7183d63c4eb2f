/*
 * Volley request that changes the signed-in user's password. getParams reads the stored session
 * for userId and tokenId and adds the old and new passwords, and both callbacks dismiss the
 * loading indicator first. On success, the stored password and platform are removed, the
 * instruction screen opens and ActivityStack finishes every tracked activity. Failures of either
 * kind show a message dialog.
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
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码的请求
 */
class UpdatePasswordRequest extends GsonRequest<ReturnData<String>> {
	final TUpdatePasswordActivity activity;
	private final String oldPassword;
    private final String newPassword;

	UpdatePasswordRequest(TUpdatePasswordActivity activity, Context context, int method, ResponseListener listener, String oldPassword, String password) {
		super(context, method, listener);
        this.activity = activity;
		this.oldPassword = oldPassword;
        // The constructor's password argument is kept as newPassword and sent under the password
        // key.
        this.newPassword = password;
	}

	@Override
	public String getUrl() {
		return "http://api.example/ThridEdition/User/UpdatePassword";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		SessionManager sessionManager = new SessionManager();
		// The session is read when Volley builds the body rather than at construction, so the most
		// recently saved token is sent.
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("oldPassword", oldPassword);
		params.put("password", newPassword);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);
        // Each Volley error subtype maps to its own message resource; anything else uses
        // error_other.
        if (error instanceof NetworkError) {
            activity.showMessageDialog(activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showMessageDialog(activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog(activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog(activity.getString(R.string.error_timeout));
        } else {
            activity.showMessageDialog(activity.getString(R.string.error_other));
        }
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
        activity.dismissLoading(activity);
        if (response.isStatus()) {
            activity.showToast(response.getMessage());
            // The saved password and platform are removed before the user is sent back to the
            // instruction screen.
            PrefsUtils.remove(activity, "user_password");
            PrefsUtils.remove(activity, "platform");
            Intent goToInstruction = new Intent(activity, InstructionActivity.class);
			activity.startActivity(goToInstruction);
            ActivityStack.finishAll();
        } else {
            activity.showMessageDialog(response.getErrorMessage());
        }
	}
}
