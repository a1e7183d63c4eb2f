/*
 * Volley request, built on GsonRequest, that sends the chosen resume's id with the session user's
 * info to the URL from ApiUrls.setResumeTopUrl and reports the outcome back to
 * MyResumeListFragment. The error path and the result path both dismiss the fragment's loading
 * indicator before showing a toast. A successful status also makes the fragment broadcast and then
 * reload its resume list.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

class DeleteResumeRequest extends GsonRequest<ReturnData<String>> {

	private final Resume resume;
	final MyResumeListFragment fragment;

	DeleteResumeRequest(MyResumeListFragment fragment, Context context,
			int method, ResponseListener listener, Resume data) {
		super(context, method, listener);
		this.fragment = fragment;
		this.resume = data;
	}

	@Override
	public String getUrl() {
		return ApiUrls.setResumeTopUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The user info is read when Volley asks for the body parameters, not when the request is
		// built.
		UserInfo info = new SessionManager().getUserInfo(fragment.getActivity());
		RequestParams params = new RequestParams(info);
		return params.withResumeIdOptional(resume.getResumeId());
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());
		// Each Volley error subclass maps to its own string resource. NoConnectionError extends
		// NetworkError, so it shows error_network. AuthFailureError and a plain VolleyError fall
		// through to error_other.
		if (error instanceof NetworkError)
			fragment.showToast(fragment
					.getString(R.string.error_network));
		else if (error instanceof ParseError)
			fragment.showToast(fragment.getString(R.string.error_parse));
		else if (error instanceof ServerError)
			fragment.showToast(fragment.getString(R.string.error_server));
		else if (error instanceof TimeoutError)
			fragment
					.showToast(fragment.getString(R.string.error_timeout));
		else {
			fragment.showToast(fragment.getString(R.string.error_other));
		}
	}

	@Override
	protected void onResult(ReturnData<String> response) {
		fragment.dismissLoading(fragment.getActivity());
		// The server's status flag picks the branch. On success the server's message is shown. On
		// failure its error message is shown and the list is not reloaded.
		if (response.isStatus()) {
			fragment.showToast(response.getMessage());
			// The broadcast is sent before the list reload is queued.
			fragment.sendDefaultBroadcast();
			fragment.loadResumes();
		} else {
			fragment.showToast(response.getErrorMessage());
		}
	}
}
