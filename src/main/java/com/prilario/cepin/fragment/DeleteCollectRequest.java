/*
 * Sends a batch request that cancels the saved positions for a given list of posts, then updates
 * the collection fragment's list. getParams builds form parameters from the session user plus a
 * comma-joined id string. Volley then calls either onSuccess or deliverError, and both first
 * dismiss the loading indicator through the fragment. On success the fragment's checked posts are
 * removed from the adapter's list, and an empty state is shown if nothing is left.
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
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;
import java.util.Map;

class DeleteCollectRequest extends GsonRequest<ReturnData<String>> {
	final FragmentPostCollect fragment;
	/**
	 * Expected to hold Post objects, because getParams iterates it as List<Post>.
	 */
	private final List positionList;

	DeleteCollectRequest(FragmentPostCollect fragment, Context context, int method, ResponseListener listener, List positionList) {
		super(context, method, listener);
		this.fragment = fragment;
		this.positionList = positionList;
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelPositionCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo u = new SessionManager().getUserInfo(fragment.getActivity());
		RequestParams rp = new RequestParams(u);
		// Each id is followed by a comma. Posts with ids 12 and 34 give "12,34,", and an empty
		// list gives an empty string.
		StringBuilder ids = new StringBuilder();
		for (Post post : (List<Post>) positionList) {
			ids.append(post.getPositionId()).append(",");
		}
		return rp.withPositionIds(ids.toString());
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());
		// Each Volley error subclass maps to its own string resource; any other error type gets
		// the generic one.
		if (error instanceof NetworkError) {
			fragment.showAlert(fragment.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			fragment.showAlert(fragment.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			fragment.showAlert(fragment.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			fragment.showAlert(fragment.getString(R.string.error_timeout));
		} else {
			fragment.showAlert(fragment.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> result) {
		fragment.dismissLoading(fragment.getActivity());
		if (result.isStatus()) {
			fragment.showToast(result.getMessage());
			// The posts removed are the ones checked in the fragment now, read again here rather
			// than taken from positionList. List.remove matches them by Post equality.
			List<Post> postList = fragment.postAdapter.getPosts();
			for (Post post : fragment.getCheckedPosts()) {
				postList.remove(post);
			}
			fragment.postAdapter.notifyDataSetChanged();
			// The final false matches what PostCollectRequest passes when the server reports a
			// failure status, as opposed to the true it passes on a Volley error.
			if (fragment.postAdapter.getCount() == 0) {
				fragment.showEmptyState("抱歉！你还没有收藏职位，马上查看意向工作并果断收藏吧！", R.drawable.ic_error,
						false);
			}
		} else {
			fragment.showToast(result.getMessage());
		}
	}

}
