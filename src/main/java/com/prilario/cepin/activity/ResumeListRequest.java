/*
 * Volley request that fetches the user's micro resumes, with the session auth parameters in the
 * URL, only to choose the next screen. The list itself is not kept. A non-empty list opens
 * MicroResumeDeliverActivity and an empty or null one opens MicroResumeNewDeliverActivity. Both
 * get host.postId as "post_id" and request code 257, so PostDetailActivity learns the outcome in
 * its result handler. A refused reply shows the server's message and opens nothing.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.content.Intent;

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

/**
 * Before a delivery: with micro resumes the user picks one to send; without any the user writes
 * one first, and it is sent when saved. Either screen answers 257.
 */
class ResumeListRequest extends GsonRequest<ReturnDataList<MicroResume>> {
	final PostDetailActivity host;

	ResumeListRequest(PostDetailActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls.getMicroResumeUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAuthParams());
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<MicroResume> response) {
		if (!response.isStatus()) {
			ToastUtils.show(host, response.getErrorMessage());
			return;
		}
		// A null data list counts the same as an empty one, so the user is sent to write a new
		// resume.
		boolean hasResume = response.getData() != null && !response.getData().isEmpty();
		Intent intent = new Intent(host, hasResume ? MicroResumeDeliverActivity.class : MicroResumeNewDeliverActivity.class);
		intent.putExtra("post_id", host.postId);
		host.startActivityForResult(intent, 257);
		host.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
