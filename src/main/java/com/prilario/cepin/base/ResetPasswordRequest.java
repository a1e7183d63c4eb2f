/*
 * Volley request that sends a phone number, a new password and an SMS validation code to the
 * forgotten-password endpoint from ApiUrls2, then reports the outcome on TRebackMobileActivity.
 * The three values are fixed at construction and sent as form parameters. Both the error path and
 * the success path first dismiss the activity's loading indicator and then show a dialog. On
 * success, that dialog is wired to the activity's clickListener.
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
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码请求类
 *
 */
class ResetPasswordRequest extends GsonRequest<ReturnData<String>> {

    final TRebackMobileActivity activity;

    /**
     * Held unchanged from construction, so one instance always submits the same credentials.
     */
    private final String account;
    private final String password;
    private final String validateCode;

    /**
     * @param activity     TRebackMobileActivity实例
     * @param context      上下文
     * @param method       请求方法
     * @param listener     响应监听类
     * @param account      手机号
     * @param password     新密码
     * @param validateCode 验证码
     */
    ResetPasswordRequest(TRebackMobileActivity activity, Context context, int method, ResponseListener listener, String account, String password, String validateCode) {
        super(context, method, listener);
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.validateCode = validateCode;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getForgotPasswordForThirdUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Keys are sent exactly as written: Account and Password are capitalised, but validateCode
        // is not.
        params.put("Account", account);
        params.put("Password", password);
        params.put("validateCode", validateCode);
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Dismissing first ensures the loading indicator never stays on screen behind the error
        // dialog.
        activity.dismissLoading(activity);
        // Volley's error subclasses are tested in order and each is mapped to a string resource;
        // anything else, including an AuthFailureError, falls through to error_other.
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
        // A false status means the server refused the reset, and its error message is shown
        // unchanged.
        if (response.isStatus()) {
            // The success dialog uses the activity's clickListener, so what happens after the user
            // acknowledges it is decided by that activity.
            activity.showDefaultSingleDialog("密码修改成功，请使用新密码登录", activity.clickListener);
        } else {
            activity.showMessageDialog(response.getErrorMessage());
        }
    }

}
