/*
 * Volley request that asks the forgotten-password SMS endpoint from ApiUrls2 to send a validation
 * code to the given account, then starts TRebackMobileActivity's resend countdown. The account is
 * fixed at construction and sent together with a constant ForgotType. Both the error path and the
 * success path dismiss the loading indicator first. Errors are mapped to one string resource per
 * Volley error type. On success, a Timer is started that runs the activity's CodeCountdownTask.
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
import java.util.Timer;

/**
 * 发送验证短信请求类
 *
 */
class SmsCodeRequest extends GsonRequest<ReturnData<String>> {

    final TRebackMobileActivity activity;

    private final String account;

    /**
     * @param activity      TRebackMobileActivity实例
     * @param context       上下文
     * @param method        请求方法
     * @param listener      响应监听类
     * @param account       用户名
     */
    SmsCodeRequest(TRebackMobileActivity activity, Context context, int method, ResponseListener listener, String account) {
        super(context, method, listener);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getSendForgotPasswordMsgUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("Account", account);
        // ForgotType is a constant value and is never taken from the caller.
        params.put("ForgotType", "1");
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Dismissing before any dialog means the loading indicator is cleared on every outcome.
        activity.dismissLoading(activity);
        // The error mapping matches ResetPasswordRequest: network, parse, server and timeout
        // errors each get their own message, and every other error, including auth failures, gets
        // error_other.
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

        // A false status shows the server's error message, and no countdown is started.
        if (response.isStatus()) {
            activity.showMessageDialog("短信验证码已发送，请注意查收");
            // Each successful send creates a new Timer and a new inner CodeCountdownTask bound to
            // the activity, and stores both on the activity.
            activity.timer = new Timer();
            activity.timerTask = activity.new CodeCountdownTask();
            // The task first runs 200 ms after scheduling and then every 1000 ms, so each tick is
            // one second of the countdown.
            activity.timer.schedule(activity.timerTask, 200, 1000);
            // countdown restarts at DEFAULT_COUNTDOWN on every successful send.
            activity.countdown = TRebackMobileActivity.DEFAULT_COUNTDOWN;
        } else {
            activity.showMessageDialog(response.getErrorMessage());
        }
    }
}
