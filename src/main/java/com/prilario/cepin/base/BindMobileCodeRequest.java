/*
 * Asks the server to send a verification code to the given account and, once it reports success,
 * starts a per-second countdown on the bind-mobile screen. The only value posted through getParams
 * is the account. The loading indicator is dismissed on every outcome before anything else is
 * shown. Failures are mapped by Volley error subtype to a string resource in a message dialog,
 * checked in a fixed order with a catch-all last. The countdown state lives on the activity: this
 * request writes its timer, timerTask and secondsLeft fields, and the activity's CountdownTask
 * reads them.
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
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.ApiUrls2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

class BindMobileCodeRequest extends GsonRequest<ReturnData<String>> {
    final TBindMobileActivity activity;
    private final String account;

    BindMobileCodeRequest(TBindMobileActivity activity, Context context, int method, ResponseListener listener,
            String account) {
        super(context, method, listener);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getSendCodeUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("Account", account);
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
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
    protected void onResponse(ReturnData<String> response) {
        activity.dismissLoading(activity);

        // A null response, or one whose status is false, only dismisses the loading indicator: no
        // dialog appears and no countdown starts.
        if (response != null) {
            if (response.isStatus()) {
                activity.showMessageDialog("短信验证码已发送，请注意查收");
                activity.timer = new Timer();
                // CountdownTask is an inner class of the activity, so it is created through the
                // activity instance and can reach that activity's fields.
                activity.timerTask = activity.new CountdownTask();

                // 延迟 200 毫秒后每秒执行一次
                activity.timer.schedule(activity.timerTask, 200, 1000);

                // 倒计时从 60 秒开始
                activity.secondsLeft = TBindMobileActivity.COUNTDOWN_SECONDS;
            }
        }
    }
}
