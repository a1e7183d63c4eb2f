/*
 * Multipart upload of one local file for the BaseInfoActivity, with the session's standard
 * parameters as text parts. The caller supplies the method, URL and both Volley listeners. The
 * string response hook has an empty body.
 */
package com.prilario.cepin.activity.resume;

import com.android.volley.Response;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.request.MultipartRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传请求
 *
 */
class ResumeFileUploadRequest extends MultipartRequest  {

	final BaseInfoActivity activity;
	private final String filePath;


	ResumeFileUploadRequest(BaseInfoActivity activity, int method, String url,
			Response.Listener listener,
			Response.ErrorListener errorListener, String filePath) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	protected void onStringResponse(String response) {

	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> params = new HashMap<String, File>();
		File f = new File(filePath);
		// A missing file yields an empty map, so only text parts are sent rather than an error
		// being raised here.
		if(f.exists()){
			params.put("file", f);
		}
		return params;
	}

	@Override
	public Map<String, String> getTextParams() {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		// The text parts come entirely from RequestParams built from the current session user.
		Map<String, String> params = new RequestParams(userInfo).getParams();

		return params;
	}

}
