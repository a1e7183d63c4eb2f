/*
 * POST request that fetches every language entry of one resume into the list activity's adapter.
 * The body carries the session's user id and token plus the activity's resume id. A successful
 * status replaces the adapter contents. Every failure puts an empty state with an error image in
 * place of the list: the last flag is true for the five Volley error branches and false when the
 * server rejects the request.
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
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LanguageListRequest extends GsonRequest<ReturnDataList<Language>> {

	final LanguageListActivity activity;

	LanguageListRequest(LanguageListActivity activity, Context context,
			int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return "https://app3.resume.example/ThridEdition/Resume/GetResumeLanguageList";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		SessionManager manager = new SessionManager();
		UserInfo userInfo = manager.getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.getResumeId());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Every Volley failure dismisses the loader and shows an empty state with a message
		// specific to the error type.
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			activity.showEmptyState(activity.getString(R.string.error_network),
					R.drawable.ic_error, true);
		} else if (error instanceof ParseError) {
			activity.showEmptyState(activity.getString(R.string.error_parse),
					R.drawable.ic_error, true);
		} else if (error instanceof ServerError) {
			activity.showEmptyState(activity.getString(R.string.error_server),
					R.drawable.ic_error, true);
		} else if (error instanceof TimeoutError) {
			activity.showEmptyState(activity.getString(R.string.error_timeout),
					R.drawable.ic_error, true);
		} else {
			activity.showEmptyState(activity.getString(R.string.error_other),
					R.drawable.ic_error, true);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<Language> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			List<Language> languageList = response.getData();
			// An empty result skips resetEmptyView, so the current empty view stays in place.
			if (!languageList.isEmpty()) {
				activity.resetEmptyView();
			}
			// Clearing comes first because addLanguages appends. Without it, every reload would
			// duplicate each row.
			activity.adapter.getLanguages().clear();
			activity.adapter.addLanguages(languageList);
			activity.adapter.notifyDataSetChanged();
		} else {
			// A rejected status shows the server's message as the empty state, with the flag
			// false.
			String errorMsg = response.getErrorMessage();
			activity.showEmptyState(errorMsg, R.drawable.ic_error, false);
		}

	}

}
