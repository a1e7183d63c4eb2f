/*
 * Volley request that asks the server to text a verification code to the given account. Both
 * callbacks first dismiss the loading dialog, clear the activity's submitting flag and re-enable
 * the code button, undoing what RegisterClickListener set. A successful send starts the resend
 * countdown timer. If the server reports that the account already exists, a dialog offers to go to
 * login or go back instead.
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

class RegisterCodeRequest extends GsonRequest<ReturnData<String>> {
    final TRegisterActivity activity;
    private final String account;

    RegisterCodeRequest(TRegisterActivity activity, Context context, int method, ResponseListener listener, String account) {
        super(context, method, listener);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getSendMobileValidateSmsUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("Account", account);
        params.put("type", "1");//短信验证码
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);
        activity.submitting.set(false);
        activity.codeButton.setEnabled(true);
        activity.codeButton.setClickable(true);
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
    protected void onSuccess(ReturnData<String> data) {
        activity.dismissLoading(activity);
        activity.submitting.set(false);
        activity.codeButton.setEnabled(true);
        activity.codeButton.setClickable(true);
        if (data.isStatus()) {
            activity.showMessageDialog("短信验证码已发送，请注意查收");
            // A fresh Timer and RegisterCountdownTask are created for each successful send. The
            // task first runs after 200 ms and then every 1000 ms. countdown is reset to
            // COUNTDOWN_SECONDS right after scheduling.
            activity.timer = new Timer();
            activity.timerTask = activity.new RegisterCountdownTask();
            activity.timer.schedule(activity.timerTask, 200, 1000);
            activity.countdown = TRegisterActivity.COUNTDOWN_SECONDS;
        } else {
            // The existing-account case is found by a substring match on the server's error
            // message. The null check keeps contains from throwing when no message came back. Both
            // dialog listeners receive this request so they can reach the activity through it.
            if (data.getErrorMessage() != null && data.getErrorMessage().contains("账号已存在")) {
                activity.showConfirmDialog("提示", "你输入的帐号已存在", "去登录", "返回",
                        new RegisterExistsLoginListener(this), new RegisterExistsBackListener(this));
            } else {
                activity.showMessageDialog(data.getErrorMessage());
            }
        }
    }
}
