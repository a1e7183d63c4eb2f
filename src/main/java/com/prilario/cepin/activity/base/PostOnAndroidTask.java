/*
 * Parses the page's post JSON and opens the position detail screen with its post id, position type
 * and company id as extras.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import com.google.gson.Gson;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.model.PostJsDetail;

/**
 * 打开网页中的职位
 */
class PostOnAndroidTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;
	private final String postJson;

	PostOnAndroidTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge, String postJson) {
		this.bridge = bridge;
		this.postJson = postJson;
	}

	@Override
	public void run() {
		// Gson matches the JSON's field names against PostJsDetail's fields, so a value reaches
		// the screen only if its name matches.
		PostJsDetail detail = new Gson().fromJson(postJson, PostJsDetail.class);
		Intent intent = new Intent(bridge.activity, TDetailsActivity.class);
		intent.putExtra("postId", detail.getPostId());
		intent.putExtra("positionType", detail.getPositionType());
		intent.putExtra("companyId", detail.getCompanyId());
		bridge.activity.startActivity(intent);
	}
}
