/*
 * Runnable for the web bridge that opens a job detail screen from a JSON post description. Gson
 * parses it into PostJsDetail, the web_to_app_job_recommend event is recorded, and
 * TDetailsActivity starts with the postId, positionType and companyId extras.
 */
package com.prilario.cepin.base;

import android.content.Intent;

import com.google.gson.Gson;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.model.PostJsDetail;
import com.prilario.cepin.util.LogUtils;

public class WebPostDetailTask implements Runnable {
    final TWebActivity.WebBridge bridge;
    private final String postJson;

    public WebPostDetailTask(TWebActivity.WebBridge bridge, String postJson) {
        this.bridge = bridge;
        this.postJson = postJson;
    }

    public void run() {
        LogUtils.debug("JS", "postOnAndroid");
        LogUtils.debug("postjson", postJson);
        Gson gson = new Gson();
        PostJsDetail postJsDetail = new PostJsDetail();
        // The parse result replaces the new instance, so postJson must be a JSON object. A null or
        // empty string gives null.
        postJsDetail = gson.fromJson(postJson, PostJsDetail.class);

        // The event is sent before the launch, so it is recorded even when the extras turn out
        // empty.
        bridge.activity.helper.onEvent(bridge.activity, "web_to_app_job_recommend");

        Intent toDetailActivityIntent = new Intent(bridge.activity, TDetailsActivity.class);
        toDetailActivityIntent.putExtra("postId", postJsDetail.getPostId());
        toDetailActivityIntent.putExtra("positionType", postJsDetail.getPositionType());
        toDetailActivityIntent.putExtra("companyId", postJsDetail.getCompanyId());
        bridge.activity.startActivity(toDetailActivityIntent);
    }
}
