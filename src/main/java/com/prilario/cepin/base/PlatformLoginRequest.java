/*
 * Logs in with a third-party platform account during startup and decides which screen
 * TStartActivity shows next. The constructor keeps the platform values, and getParams sends
 * userId, the channel, userName and tokenId to the third-party login URL. On success, the returned
 * login data becomes a saved session and the resume count picks the next screen. A failed status
 * or a network error both go to the recommend screen.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.text.TextUtils;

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

class PlatformLoginRequest extends GsonRequest<ReturnData<LoginBin>>
{

    PlatformLoginRequest(TStartActivity tstartactivity, Context context, int i, ResponseListener responselistener, String userId, String userName, String tokenId, 
            String defaultPhotoUrl)
    {
        super(context, i, responselistener);
        activity = tstartactivity;
        this.userId = userId;
        this.userName = userName;
        this.tokenId = tokenId;
        this.defaultPhotoUrl = defaultPhotoUrl;
    }

    @Override
    public void deliverError(VolleyError volleyerror)
    {
        // A network error does not stop startup; the user still reaches the recommend screen.
        activity.goToRecommend();
    }

    @Override
    protected Map<String, String> getParams()
        throws AuthFailureError
    {
        String channel = activity.getChannel();
        // The values go in the order buildBindParams takes them: id, channel, name, token.
        return RequestParams2.buildBindParams(userId, channel, userName, tokenId);
    }

    @Override
    public String getUrl()
    {
        return ApiUrls2.getThirdPartLoginUrl();
    }

    @Override
    protected void handleResponse(ReturnData<LoginBin> returndata)
    {
        if(returndata.isStatus())
        {
            LoginBin loginbin = returndata.getData();
            String id = loginbin.getUserId();
            String name = loginbin.getUserName();
            String realName = loginbin.getRealName();
            String token = loginbin.getTokenId();
            int expiresIn = loginbin.getExpiresIn();
            String photoUrl = loginbin.getPhotoUrl();
            String signature = loginbin.getPersonalitySignature();
            String lastActiveTime = loginbin.getLastActiveTime();
            UserInfo userinfo = new UserInfo();
            userinfo.setUserId(id);
            userinfo.setUserName(name);
            userinfo.setRealName(realName);
            userinfo.setTokenId(token);
            userinfo.setExpiresIn(expiresIn);
            userinfo.setLastActiveTime(lastActiveTime);
            // A user with no photo on the server gets the platform photo passed to the constructor
            // instead.
            if(TextUtils.isEmpty(photoUrl))
                userinfo.setPhotoUrl(defaultPhotoUrl);
            else
                userinfo.setPhotoUrl(photoUrl);
            userinfo.setSignature(signature);
            (new SessionManager()).saveUserInfo(activity, userinfo);
            // With at least one resume the user goes to the recommend screen; with none, to the
            // detail leader screen.
            if(loginbin.getResumeCount() > 0)
                activity.waitThenGoToRecommend();
            else
                activity.waitThenGoToDetailLeader();
        } else
        {
            activity.goToRecommend();
        }
    }

    final TStartActivity activity;
    private final String defaultPhotoUrl;
    private final String tokenId;
    private final String userId;
    private final String userName;
}
