/*
 * Runnable for the speed-exam JsBridge that opens SearchActivity with a keyword from the page. The
 * raw keyword is logged, URL-decoded as UTF-8, and sent as the WebKeyWord extra.
 */
package com.prilario.cepin.base;

import android.content.Intent;

import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WebSpeedSearchTask implements Runnable {
    final TSpeedExamWebActivity.JsBridge bridge;
    private final String keyword;

    WebSpeedSearchTask(TSpeedExamWebActivity.JsBridge bridge, String keyword) {
        this.bridge = bridge;
        this.keyword = keyword;
    }

    public void run() {
        LogUtils.debug("JS", "searchOnAndroid");
        LogUtils.debug("cepin", "keyWord=" + keyword);
        Intent intent = new Intent(bridge.activity, SearchActivity.class);
        String keyWord = null;
        try {
            // For example, job%20fair or job+fair decodes to "job fair". If decoding throws, the
            // extra is sent as null.
            keyWord = URLDecoder.decode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.putExtra("WebKeyWord", keyWord);
        bridge.activity.startActivity(intent);
    }
}
