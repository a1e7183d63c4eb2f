/*
 * Fetches one page of expected-position posts for the logged-in user and applies the outcome
 * directly to the owning RecommendJobFragment's fields. getUrl builds the query from session
 * credentials plus the page index and size. onSuccess and deliverError both dismiss the loading
 * indicator first, then update the page counter, refresh time, adapter and hint view. The
 * fragment's operateMode decides whether the refresh-only steps run.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class ExpectPositionRequest.
 */
class ExpectPositionRequest extends GsonRequest<ReturnDataList<Post>> {
	
	/** The fragment. */
	final RecommendJobFragment fragment;

	/** The page index. */
	private final int pageIndex;
	
	/** The page size. */
	private final int pageSize;

	/**
	 * Instantiates a new expect position request.
	 *
	 * @param context the context
	 * @param method the method
	 * @param listener the listener
	 * @param pageIndex the page index
	 * @param pageSize the page size
	 */
	ExpectPositionRequest(RecommendJobFragment fragment, Context context,
			int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		// This reference is the shared state both callbacks mutate: isLoading, firstPage, adapter,
		// listView and the hint view.
		this.fragment = fragment;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		// A new map is built on every call, so credentials are re-read from the session each time
		// the URL is requested.
		Map<String, String> params = new HashMap<String, String>();
		SessionManager manager = new SessionManager();
		UserInfo userInfo = manager.getUserInfo(fragment.getActivity());
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		// Page numbers are sent as decimal strings; for example, pageIndex 2 and pageSize 10
		// become "2" and "10".
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		return buildUrl("https://app3.recruit.example/ThridEdition/Position/ExpectPositionList", params);
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());

		// Clearing the flag lets the fragment start another request after a failure.
		fragment.isLoading = false;
		// 重置当前的页面
		if (fragment.operateMode == Operate.REFRESH) {
			// Steps firstPage back by one, the opposite of the increment in onSuccess.
			fragment.firstPage--;
			long currentTimeMillis = System.currentTimeMillis();
			// The pattern gives 24-hour hours and minutes; for example, 14:05 becomes "14:05",
			// shown after a leading space and the fixed literal.
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			String nowTime = format.format(new Date(currentTimeMillis));
			String lastRefreshTime = "\u0020\u4eca\u5929" + nowTime;
			fragment.listView.setRefreshTime(lastRefreshTime);
		} else {
			fragment.adapter.getCount();
		}
		String errorMsg;
		// The checks run in order and the first matching type wins; any other error falls to
		// error_other.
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

		fragment.showToast(errorMsg);
	}

	@Override
	protected void onSuccess(ReturnDataList<Post> result) {
		fragment.dismissLoading(fragment.getActivity());

		// The refresh time is updated even when the returned status is false.
		if (fragment.operateMode == Operate.REFRESH) {
			long currentTimeMillis = System.currentTimeMillis();
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			String nowTime = format.format(new Date(currentTimeMillis));
			String lastRefreshTime = "\u4eca\u5929" + nowTime;
			fragment.listView.setRefreshTime(lastRefreshTime);
		}
		if (result.isStatus()) {
			List<Post> data = result.getData();
			if (fragment.operateMode == Operate.REFRESH) {
				// The list is cleared only when the mode is refresh and isRequesting is also set.
				if (fragment.isRequesting) {
					fragment.adapter.clearData();
				}
			}
			fragment.firstPage++; // 当前页的递增
			fragment.isLoading = false;
			// New posts are inserted at position 0, ahead of any existing items.
			fragment.adapter.insertData(data, 0);

			fragment.adapter.setLoadState(0, 0);
			fragment.adapter.setLoadState(data.size(), 1);

			fragment.adapter.notifyDataSetChanged();

			// 增加业务部分处理，显示提示性的view
			fragment.toastView.setVisibility(View.VISIBLE);
			// Each success yields a new message code; for example, startIndex 3 becomes 4 and is
			// sent as message 4.
			fragment.startIndex++;
			// 利用handler延时隐藏处理
			Message hide = fragment.handler.obtainMessage(fragment.startIndex);
			hide.sendToTarget();
		} else {
			// A failed status changes the adapter's load state only on the first page.
			if (fragment.firstPage == 1) {
				fragment.adapter.setLoadState(-1, -1);

			}
		}
	}

}
