/*
 * POST request that deletes one language entry from a resume and updates the list screen with the
 * outcome. The body carries the session's user id and token, the activity's resume id and the
 * entry's id. On a successful status the same Language object is removed from the adapter, and the
 * list refreshes without a reload. Transport failures and rejected statuses are both reported in a
 * dialog, after the loader that deleteItem showed is dismissed.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Language;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class LanguageDeleteRequest extends GsonRequest<ReturnData<String>> {

	/**
	 * Used for the session lookup, the resume id and every UI callback.
	 */
	final LanguageListActivity activity;
	private final Language language;

	LanguageDeleteRequest(LanguageListActivity activity, Context context,
			int method, ResponseListener listener, Language language) {
		super(context, method, listener);
		this.activity = activity;
		// List.remove matches by equals, so this should be an entry taken from the adapter's own
		// list, as onItemClick's item is.
		this.language = language;
	}

	@Override
	public String getUrl() {
		return "https://app3.resume.example/ThridEdition/Resume/DeleteResumeLanguage";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Credentials are read when Volley builds the body, not when the request is constructed.
		SessionManager manager = new SessionManager();
		UserInfo userInfo = manager.getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.getResumeId());
		params.put("id", language.getId());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// The loader is dismissed before any message, so no error path leaves it on screen.
		activity.dismissLoading(activity);
		// Each Volley error type maps to its own message string. Any other type falls through to
		// the generic message.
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
		// A response that arrives can still carry a failed status. In that case the server's error
		// message is shown instead of the toast, and the list is left untouched.
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			activity.adapter.getLanguages().remove(language);
			activity.adapter.notifyDataSetChanged();
			// Emptiness is checked after the removal. Deleting the last entry switches straight to
			// the empty-state prompt, with no reload.
			if (activity.adapter.getLanguages().isEmpty()) {
				activity.showEmptyState("您还没有填写语言能力，马上添加为简历加分吧。", R.drawable.ic_error,
						false);
			}
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}

}
