/*
 * Loads one page of the user's collected positions into the collection fragment's adapter. getUrl
 * adds the session user's parameters and the page index and size to the list URL. Both outcomes
 * dismiss the loading indicator first. They then choose between updating the list, showing a
 * toast, or showing a full empty state, depending on whether the adapter already holds rows.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;

class PostCollectRequest extends GsonRequest<ReturnDataList<Post>> {
	final FragmentPostCollect fragment;
	private final int pageIndex;
	private final int pageSize;

	PostCollectRequest(FragmentPostCollect fragment, Context context,
			int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.fragment = fragment;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		String url = ApiUrls.getPositionCollectionListUrl();
		UserInfo u = new SessionManager().getUserInfo(fragment.getActivity());
		RequestParams rp = new RequestParams(u);
		// Page values are sent as strings. onSuccess treats pageIndex 1 as a refresh of the whole
		// list.
		return buildUrl(url, rp.withFilterPage(String.valueOf(pageIndex), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());
		String errorMsg;
		if (error instanceof NetworkError) {
			errorMsg = fragment.getString(R.string.error_network);
		} else if (error instanceof ParseError) {
			errorMsg = fragment.getString(R.string.error_parse);
		} else if (error instanceof ServerError) {
			errorMsg = fragment.getString(R.string.error_server);
		} else if (error instanceof TimeoutError) {
			errorMsg = fragment.getString(R.string.error_timeout);
		} else {
			errorMsg = fragment.getString(R.string.error_other);
		}

		// When rows are already shown, the error appears only as a toast and the list stays. An
		// empty list is replaced by the error empty state, passing true.
		if (fragment.postAdapter.getCount() > 0) {
			fragment.showToast(errorMsg);
			fragment.emptyViewHelper.stopLoading();
		} else {
			fragment.showEmptyState(errorMsg, R.drawable.ic_error, true);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<Post> result) {
		fragment.dismissLoading(fragment.getActivity());
		if (result.isStatus()) {
			List<Post> posts = result.getData();
			// clearEmptyState runs only when this page has rows. An empty page leaves any existing
			// empty state as it is.
			if (!posts.isEmpty()) {
				fragment.clearEmptyState();
			}
			// A full page re-enables load-more. With pageSize 20, 20 results keep load-more on,
			// while 7 results show the no-more-data footer.
			if (posts.size() >= pageSize) {
				fragment.emptyViewHelper.enableLoadMore();
				fragment.emptyViewHelper.stopLoading();
			} else {
				fragment.emptyViewHelper.showNoMoreData();

			}
			// Page 1 clears the old rows before the new ones are appended. Later pages only
			// append.
			if (pageIndex == 1) {
				fragment.postAdapter.getPosts().clear();
				fragment.postAdapter.notifyDataSetChanged();
			}
			fragment.postAdapter.addPosts(posts);
			fragment.postAdapter.notifyDataSetChanged();
		} else {
			// A failure status follows the same split as a Volley error. It shows a toast when
			// rows exist; otherwise it clears the list and shows the server's message as an empty
			// state with false.
			if (fragment.postAdapter.getCount() > 0) {
				fragment.showToast(result.getErrorMessage());
				fragment.emptyViewHelper.stopLoading();
			} else {
				fragment.postAdapter.getPosts().clear();
				fragment.postAdapter.notifyDataSetChanged();
				fragment.showEmptyState(result.getErrorMessage(),
						R.drawable.ic_error, false);
			}
		}
	}

}
