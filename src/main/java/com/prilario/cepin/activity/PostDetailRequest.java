/*
 * Loads one position by host.postId, with the session's auth params in the query, and on success
 * fills PostDetailActivity from the answer. It sets the host's fields postDetail, companyId,
 * isCollected and isDelivered as well as its views. The content layout is made visible only at the
 * end, so a refused answer or a network error leaves it as it was.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.PostDetail;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;

/**
 * Loads the position and fills the screen: the head, the requirements, the tags, the recruiters to
 * chat with, and whether the user has collected it or delivered to it.
 */
class PostDetailRequest extends GsonRequest<ReturnData<PostDetail>> {
	final PostDetailActivity host;

	PostDetailRequest(PostDetailActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls.getPositionDetailUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getPostDetailParam(host.postId));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<PostDetail> response) {
		PostDetail detail = response.getData();
		// A success with null data is handled like a refusal: a toast is shown and nothing is
		// filled.
		if (!response.isStatus() || detail == null) {
			ToastUtils.show(host, response.getErrorMessage());
			return;
		}
		host.postDetail = detail;
		host.companyId = detail.getCustomerId();
		host.postName.setText(detail.getPositionName());
		host.postType.setText(detail.getPositionNature());
		host.postPayment.setText(detail.getSalary());
		host.postPosition.setText(detail.getCity());
		host.postCompany.setText(detail.getCompanyName());
		host.postDate.setText(detail.getPublishDate());
		// Newlines are turned into <br/> because Html.fromHtml folds plain line breaks into
		// spaces.
		host.postDuty.setText(Html.fromHtml(detail.getHtmlJobDescription().replace("\n", "<br/>")));
		String[] values = { detail.getEducationLevel(), detail.getWorkYear(), detail.getAge(), detail.getPersonNumber() };
		// Values go to rows 0 to 3 in order: education, work years, age and head count. The loop
		// stops at the shorter of the two lengths, so an adapter with 3 rows gets only the first
		// three values.
		for (int i = 0; i < values.length && i < host.requireAdapter.getCount(); i++) {
			host.requireAdapter.setValue2(i, values[i]);
		}
		host.requireAdapter.notifyDataSetChanged();
		ArrayList<String> tags = detail.getTags();
		if (tags != null) {
			for (int i = 0; i < tags.size(); i++) {
				host.addFeatureTag(tags.get(i), i);
			}
		}
		host.applyUsersAdapter.setItems(detail.getApplyUsers());
		// Only 1 counts as collected or delivered; 0 or any other number reads as false.
		host.isCollected = detail.getIsCollection() == 1;
		host.isDelivered = detail.getIsDeliveried() == 1;
		host.collectIcon.setBackgroundResource(host.isCollected ? R.drawable.tb_position_collected : R.drawable.tb_position_uncollect);
		host.updateSendResumeButton(host.isDelivered);
		host.contentLayout.setVisibility(View.VISIBLE);
	}
}
