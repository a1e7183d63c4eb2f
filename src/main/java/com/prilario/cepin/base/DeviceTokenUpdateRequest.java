/*
 * Volley request that registers the app's push device token for a user and keeps it locally once
 * the server accepts it. A true status saves the token under "device_token2" in preferences. When
 * retryOnFailure is set, both a false status and a network error call TBaseActivity.sendRequest
 * again with false as the last argument. flag is never read here and is only passed through to
 * that call.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeviceTokenUpdateRequest extends GsonRequest<ReturnData<String>>
{

    DeviceTokenUpdateRequest(TBaseActivity tbaseactivity, Context context, int i, ResponseListener responselistener, String userId, String tokenId, String appDeviceToken, 
            boolean retryOnFailure, boolean flag)
    {
        super(context, i, responselistener);
        activity = tbaseactivity;
        this.userId = userId;
        this.tokenId = tokenId;
        this.appDeviceToken = appDeviceToken;
        this.retryOnFailure = retryOnFailure;
        this.flag = flag;
    }

    @Override
    public void deliverError(VolleyError volleyerror)
    {
        // The base error handling runs first, then the optional resend.
        super.deliverError(volleyerror);
        if(retryOnFailure)
            activity.sendRequest(appDeviceToken, userId, tokenId, flag, false);
    }

    @Override
    protected Map<String, String> getParams()
        throws AuthFailureError
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("UserId", userId);
        hashmap.put("TokenId", tokenId);
        hashmap.put("appDeviceToken", appDeviceToken);
        return hashmap;
    }

    @Override
    public String getUrl()
    {
        return "http://app.service.example/ThridEdition/User/UpdateAppDeviceToken";
    }

    @Override
    protected void handleResponse(ReturnData<String> returndata)
    {
        // Only an accepted token is written, so the preference holds the last token the server
        // confirmed for this user.
        if(returndata.isStatus())
            PrefsUtils.putString(activity, "device_token2", appDeviceToken);
        else if(retryOnFailure)
            activity.sendRequest(appDeviceToken, userId, tokenId, flag, false);
    }

    final TBaseActivity activity;
    private final String appDeviceToken;
    private final boolean flag;
    private final boolean retryOnFailure;
    private final String tokenId;
    private final String userId;
}
