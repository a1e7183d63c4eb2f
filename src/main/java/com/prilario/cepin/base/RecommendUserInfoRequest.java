/*
 * Volley request, built on GsonRequest, that fetches the logged-in user's profile and hands it to
 * the recommend activity for display. The URL comes from ApiUrls. The form parameters are rebuilt
 * from the stored session each time Volley asks for them, so they follow the session as saved at
 * send time. On success, a missing avatar URL is filled from the local session before showUserInfo
 * renders the user.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

class RecommendUserInfoRequest extends GsonRequest<ReturnData<User>> {
    final TRecommendActivity activity;

    RecommendUserInfoRequest(TRecommendActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getUserUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        UserInfo userInfo = new SessionManager().getUserInfo(activity);
        return new RequestParams(userInfo).getParams();
    }

    @Override
    protected void onSuccess(ReturnData<User> response) {
        // A null response or a false status is dropped here: nothing is shown and no error message
        // appears.
        if (response != null && response.isStatus()) {
            User user = response.getData();
            // 如果返回字段中 photoUrl = 空 则需要加载本地保存的头像信息
            if (TextUtils.isEmpty(user.getPhotoUrl())) {
                SessionManager sm = new SessionManager();
                user.setPhotoUrl(sm.getUserInfo(activity).getPhotoUrl());
            }
            activity.showUserInfo(user);
        }
    }
}
