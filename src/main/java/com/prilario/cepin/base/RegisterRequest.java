/*
 * Volley request that submits the registration form and, on success, logs the user in locally. The
 * returned LoginBin is copied field by field into a UserInfo that SessionManager saves. Login
 * state and credentials are also written to prefs. It then opens DetailLeaderActivity with the
 * mobile number and finishes every activity ActivityStack holds. Errors only dismiss the loading
 * dialog and show a message; unlike RegisterCodeRequest, there is no flag or button to reset.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.SystemUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

class RegisterRequest extends GsonRequest<ReturnData<LoginBin>> {
    final TRegisterActivity activity;
    private final String account;
    private final String name;
    private final String sourceCode;
    private final String password;

    RegisterRequest(TRegisterActivity activity, Context context, int method, ResponseListener listener,
                    String account, String name, String sourceCode, String password) {
        super(context, method, listener);
        this.activity = activity;
        this.account = account;
        this.name = name;
        this.sourceCode = sourceCode;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getRegisterForThirdUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // RequestParams2 builds the form from the four values entered on the screen plus the fixed
        // "101" argument.
        return RequestParams2.buildRegisterParams(account, name, sourceCode, password, "101");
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
    protected void onSuccess(ReturnData<LoginBin> data) {
        activity.dismissLoading(activity);
        if (data.isStatus()) {
            // Runs for every true status, before the payload is checked.
            SystemUtils.reportEvent(activity, "register_id", 2);
            //解析登录返回数据
            LoginBin loginBin = data.getData();
            // A null payload skips the session save, but the prefs below still mark the user as
            // logged in.
            if (loginBin != null) {
                // The user id is also stored in the static TRegisterActivity.loginToken, so it
                // stays readable after this activity is gone.
                String userId = TRegisterActivity.loginToken = loginBin.getUserId();
                String userName = loginBin.getUserName();
                String realName = loginBin.getRealName();
                String tokenId = loginBin.getTokenId();
                int expiresIn = loginBin.getExpiresIn();
                String photoUrl = loginBin.getPhotoUrl();
                String personalitySignature = loginBin.getPersonalitySignature();
                String lastActiveTime = loginBin.getLastActiveTime();
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId(userId);
                userInfo.setUserName(userName);
                userInfo.setRealName(realName);
                userInfo.setTokenId(tokenId);
                userInfo.setExpiresIn(expiresIn);
                userInfo.setLastActiveTime(lastActiveTime);
                userInfo.setPhotoUrl(photoUrl);
                userInfo.setSignature(personalitySignature);
                new SessionManager().saveUserInfo(activity, userInfo);
            }

            //保存登录相关数据
            PrefsUtils.putString(activity, "platform", LoginType.CEPIN.getType());
            // Account and password are both kept in prefs. The account is also stored under
            // mobile, because the account is the phone number.
            PrefsUtils.putString(activity, "user_account", account);
            PrefsUtils.putString(activity, "user_password", password);
            PrefsUtils.putBoolean(activity, "is_logined", true);
            PrefsUtils.putString(activity, "mobile", account);

            // 进入注册后页面
            Intent intent = new Intent(activity, DetailLeaderActivity.class);
            // The next screen also gets the number directly as an extra, not only through prefs.
            intent.putExtra("mobile", account);
            activity.startActivity(intent);
            //关闭所有Activity
            ActivityStack.finishAll();
        } else {
            // A false status shows the server's error message unchanged.
            activity.showMessageDialog(data.getErrorMessage());
        }
    }
}
