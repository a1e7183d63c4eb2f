/*
 * Sends the chosen avatar file as a multipart upload with the session's auth fields, then hands
 * over to UserInfoActivity.submitProfile, so the rest of the profile is saved after the upload.
 */
package com.prilario.cepin.activity;

import com.android.volley.Response;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.MultipartRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the new avatar, then saves the rest of the profile.
 */
class UploadAvatarRequest extends MultipartRequest {
	final UserInfoActivity host;
	private final String filePath;

	UploadAvatarRequest(UserInfoActivity host, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String filePath) {
		super(method, url, listener, errorListener);
		this.host = host;
		this.filePath = filePath;
	}

	@Override
	public Map<String, File> getFiles() {
		HashMap<String, File> files = new HashMap<String, File>();
		File avatarFile = new File(filePath);
		// A file that doesn't exist is skipped rather than failing, so the request still goes out
		// with only the auth text fields.
		if (avatarFile.exists()) {
			files.put("upFile", avatarFile);
		}
		return files;
	}

	@Override
	public Map<String, String> getTextParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAuthParams();
	}

	@Override
	protected void onStringResponse(String response) {
		// The reply body isn't inspected; any string response moves straight on to the profile
		// save.
		host.submitProfile();
	}
}
