/*
 * Volley request that submits a new email address for the signed-in user and reports the outcome
 * on TBindEmailActivity. getParams logs an analytics event and builds the form from the stored
 * session plus the email. The response and error paths both dismiss the loading indicator first.
 * Then they show either the server message, wired to the activity's clickListener, or an error
 * dialog.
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
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class BindEmailRequest extends GsonRequest<ReturnData<String>>
{

    BindEmailRequest(TBindEmailActivity tbindemailactivity, Context context, int i, ResponseListener responselistener, String email)
    {
        super(context, i, responselistener);
        activity = tbindemailactivity;
        this.email = email;
    }

    @Override
    public void deliverError(VolleyError volleyerror)
    {
        // Dismissing before any branch means every error type, including unmatched ones, ends the
        // loading state.
        activity.dismissLoading(activity);
        // Each Volley error subclass maps to its own string. Any VolleyError not matched below,
        // such as AuthFailureError, falls through to error_other.
        if(volleyerror instanceof NetworkError)
        {
            activity.showMessageDialog(activity.getString(R.string.error_network));
            return;
        }
        if(volleyerror instanceof ParseError)
        {
            activity.showMessageDialog(activity.getString(R.string.error_parse));
            return;
        }
        if(volleyerror instanceof ServerError)
        {
            activity.showMessageDialog(activity.getString(R.string.error_server));
            return;
        }
        if(volleyerror instanceof TimeoutError)
        {
            activity.showMessageDialog(activity.getString(R.string.error_timeout));
            return;
        } else
        {
            activity.showMessageDialog(activity.getString(R.string.error_other));
            return;
        }
    }

    @Override
    protected Map<String, String> getParams()
        throws AuthFailureError
    {
        // The event is tracked when the body is built, not when the request is created or queued.
        new MobclickTracker().trackEvent(activity, "input_email");
        SessionManager sessionmanager = new SessionManager();
        // The token and user id come from the stored session at send time, not from the
        // constructor, so a session must already exist.
        UserInfo userinfo = sessionmanager.getUserInfo(activity);
        Map<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("tokenId", userinfo.getTokenId());
        hashmap.put("userId", userinfo.getUserId());
        hashmap.put("Email", email);
        return hashmap;
    }

    @Override
    public String getUrl()
    {
        return ApiUrls2.getEditEmailUrl();
    }

    @Override
    protected void handleResponse(ReturnData<String> returndata)
    {
        activity.dismissLoading(activity);
        if(returndata.isStatus())
        {
            activity.helper.trackEvent(activity, "bind_email_finish");
            // String.valueOf turns a null message into the text "null" instead of throwing.
            // Success also logs bind_email_finish through the activity's helper.
            activity.showDefaultSingleDialog((new StringBuilder(String.valueOf(returndata.getMessage()))).toString(), activity.clickListener);
            return;
        } else
        {
            activity.showMessageDialog((new StringBuilder(String.valueOf(returndata.getErrorMessage()))).toString());
            return;
        }
    }

    final TBindEmailActivity activity;
    private final String email;
}
