/*
 * Restores a login silently when network connectivity comes up. onReceive scans the networks
 * reported by ConnectivityManager. On the first connected one, it reads the saved login flag and
 * platform through PrefsUtils and picks one of two paths: the account-and-password request or the
 * third-party request. Both helpers pair a ResponseListener typed with ReturnData and LoginBin
 * with a login request and queue it on RequestManager, passing the receiver itself as the second
 * argument. No state is kept between broadcasts, so every delivery rereads the preferences.
 */
package com.prilario.cepin.broadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NetWorkChangeBroadCast extends BroadcastReceiver {

    // Once a network is connected and the user is not logged in, log in again with the stored credentials.
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // getAllNetworkInfo covers every network type. The loop only acts on the first entry
            // whose state is CONNECTED, so several connected networks still cause at most one
            // login attempt.
            NetworkInfo networkInfos[] = connectivityManager.getAllNetworkInfo();
            for (int i = 0; i < networkInfos.length; i++) {
                NetworkInfo.State state = networkInfos[i].getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    boolean isLogined = PrefsUtils.getBoolean(context, "is_logined", false);
                    if (!isLogined) {
                        // The platform key defaults to the CEPIN type, so a missing key is handled
                        // as an account login, not a third-party one.
                        String loginType = PrefsUtils.getString(context, "platform", LoginType.CEPIN.getType());
                        if (TextUtils.equals(loginType, LoginType.CEPIN.getType())) {
                            String account = PrefsUtils.getString(context, "user_account", "");
                            String password = PrefsUtils.getString(context, "user_password", "");
                            // Both values must be non-empty. Otherwise no request is sent, rather
                            // than a login with blank fields.
                            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                                loginWithAccount(context, account, password);
                            }
                        } else if (TextUtils.equals(loginType, SHARE_MEDIA.WEIXIN.name())) {
                            // The WEIXIN platform is identified by the stored unionid, while every
                            // other platform uses uid. Unlike the account path, empty values are
                            // not checked here and are sent as they are.
                            String unionid = PrefsUtils.getString(context, "unionid", "");
                            String screenName = PrefsUtils.getString(context, "screen_name", "");
                            String profile_image_url = PrefsUtils.getString(context, "profile_image_url", "");
                            loginWithThirdParty(context, unionid, screenName, loginType, profile_image_url);
                        } else {
                            // Any stored platform name other than CEPIN or WEIXIN reaches this
                            // branch, for example a QQ or SINA name.
                            String uid = PrefsUtils.getString(context, "uid", "");
                            String screenName = PrefsUtils.getString(context, "screen_name", "");
                            String profile_image_url = PrefsUtils.getString(context, "profile_image_url", "");
                            loginWithThirdParty(context, uid, screenName, loginType, profile_image_url);
                        }
                    }
                    // The method returns after the first connected network whether or not a login
                    // was sent, so an already logged-in state also ends the scan.
                    return;
                }
            }
        }
    }

    private void loginWithAccount(Context context, String account, String password) {
        // Both login paths build the listener with the same ReturnData and LoginBin pair.
        ResponseListener typedRequest = new ResponseListener(ReturnData.class, LoginBin.class);
        RequestManager.addRequest(new AccountLoginRequest(this, null, 1, typedRequest, account, password, context), this);
    }

    private void loginWithThirdParty(Context context, String uid, String screenName, String platable,
                                     String profile_image_url) {
        ResponseListener typedRequest = new ResponseListener(ReturnData.class, LoginBin.class);
        RequestManager.addRequest(new ThirdPartyLoginRequest(this, null, 1, typedRequest, context, uid, screenName,
                platable, profile_image_url), this);
    }

    /**
     * Reads the UMENG_CHANNEL entry from the application's manifest meta-data. Nothing in this
     * receiver's login flow calls it.
     */
    final String getUmengChannel(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String msg = appInfo.metaData.getString("UMENG_CHANNEL");
        return msg;
    }
}
