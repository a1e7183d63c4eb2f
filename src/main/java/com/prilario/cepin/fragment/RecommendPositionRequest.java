/*
 * Fetches one page of recommended positions and applies the result to RecommendJobFragment's list,
 * paging fields and pull-to-refresh view. getUrl sends only the page index and size, with no
 * session values. Both callbacks dismiss the loading dialog and collapse the list header and
 * footer. On a true status the posts are appended and load-more is reopened. On an error or a
 * false status, a footer notice, toast or empty state is shown, depending on how many rows are
 * already listed.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class RecommendPositionRequest.
 */
class RecommendPositionRequest extends GsonRequest<ReturnDataList<Post>> {
	
	/** The fragment. */
	final RecommendJobFragment fragment;

	/** The page index. */
	private final int pageIndex;
	
	/** The page size. */
	private final int pageSize;

	/**
	 * Instantiates a new recommend position request.
	 *
	 * @param context the context
	 * @param method the method
	 * @param listener the listener
	 * @param pageIndex the page index
	 * @param pageSize the page size
	 */
	RecommendPositionRequest(RecommendJobFragment fragment, Context context,
			int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.fragment = fragment;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		return buildUrl("http://app3.recruit.example/ThridEdition/Position/CustomRecommendPoisitionList", params);
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());

		// 如果是加载数据错误
		if (fragment.operateMode == Operate.LOAD) {
			// A failed LOAD steps currentPage back by one; a failed refresh leaves it unchanged.
			fragment.currentPage--;
		}
		fragment.isRequesting = false;
		fragment.listView.stopRefresh(); // 加载完成要收回头部
		fragment.listView.stopLoadMore(); // 加载完成要收回底部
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
		// Nothing is shown while isLoading is true; otherwise rows already listed get a toast, and
		// an empty list gets the empty state with the error icon and true as the flag.
		if (!fragment.isLoading) {
			if (fragment.adapter.getCount() > 0) {
				fragment.showToast(errorMsg);
			} else {
				fragment.showEmptyState(errorMsg, R.drawable.ic_error, true);
			}
		}

	}

	@Override
	protected void onSuccess(ReturnDataList<Post> result) {
		fragment.dismissLoading(fragment.getActivity());
		fragment.listView.stopRefresh(); // 加载完成要收回头部
		fragment.listView.stopLoadMore(); // 加载完成要收回底部

		if (fragment.operateMode == Operate.REFRESH) {
			long currentTimeMillis = System.currentTimeMillis();
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			String nowTime = format.format(new Date(currentTimeMillis));
			String lastRefreshTime = "\u4eca\u5929" + nowTime;
			fragment.listView.setRefreshTime(lastRefreshTime);
		}
		if (result.isStatus()) {
			List<Post> data = result.getData();
			// Rows are dropped only on a REFRESH of page 1 when isLoading is set or the is_logined
			// preference is false, with false assumed when it is unset; every other page is
			// appended after the rows already shown.
			if (fragment.firstPage == 1
					&& fragment.operateMode == Operate.REFRESH
					&& (fragment.isLoading
							|| !PrefsUtils.getBoolean(fragment.getActivity(), "is_logined", false))) {
				fragment.adapter.clearData();
			}
			fragment.isRequesting = false;
			fragment.adapter.appendData(data);

			fragment.adapter.notifyDataSetChanged();

			// Any true status, even with an empty page, resets the footer and turns pull-up
			// loading back on.
			fragment.listHelper.resetFooter();
			fragment.listView.setPullLoadEnable(true);
		} else {
			// A false status with rows shown is taken as the end of the list: load-more is
			// switched off and the footer shows fixed text. With no rows, the server's error
			// message becomes the empty state unless isLoading is set, in which case nothing is
			// shown.
			if (fragment.adapter.getCount() > 0) {
				fragment.listView.setPullLoadEnable(false);
				fragment.listHelper.showFooterText("已全部加载,\n 搜索获取更多职位");
			} else if(!fragment.isLoading){
				fragment.showEmptyState(result.getErrorMessage(),
						R.drawable.ic_error, false);
			}
		}
	}
}
