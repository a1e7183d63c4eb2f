/*
 * Exchanges a social platform identity for an app session. getParams sends the platform uid, the
 * user name, the type and the fragment's channel value in a plain map, without any session
 * parameters. onSuccess builds and saves a UserInfo as the account login does, but uses the photo
 * url given at construction when the server returns none. It does not store the account, password
 * or platform preferences. Transport errors show toasts, while a rejected response shows an alert.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyLoginRequest extends GsonRequest<ReturnData<LoginBin>> {
	private final String userId;
	private final String userName;
	private final String defaultPhotoUrl;
	private final String type;
	final FragmentLogin loginFragment;

	ThirdPartyLoginRequest(FragmentLogin loginFragment, Context context,
			int method, ResponseListener<?> listener, String userId,
			String userName, String type, String defaultPhotoUrl) {
		super(context, method, listener);
		this.loginFragment = loginFragment;
		this.userId = userId;
		this.userName = userName;
		this.type = type;
		this.defaultPhotoUrl = defaultPhotoUrl;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getThirdPartLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		final String uId = userId;
		// The fragment's channel value is sent under the inviteCode key.
		final String inviteCode = loginFragment.getUmengChannel();
		final String uName = userName;
		LogUtils.debug("DEBUG", "uId = " + uId);
		LogUtils.debug("DEBUG", "inviteCode = " + inviteCode);
		LogUtils.debug("DEBUG", "userName = " + uName);
		LogUtils.debug("DEBUG", "type = " + type);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("uId", uId);
		params.put("inviteCode", inviteCode);
		params.put("userName", uName);
		params.put("type", type);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		loginFragment.dismissLoading(loginFragment.getActivity());
		if (error instanceof NetworkError) {
			loginFragment.showToast(loginFragment
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			loginFragment.showToast(loginFragment
					.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			loginFragment.showToast(loginFragment
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			loginFragment.showToast(loginFragment
					.getString(R.string.error_timeout));
		} else {
			loginFragment.showToast(loginFragment
					.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<LoginBin> response) {
		loginFragment.dismissLoading(loginFragment.getActivity());
		if (response.isStatus()) {
			Intent in;
			// When the status is true, data must be present, because bin is read here without a
			// null check.
			final LoginBin bin = response.getData();
			final String userId = bin.getUserId();
			final String userName = bin.getUserName();
			final String realName = bin.getRealName();
			final String tokenId = bin.getTokenId();
			final int expiresIn = bin.getExpiresIn();
			final String photoUrl = bin.getPhotoUrl();
			final String personalitySignature = bin.getPersonalitySignature();
			final String lastActiveTime = bin.getLastActiveTime();

			final UserInfo userInfo = new UserInfo();
			userInfo.setUserId(userId);
			userInfo.setUserName(userName);
			userInfo.setRealName(realName);
			userInfo.setTokenId(tokenId);
			userInfo.setExpiresIn(expiresIn);
			userInfo.setLastActiveTime(lastActiveTime);
			PrefsUtils.putBoolean(loginFragment.getActivity(), "is_logined",
					true);
			// For example, if the server's photoUrl is empty, the url given at construction is
			// stored; a non-empty server value always takes precedence.
			if (TextUtils.isEmpty(photoUrl)) {
				userInfo.setPhotoUrl(defaultPhotoUrl);
			} else {
				userInfo.setPhotoUrl(photoUrl);
			}
			userInfo.setSignature(personalitySignature);
			final SessionManager sessionManager = new SessionManager();
			sessionManager.saveUserInfo(loginFragment.getActivity(), userInfo);
			PrefsUtils.putBoolean(loginFragment.getActivity(), "is_logined",
					true);
			// Same destination order as the account login, without the toUserInfo case:
			// isThirdPage finishes, then fragmentName, toBaseInfo and toSpeedCepin are checked in
			// turn. Otherwise a resume count above zero opens the recommend screen, and zero opens
			// DetailLeaderActivity.
			if (loginFragment.isThirdPage) {
				loginFragment.getActivity().finish();
			} else if (!TextUtils.isEmpty(loginFragment.fragmentName)) {
				in = new Intent(loginFragment.getActivity(),
						TRecommendActivity.class);
				Bundle b = new Bundle();
				b.putString("fragmentName", loginFragment.fragmentName);
				in.putExtra("PushMessageBundle", b);
				loginFragment.startActivity(in);
				ActivityStack.finishAll();
			} else if (!TextUtils.isEmpty(loginFragment.toBaseInfo)) {
				in = new Intent(loginFragment.getActivity(),
						TRecommendActivity.class);
				in.putExtra("tag", "3");
				loginFragment.startActivity(in);
				ActivityStack.finishAll();
			} else if (!TextUtils.isEmpty(loginFragment.toSpeedCepin)) {
				in = new Intent(loginFragment.getActivity(),
						TRecommendActivity.class);
				in.putExtra("tag", "4");
				in.putExtra("title", loginFragment.title);
				in.putExtra("url", loginFragment.url);
				loginFragment.startActivity(in);
				ActivityStack.finishAll();
			} else {
				if (response.getData().getResumeCount() > 0) {
					in = new Intent(loginFragment.getActivity(),
							TRecommendActivity.class);
					loginFragment.startActivity(in);
					ActivityStack.finishAll();
				} else {
					in = new Intent(loginFragment.getActivity(),
							DetailLeaderActivity.class);
					loginFragment.startActivity(in);
					ActivityStack.finishAll();
				}
			}
		} else {
			loginFragment.showAlert(response.getErrorMessage());
		}
	}
}
