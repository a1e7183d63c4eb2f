/*
 * Loads a page of an article's comments for CareerGuideDetailsActivity and appends them to its
 * adapter. All values are fixed at construction and put into the query string. isFrom, pageIndex
 * and pageSize go as text, so true becomes "true" and 2 becomes "2". After a page arrives, the
 * server's last-page flag decides whether the footer stays.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ArticleComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * A page of an article's comments, appended to the list.
 */
class LoadArticleCommentsRequest extends GsonRequest<ReturnData<ArticleComment>> {
	final CareerGuideDetailsActivity host;
	private final String newsId;
	private final String lastModifyDate;
	private final boolean isFrom;
	private final int pageIndex;
	private final int pageSize;

	LoadArticleCommentsRequest(CareerGuideDetailsActivity host, Context context, int method, ResponseListener listener, String newsId, String lastModifyDate, boolean isFrom, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.newsId = newsId;
		this.lastModifyDate = lastModifyDate;
		this.isFrom = isFrom;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls2.getNewsCommentListUrl(), RequestParams2.buildNewsCommentListParams(newsId, lastModifyDate, String.valueOf(isFrom), String.valueOf(pageIndex), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		// A network error leaves both the footer and the list as they were.
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<ArticleComment> response) {
		if (response.isStatus()) {
			// getData is read without a check, so a success status is expected to carry the
			// comment page.
			host.adapter.addComments(response.getData().getComment());
			// "look more" stays under the list while further pages exist
			if (response.getData().isIsLastPage()) {
				host.refreshHelper.detachFooter();
			} else {
				host.refreshHelper.showFooter();
			}
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
