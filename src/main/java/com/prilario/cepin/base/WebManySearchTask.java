/*
 * Runnable for the web bridge that turns a JSON search description into a SearchActivity launch.
 * Gson parses the JSON into SearchJsDetail. Each of its seven keys is copied into a Bundle under a
 * fixed name, and the bundle is sent as the PushMessageBundle extra.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.model.SearchJsDetail;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.util.LogUtils;

public class WebManySearchTask implements Runnable {
    final TWebActivity.WebBridge bridge;
    private final String searchJson;

    public WebManySearchTask(TWebActivity.WebBridge bridge, String searchJson) {
        this.bridge = bridge;
        this.searchJson = searchJson;
    }

    public void run() {
        LogUtils.debug("JS", "manySearchOnAndroid");
        LogUtils.debug("searchjson", "searchjson");
        Gson gson = new Gson();
        SearchJsDetail searchJsDetail = new SearchJsDetail();
        // The parse result replaces the instance created above. Gson yields null for a null or
        // empty string, so searchJson must hold a JSON object for the getters below to work.
        searchJsDetail = gson.fromJson(searchJson, SearchJsDetail.class);
        Intent intent = new Intent(bridge.activity, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("workkey", searchJsDetail.getWorkKey());
        bundle.putString("functionKey", searchJsDetail.getFunctionKey());
        bundle.putString("salaryKey", searchJsDetail.getSalaryKey());
        bundle.putString("gzxzKey", searchJsDetail.getGzxzKey());
        bundle.putString("gznxKey", searchJsDetail.getGznxKey());
        bundle.putString("regionKey", searchJsDetail.getRegionKey());
        bundle.putString("zplxKey", searchJsDetail.getZplxKey());
        // The bundle key names, including the lowercase workkey, are what the receiver of
        // PushMessageBundle sees, so renaming one changes the data it gets.
        intent.putExtra("PushMessageBundle", bundle);
        bridge.activity.startActivity(intent);
    }
}
