/*
 * Asks the server whether a newer base database exists, sending the version held now. If the reply
 * succeeds and names a non-empty attachment URL, the URL is stored on the service and a
 * DownloadThread is started with the reply's version.
 */
package com.prilario.cepin.download;

import android.content.Context;
import android.text.TextUtils;

import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询基础数据库的最新版本；有新版本时服务器给出附件地址，随即下载
 */
class DbVersionRequest extends GsonRequest<ReturnData<UpdateBean>> {
	final DownloadAttachService service;
	private final String version;

	DbVersionRequest(DownloadAttachService service, Context context, int method, ResponseListener listener,
			String version) {
		super(context, method, listener);
		this.service = service;
		this.version = version;
	}

	@Override
	public String getUrl() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		// The version goes in the query string, built each time getUrl is called.
		return buildUrl(ApiUrls2.getUpdateDbUrl(), map);
	}

	@Override
	protected void handleResponse(ReturnData<UpdateBean> response) {
		UpdateBean update = response.getData();
		// A false status, missing data or an empty URL all mean there is no update, and nothing
		// happens.
		if (response.isStatus() && update != null && !TextUtils.isEmpty(update.getUrl())) {
			service.attachUrl = update.getUrl();
			service.new DownloadThread(update.getVersion()).start();
		}
	}
}
