/*
 * Cancels the collection of chosen positions in one batch. BatchCancelRequest joins the items'
 * position ids, this class posts them as the cancel-collect parameter to the batch-cancel url, and
 * a success reloads the list.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.prilario.cepin.model.Post;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cancels the collection of the chosen positions, then reads the list again.
 */
class CollectSubmitRequest extends BatchCancelRequest<Post> {

	CollectSubmitRequest(PostCollectActivity host, Context context, int method, ResponseListener listener, ArrayList<Post> items) {
		super(host, context, method, listener, items);
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelPositionCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return auth().getCancelCollectPostsParam(ids());
	}

	@Override
	String idOf(Post item) {
		// Each chosen Post contributes its position id.
		return item.getPositionId();
	}
}
