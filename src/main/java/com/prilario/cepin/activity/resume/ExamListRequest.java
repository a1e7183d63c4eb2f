/*
 * Fetches the signed-in user's exam list and keeps the first exam on the owning resume activity,
 * showing its report button when that exam's status is 1.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.view.View;

import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ExamListRequest extends GsonRequest<ReturnDataList<Exam>> {

	final FullResumeActivity activity;

	ExamListRequest(FullResumeActivity activity, final Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		String api = "https://app3.jobsite.example/ThridEdition/User/ExamList";
		SessionManager sManager = new SessionManager();
		// Credentials are read from the session each time the URL is built, so the query always
		// carries the current user id and token.
		final UserInfo sInfo = sManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", sInfo.getUserId());
		map.put("tokenId", sInfo.getTokenId());
		return buildUrl(api, map);
	}

	@Override
	protected void onSuccess(ReturnDataList<Exam> returnData) {
		if (returnData.isStatus()) {
			List<Exam> realData = returnData.getData();
			// An empty list leaves the activity's exam and button as they were.
			if (!realData.isEmpty()) {
				activity.exam = realData.get(0);
				// Any other status leaves the button's visibility unchanged.
				if (activity.exam.getStatus() == 1)
					activity.reportButton.setVisibility(View.VISIBLE);
			}
		}
	}

}
