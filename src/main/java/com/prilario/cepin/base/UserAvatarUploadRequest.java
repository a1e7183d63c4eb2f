/*
 * Multipart request that uploads the avatar file along with the text parameters RequestParams
 * builds from the stored session. On any string response, it submits the pending user-info field
 * change through the activity.
 */
package com.prilario.cepin.base;

import com.android.volley.Response;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.request.MultipartRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传头像，成功后提交用户资料
 */
class UserAvatarUploadRequest extends MultipartRequest {
    final TUserInfoActivity activity;
    private final String fieldName;
    private final String value;
    private final String filePath;

    UserAvatarUploadRequest(TUserInfoActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String filePath, String name, String value) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.filePath = filePath;
        // fieldName and value are not part of the upload; they are handed to submitUserInfo once
        // the upload returns.
        this.fieldName = name;
        this.value = value;
    }

    @Override
    public Map<String, File> getFiles() {
        HashMap<String, File> files = new HashMap<String, File>();
        File avatarFile = new File(filePath);
        // A missing file is left out, so the request then carries only the text parameters.
        if (avatarFile.exists()) {
            files.put("upFile", avatarFile);
        }
        return files;
    }

    @Override
    public Map<String, String> getTextParams() {
        SessionManager sessionManager = new SessionManager();
        UserInfo user = sessionManager.getUserInfo(activity);
        return new RequestParams(user).getParams();
    }

    @Override
    protected void onStringResponse(String response) {
        // The response body is not examined; any string reply is treated as success.
        activity.submitUserInfo(fieldName, value);
    }
}
