/*
 * Fetches the signed-in user's resume list for a FragmentPostDetail. getUrl builds the address
 * from the session user and the detail's recruitType. Success and error alike first dismiss the
 * detail's loading indicator and set its requesting flag to false, then either offer the resumes
 * or show a toast.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

class PostResumeRequest extends GsonRequest<ReturnDataList<Resume>> {
	final FragmentPostDetail detail;

	PostResumeRequest(FragmentPostDetail detail ,Context context, int method,
			ResponseListener listener) {
		super(context, method, listener);
		this.detail = detail;
	}

	@Override
	public String getUrl() {
		SessionManager sessionManager=new SessionManager();
		UserInfo user=sessionManager.getUserInfo(detail.getActivity());
		RequestParams params=new RequestParams(user);
		// recruitType is turned into its string form before it is passed to withResumeTypeIfTwo.
		return buildUrl(ApiUrls.getResumeListPageUrl(),
				params.withResumeTypeIfTwo(new StringBuilder(detail.recruitType + "").toString()));
	}

	@Override
	public void deliverError(VolleyError error) {
		detail.dismissLoading(detail.getActivity());
		detail.requesting.set(false);
		// NoConnectionError is a Volley subclass of NetworkError, so it gets the network message
		// too; types not matched here, such as AuthFailureError, fall to error_other.
		if (error instanceof NetworkError) {
			detail.showToast(detail.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			detail.showToast(detail.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			detail.showToast(detail.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			detail.showToast(detail.getString(R.string.error_timeout));
		} else {
			detail.showToast(detail.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<Resume> result) {
		detail.dismissLoading(detail.getActivity());
		detail.requesting.set(false);
		// A false status shows the server's error message instead of the resume choice.
		if (result.isStatus()) {
			detail.showResumeChoice(result.getData());
		} else {
			detail.showToast(result.getErrorMessage());
		}

	}

}
