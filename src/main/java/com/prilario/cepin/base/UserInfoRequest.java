/*
 * Volley request that fetches the signed-in user's profile. It sends the parameters RequestParams
 * builds from the stored session to the user URL and hands a successful reply to the activity for
 * display. Both callbacks dismiss the loading indicator first. Transport errors and a false status
 * are both reported as toasts, unlike the password update, which uses dialogs.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

/**
 * 获取用户资料的请求
 */
class UserInfoRequest extends GsonRequest<ReturnData<User>> {
    final TUserInfoActivity activity;

    UserInfoRequest(TUserInfoActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getUserUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager sessionManager = new SessionManager();
        // The session is read each time the body is built, so a token saved after construction is
        // still used.
        UserInfo userInfo = sessionManager.getUserInfo(activity);
        return new RequestParams(userInfo).getParams();
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);
        // The error subtype chooses the message resource; unmatched types fall to error_other.
        if (error instanceof NetworkError) {
            activity.showToast(activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showToast(activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showToast(activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showToast(activity.getString(R.string.error_timeout));
        } else {
            activity.showToast(activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<User> response) {
        activity.dismissLoading(activity);
        if (response.isStatus()) {
            // The whole response, not only its data, is passed on to showUserInfo.
            activity.showUserInfo(response);
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }
}
