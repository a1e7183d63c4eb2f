/*
 * Fetches the default resume after binding, with the saved user id and token in the URL, and saves
 * it under RESUME_INFO when the reply has data. Success and failure both end in toDetailLeader, so
 * a failed fetch still moves the user on.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.utils.StoreUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定后取回默认简历并保存，再到引导填写简历页面
 */
class ResumeCallback extends GsonRequest<ReturnData<Resume>> {
	final TRegisterBindForEmailActivity activity;

	ResumeCallback(TRegisterBindForEmailActivity activity, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		UserInfo user = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", user.getUserId());
		params.put("tokenId", user.getTokenId());
		return buildUrl(ApiUrls.getResumeInfoUrl(), params);
	}

	@Override
	protected void onSuccess(ReturnData<Resume> response) {
		// A status-true reply without data saves nothing but still leads on.
		if (response.isStatus() && response.getData() != null) {
			StoreUtils.saveObject(activity, "RESUME_INFO", response.getData());
		}
		toDetailLeader();
	}

	@Override
	public void deliverError(VolleyError error) {
		toDetailLeader();
	}

	/**
	 * Marks the launch with _from=login and finishes the bind screen, so going back doesn't return
	 * to it.
	 */
	private void toDetailLeader() {
		Intent intent = new Intent(activity, DetailLeaderActivity.class);
		intent.putExtra("_from", "login");
		activity.startActivity(intent);
		activity.finish();
	}
}
