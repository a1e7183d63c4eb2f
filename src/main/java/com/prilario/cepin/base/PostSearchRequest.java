/*
 * Volley request that loads one page of positions for the benefit label in the activity's
 * temptation field and appends them to the activity's adapter. Both callbacks first dismiss the
 * loading indicator. A problem is reported by whether the list already holds rows: with rows, a
 * toast is shown and load-more stops; without rows, the error empty state is shown. The returned
 * count, compared with pageSize, decides whether more pages exist.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按福利关键词搜索职位
 */
class PostSearchRequest extends GsonRequest<ReturnDataList<Post>> {
	final TTemptationPostActivity activity;
	/**
	 * pageIndex is sent as given. pageSize is sent and also compared with the returned count to
	 * decide whether load-more stays enabled.
	 */
	private final int pageIndex;
	private final int pageSize;

	PostSearchRequest(TTemptationPostActivity activity, Context context, int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return "http://api.example/Position/Search_ForThird";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		// Each of six known labels maps to a fixed search keyword; for example 各种福利好 becomes 节日福利.
		// An unmatched or null label sends no SearchKey at all.
		if (TextUtils.equals("各种福利好", activity.temptation)) {
			params.put("SearchKey", "节日福利");
		} else if (TextUtils.equals("升职空间大", activity.temptation)) {
			params.put("SearchKey", "培训晋升");
		} else if (TextUtils.equals("经常去旅游", activity.temptation)) {
			params.put("SearchKey", "员工旅游");
		} else if (TextUtils.equals("带薪假期多", activity.temptation)) {
			params.put("SearchKey", "带薪休假");
		} else if (TextUtils.equals("自由上下班", activity.temptation)) {
			params.put("SearchKey", "弹性工作");
		} else if (TextUtils.equals("买房有保障", activity.temptation)) {
			params.put("SearchKey", "五险一金");
		}
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		// The Volley error subtype picks the message resource; any type not matched falls to
		// error_other.
		String message = null;
		if (error instanceof NetworkError) {
			message = activity.getString(R.string.error_network);
		} else if (error instanceof ParseError) {
			message = activity.getString(R.string.error_parse);
		} else if (error instanceof ServerError) {
			message = activity.getString(R.string.error_server);
		} else if (error instanceof TimeoutError) {
			message = activity.getString(R.string.error_timeout);
		} else {
			message = activity.getString(R.string.error_other);
		}
		if (activity.adapter.getCount() > 0) {
			activity.showToast(message);
			activity.listHelper.stopLoadMore();
		} else {
			activity.showEmptyState(message, R.drawable.ic_error, true);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<Post> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			List<Post> posts = response.getData();
			// The empty state is cleared only when this page brought rows; an empty page leaves it
			// as it was.
			if (!posts.isEmpty()) {
				activity.resetEmptyState();
			}
			// A full page means more may follow. With pageSize 20, a reply of 20 posts keeps
			// load-more enabled, while 12 posts marks no more data.
			if (posts.size() >= pageSize) {
				activity.listHelper.enableLoadMore();
				activity.listHelper.stopLoadMore();
			} else {
				activity.listHelper.setNoMoreData();
			}
			// New posts are appended after those from earlier pages rather than replacing them.
			activity.adapter.addData(posts);
			activity.adapter.notifyDataSetChanged();
		} else {
			if (activity.adapter.getCount() > 0) {
				activity.showToast(response.getErrorMessage());
				activity.listHelper.stopLoadMore();
			} else {
				activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, true);
			}
		}
	}
}
