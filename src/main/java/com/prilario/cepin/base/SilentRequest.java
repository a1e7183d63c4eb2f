/*
 * Fire-and-forget Volley request that reports an app open. getUrl points at the open-app endpoint,
 * and getParams supplies the open-refer parameters built from userId and tokenId. handleResponse
 * and deliverError are both empty, so neither success nor failure changes TStartActivity or shows
 * anything to the user. The activity field is kept but never read in this class.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

class SilentRequest extends GsonRequest<ReturnData<String>>
{

    SilentRequest(TStartActivity tstartactivity, Context context, int i, ResponseListener responselistener, String userId, String tokenId)
    {
        super(context, i, responselistener);
        activity = tstartactivity;
        this.userId = userId;
        this.tokenId = tokenId;
    }

    @Override
    public void deliverError(VolleyError volleyerror)
    {
    }

    @Override
    protected Map<String, String> getParams()
        throws AuthFailureError
    {
        return RequestParams2.buildOpenReferParams(userId, tokenId);
    }

    @Override
    public String getUrl()
    {
        return ApiUrls2.getOpenAppUrl();
    }

    @Override
    protected void handleResponse(ReturnData<String> returndata)
    {
    }

    final TStartActivity activity;
    private final String tokenId;
    private final String userId;
}
