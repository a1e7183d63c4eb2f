/*
 * Volley request that asks the server to copy one resume for the signed-in user and, on success,
 * opens the detail screen for the resume the server returns. Every outcome first dismisses the
 * owning fragment's loading indicator, then either starts an activity or shows an alert through
 * that fragment.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.content.Intent;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.resume.ResumeDetailActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class CopyResumeRequest extends GsonRequest<ReturnData<Resume>> {
	/**
	 * Id of the resume this request acts on, sent as the resumeId query parameter.
	 */
	private final String resumeId;

	CopyResumeRequest(MyResumeListFragment fragment, final Context context,
			int method, ResponseListener l, final String resumeId) {
		super(context, method, l);
		this.resumeListFragment = fragment;
		this.resumeId = resumeId;
	}

	@Override
	public String getUrl() {
		// The session is read through the fragment's activity each time the URL is built, so the
		// user id and token are the ones stored at that moment.
		UserInfo userInfo = new SessionManager().getUserInfo(resumeListFragment
				.getActivity());

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", resumeId);

		return buildUrl("https://app3.recruit.example/ThridEdition/Resume/CopyResumeInfo", params);
	}

	@Override
	public void deliverError(VolleyError error) {
		resumeListFragment.dismissLoading(resumeListFragment.getActivity());
		// Only the first matching error type picks the message; any other error falls through to
		// the generic text.
		if (error instanceof NetworkError) {
			resumeListFragment.showAlert(resumeListFragment
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			resumeListFragment.showAlert(resumeListFragment
					.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			resumeListFragment.showAlert(resumeListFragment
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			resumeListFragment.showAlert(resumeListFragment
					.getString(R.string.error_timeout));
		} else {
			resumeListFragment.showAlert(resumeListFragment
					.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<Resume> returnData) {
		resumeListFragment.dismissLoading(resumeListFragment.getActivity());
		// A response with a false status flag is a refusal from the server, and its own error
		// message is shown instead of opening a screen.
		if (returnData.isStatus()) {
			final Resume resume = returnData.getData();
			Intent intent = new Intent(resumeListFragment.getActivity(),
					ResumeDetailActivity.class);
			// The detail screen gets the returned resume's name as its title, plus its id and
			// type.
			intent.putExtra("title", resume.getResumeName());
			intent.putExtra("resumeId", resume.getResumeId());
			intent.putExtra("resumeType", resume.getResumeType());
			resumeListFragment.startActivity(intent);

		} else {
			resumeListFragment.showAlert(returnData.getErrorMessage());
		}
	}

	/**
	 * Owning fragment, used for its activity context, strings, loading indicator and alerts, and
	 * to start the detail activity.
	 */
	final MyResumeListFragment resumeListFragment;
}
