/*
 * POST request that saves one language entry of a resume from the edit screen. The resume id and,
 * for an existing entry, its Id are read from the activity when the body is built. The name, base
 * code key and levels captured at construction are sent only when they are non-empty. On a
 * successful status the edit screen returns RESULT_OK and closes. Transport errors and rejected
 * statuses both leave the screen open with a message dialog.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class LanguageSaveRequest extends GsonRequest<ReturnData<String>> {

	final LanguageEditActivity activity;
	private final String name;
	/**
	 * Values fixed when the request is built. Unlike the resume id and entry Id, they are not read
	 * from the activity at send time.
	 */
	private final String baseCodeKey;
	private final String writing;
	private final String speaking;

	LanguageSaveRequest(LanguageEditActivity activity, Context context,
			int method, ResponseListener listener, String name,
			String baseCodeKey, String writing, String speaking) {
		super(context, method, listener);
		this.activity = activity;
		this.name = name;
		this.baseCodeKey = baseCodeKey;
		this.writing = writing;
		this.speaking = speaking;
	}

	@Override
	public String getUrl() {
		return "https://app3.resume.example/ThridEdition/Resume/SaveResumeLanguage";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		SessionManager manager = new SessionManager();
		UserInfo userInfo = manager.getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		// The keys below are capitalized, unlike the lowercase keys of the list and delete
		// requests. The server receives them exactly as written.
		params.put("resumeId", activity.resumeId);
		// Id is present only when the edit screen holds an existing language. For a new entry the
		// key is absent from the body.
		if (activity.language != null) {
			params.put("Id", activity.language.getId());			
		}
		// Null or empty values are left out of the body entirely rather than sent as empty
		// strings. For example, a blank speaking level means no Speaking key at all.
		if (!TextUtils.isEmpty(name)) {
			params.put("Name", name);
		}
		if (!TextUtils.isEmpty(baseCodeKey)) {
			params.put("BaseCodeKey", baseCodeKey);
		}
		if (!TextUtils.isEmpty(writing)) {
			params.put("Writing", writing);
		}
		if (!TextUtils.isEmpty(speaking)) {
			params.put("Speaking", speaking);
		}
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// The loader is dismissed before the dialog on every error type, so the user can retry
		// from the same screen.
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog(activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog(activity.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog(activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		activity.dismissLoading(activity);
		// Only a successful status closes the screen. A rejected one keeps the user's input and
		// shows the server's error message.
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			// RESULT_OK is set before finish, so the result reaches the opener.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}

}
