/*
 * Runnable for the web bridge that opens SearchActivity with a keyword taken from the page. The
 * keyword is URL-decoded as UTF-8 first and sent as the WebKeyWord extra.
 */
package com.prilario.cepin.base;

import android.content.Intent;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebSearchTask implements Runnable {
    final TWebActivity.WebBridge bridge;
    private final String keyword;

    public WebSearchTask(TWebActivity.WebBridge bridge, String keyword) {
        this.bridge = bridge;
        this.keyword = keyword;
    }

    public void run() {
        LogUtils.debug("JS", "searchOnAndroid");
        Intent intent = new Intent(bridge.activity, SearchActivity.class);
        String keyWord = null;
        try {
            // Decoding turns + into a space and %XX escapes into characters, so job%20fair and
            // job+fair both become "job fair". If this throws, the extra is sent as null.
            keyWord = URLDecoder.decode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.putExtra("WebKeyWord", keyWord);
        bridge.activity.startActivity(intent);
    }
}
