/*
 * Fetches the user's micro resumes with the session's auth params in the query string and gives
 * them to MicroResumeActivity. A refused request or a network error shows a toast and leaves the
 * list as it was.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;

/**
 * The user's micro resumes for the resume picker.
 */
class MicroResumeListRequest extends GsonRequest<ReturnDataList<MicroResume>> {
	final MicroResumeActivity host;

	MicroResumeListRequest(MicroResumeActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
	}

	@Override
	public String getUrl() {
		// The auth params go in the url rather than in a body, and they are built when the url is
		// asked for.
		return buildUrl(ApiUrls.getMicroResumeUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAuthParams());
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<MicroResume> response) {
		if (response.isStatus()) {
			// A success with no data becomes an empty list, so setResumeList never receives null
			// from here.
			host.setResumeList(response.getData() == null ? new ArrayList<MicroResume>() : response.getData());
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
