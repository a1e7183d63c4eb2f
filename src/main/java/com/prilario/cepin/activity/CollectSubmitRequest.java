package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cancels the collection of the chosen positions, then reads the list again.
 */
class CollectSubmitRequest extends GsonRequest<ReturnData<String>> {
	final PostCollectActivity host;
	private final ArrayList<Post> items;

	CollectSubmitRequest(PostCollectActivity host, Context context, int method, ResponseListener listener, ArrayList<Post> items) {
		super(context, method, listener);
		this.host = host;
		this.items = items;
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelPositionCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getCancelCollectPostsParam(ids());
	}

	private String ids() {
		StringBuilder sb = new StringBuilder();
		for (Post item : items) {
			sb.append(sb.length() > 0 ? "," : "").append(item.getPositionId());
		}
		return sb.toString();
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			ToastUtils.show(host, response.getMessage());
			host.refresh();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
