package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.RecommendWork;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除若干条推荐的职位，成功后从列表中去掉
 */
class DeleteWorkRequestCallback extends GsonRequest<ReturnData<String>> {
	/**
	 * Ties the request to a FragmentRecommendWork: the callbacks close its loading indicator, show
	 * its toasts and edit its adapter.
	 */
	final FragmentRecommendWork fragment;
	private final List<RecommendWork> works;

	/**
	 * Sends a POST request deleting a set of recommended jobs for the logged-in user. The ids of
	 * the given works are joined with commas and sent along with the user's id and token; on
	 * success the same objects are removed from the adapter's items. Both outcomes close the
	 * loading indicator first.
	 */
	DeleteWorkRequestCallback(FragmentRecommendWork fragment, Context context, int method,
			ResponseListener listener, List<RecommendWork> works) {
		super(context, method, listener);
		this.fragment = fragment;
		this.works = works;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getDeleteRecommendWorkUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(fragment.getActivity());
		// A comma goes only between ids: works with ids 3, 7 and 9 give "3,7,9", and an empty list
		// gives an empty string.
		StringBuilder ids = new StringBuilder();
		for (RecommendWork work : works) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(work.getId());
		}
		Map<String, String> params = new HashMap<String, String>();
		// The user id and token come from the session at send time, when Volley builds the body.
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("ids", ids.toString());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());
		// The toast text is the message VolleyErrorHelper derives from the error.
		fragment.showToast(new VolleyErrorHelper(fragment.getActivity(), error).getMessage());
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		fragment.dismissLoading(fragment.getActivity());
		if (response.isStatus()) {
			// removeAll matches by equals, so the works passed in must be the adapter's own items
			// or equal to them.
			fragment.adapter.getItems().removeAll(works);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// On a false status the list is left unchanged and only the server's message is shown.
			fragment.showToast(response.getErrorMessage());
		}
	}
}
