/*
 * Volley request that saves a new real name and user name for a third-party account. getParams
 * adds both values to the session parameters through RequestParams. On success, the two names are
 * written to preferences, a toast shows the server message, and the activity finishes with
 * RESULT_OK. Transport errors show a message dialog, a false status only a toast, and every
 * callback first dismisses the loading indicator.
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

/**
 * 修改用户资料的请求
 */
class UserInfoUpdateRequest extends GsonRequest<ReturnData<String>> {
    final TUserInfoActivity activity;
    private final String realName;
    private final String userName;

    /**
     * The argument order is realName then userName; swapping them sends and stores each value
     * under the other's key.
     */
    UserInfoUpdateRequest(TUserInfoActivity activity, Context context, int method, ResponseListener listener, String realName, String userName) {
        super(context, method, listener);
        this.activity = activity;
        this.realName = realName;
        this.userName = userName;
    }

    @Override
    public String getUrl() {
        return ApiUrls.editThirdPartyUserUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager sessionManager = new SessionManager();
        UserInfo user = sessionManager.getUserInfo(activity);
        return new RequestParams(user).withRealNameAndUserName(realName, userName);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Errors open a dialog whose message is chosen by the Volley error subtype, with
        // error_other covering the rest.
        activity.dismissLoading(activity);
        if (error instanceof NetworkError) {
            activity.showMessageDialog(activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showMessageDialog(activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog(activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog(activity.getString(R.string.error_timeout));
        } else {
            activity.showMessageDialog(activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<String> response) {
        activity.dismissLoading(activity);
        if (response.isStatus()) {
            // Preferences are written only after the server reports success, so a rejected change
            // leaves the stored names as they were.
            PrefsUtils.putString(activity, "userName", userName);
            PrefsUtils.putString(activity, "realName", realName);
            activity.showToast(response.getMessage());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }
}
