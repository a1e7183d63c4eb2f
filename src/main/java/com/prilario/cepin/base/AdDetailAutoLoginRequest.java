/*
 * Volley request that silently logs the user in again from the ad-detail screen and stores the
 * refreshed session. getUrl and getParams supply the login endpoint and the userId/tokenId
 * parameters. The parsed ReturnData reaches deliverResponse, which passes it to handleResponse,
 * and that method copies the LoginBin fields into a new UserInfo and saves it through
 * SessionManager. deliverError is empty, so a failed refresh saves nothing and shows nothing.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

class AdDetailAutoLoginRequest extends GsonRequest
{

    AdDetailAutoLoginRequest(TAdDetailActivity tadetailactivity, Context context, int i, ResponseListener responselistener, String userId, String tokenId)
    {
        super(context, i, responselistener);
        activity = tadetailactivity;
        this.userId = userId;
        this.tokenId = tokenId;
    }

    /**
     * The class extends the raw GsonRequest, so the cast is unchecked, and the ResponseListener
     * given to the constructor is not called from this override.
     */
    @Override
    protected void deliverResponse(Object obj)
    {
        handleResponse((ReturnData)obj);
    }

    @Override
    public void deliverError(VolleyError volleyerror)
    {
    }

    @Override
    protected Map<String, String> getParams()
        throws AuthFailureError
    {
        return RequestParams2.buildLoginParams(userId, tokenId);
    }

    @Override
    public String getUrl()
    {
        return ApiUrls2.getLoginUrl();
    }

    protected void handleResponse(ReturnData<LoginBin> returndata)
    {
        LoginBin loginbin = returndata.getData();
        // A response with no data is dropped. The status flag is never checked, so any response
        // that carries a LoginBin gets stored.
        if (loginbin == null)
        {
            return;
        }
        String id = loginbin.getUserId();
        String name = loginbin.getUserName();
        String realName = loginbin.getRealName();
        String token = loginbin.getTokenId();
        int expiresIn = loginbin.getExpiresIn();
        String photoUrl = loginbin.getPhotoUrl();
        String signature = loginbin.getPersonalitySignature();
        String lastActiveTime = loginbin.getLastActiveTime();
        // photoUrl is stored as received, even when empty, unlike AdDetailLoginRequest, which
        // substitutes a default URL.
        UserInfo userinfo = new UserInfo();
        userinfo.setUserId(id);
        userinfo.setUserName(name);
        userinfo.setRealName(realName);
        userinfo.setTokenId(token);
        userinfo.setExpiresIn(expiresIn);
        userinfo.setLastActiveTime(lastActiveTime);
        userinfo.setPhotoUrl(photoUrl);
        userinfo.setSignature(signature);
        (new SessionManager()).saveUserInfo(activity, userinfo);
    }

    final TAdDetailActivity activity;
    private final String tokenId;
    private final String userId;
}
