/*
 * Submits a mobile number and its verification code to bind the number to the signed-in user.
 * getParams combines the session's tokenId and userId with the two values held by the request, so
 * the user must be signed in when Volley builds the body. A transport failure becomes a message
 * dialog chosen by error subtype, while a server-side refusal shows the server's own error
 * message. On success an analytics event is sent, and a single-button dialog shows the server's
 * message, with the activity's clickListener handling its button.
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
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.ApiUrls2;

import java.util.HashMap;
import java.util.Map;

class BindMobileRequest extends GsonRequest<ReturnData<String>> {
    final TBindMobileActivity activity;
    private final String mobile;
    private final String validateCode;

    BindMobileRequest(TBindMobileActivity activity, Context context, int method, ResponseListener listener,
            String mobile, String validateCode) {
        super(context, method, listener);
        this.activity = activity;
        this.mobile = mobile;
        this.validateCode = validateCode;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getBindMobileUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Session info is read when Volley asks for the body, not when the request is constructed,
        // so a change of session in between is picked up.
        UserInfo info = new SessionManager().getUserInfo(activity);
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", info.getTokenId());
        params.put("userId", info.getUserId());
        params.put("Mobile", mobile);
        params.put("ValidateCode", validateCode);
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

        if (response.isStatus()) {
            activity.helper.sendEvent(activity, "bind_mobile_finish");
            // Appending an empty string turns a null message into the text "null" rather than
            // passing null to the dialog.
            activity.showDefaultSingleDialog(response.getMessage() + "", activity.clickListener);
        } else {
            activity.showMessageDialog(response.getErrorMessage() + "");
        }
    }
}
