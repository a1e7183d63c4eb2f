/*
 * Submits an account and password to the login endpoint and, on success, turns the returned
 * LoginBin into a saved session and navigates onward. Parameters come from
 * RequestParams2.buildLoginParams, so no existing session is needed. onSuccess copies the user
 * fields into a UserInfo saved by SessionManager and records the login flags and credentials in
 * preferences. It then picks a destination from the login fragment's fields in a fixed priority
 * order. Errors and rejected logins only dismiss the loading indicator and show an alert, leaving
 * the user on the login screen.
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
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

class LoginRequest extends GsonRequest<ReturnData<LoginBin>> {
	private final String account;
	private final String password;
	final FragmentLogin loginFragment;

	LoginRequest(FragmentLogin loginFragment, Context context, int method,
			ResponseListener<?> listener, String account, String password) {
		super(context, method, listener);
		this.loginFragment = loginFragment;
		this.account = account;
		this.password = password;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return RequestParams2.buildLoginParams(account, password);
	}

	@Override
	public void deliverError(VolleyError error) {
		loginFragment.dismissLoading(loginFragment.getActivity());
		if (error instanceof NetworkError) {
			loginFragment.showAlert(loginFragment
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			loginFragment.showAlert(loginFragment
					.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			loginFragment.showAlert(loginFragment
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			loginFragment.showAlert(loginFragment
					.getString(R.string.error_timeout));
		} else {
			loginFragment.showAlert(loginFragment
					.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<LoginBin> response) {
		Intent in;
		loginFragment.dismissLoading(loginFragment.getActivity());
		if (response.isStatus()) {
			LoginBin bin = response.getData();
			// A null payload skips saving the session, but the preference writes below still run
			// and navigation still happens.
			if (bin != null) {
				// The chained assignment also stores the user id in the static
				// TBaseActivity.loginToken, so the id can be read through that field as well as
				// from the saved session.
				final String userId = TBaseActivity.loginToken = bin.getUserId();
				final String userName = bin.getUserName();
				final String realName = bin.getRealName();
				final String tokenId = bin.getTokenId();
				final int expiresIn = bin.getExpiresIn();
				final String photoUrl = bin.getPhotoUrl();
				final String personalitySignature = bin.getPersonalitySignature();
				final String lastActiveTime = bin.getLastActiveTime();

				UserInfo userInfo = new UserInfo();
				userInfo.setUserId(userId);
				userInfo.setUserName(userName);
				userInfo.setRealName(realName);
				userInfo.setTokenId(tokenId);
				userInfo.setExpiresIn(expiresIn);
				userInfo.setLastActiveTime(lastActiveTime);
				userInfo.setPhotoUrl(photoUrl);
				userInfo.setSignature(personalitySignature);

				SessionManager sessionManager = new SessionManager();
				sessionManager.saveUserInfo(loginFragment.getActivity(),
						userInfo);
			}
			new MobclickTracker().trackEvent(loginFragment.getActivity(),
					"login_succeed");
			// Records LoginType.CEPIN as the login platform, next to the account and password just
			// used.
			PrefsUtils.putString(loginFragment.getActivity(), "platform",
					LoginType.CEPIN.getType());
			PrefsUtils.putString(loginFragment.getActivity(), "user_account",
					account);
			PrefsUtils.putString(loginFragment.getActivity(), "user_password",
					password);
			PrefsUtils.putBoolean(loginFragment.getActivity(), "is_logined",
					true);
			// Destination priority: a login opened from another page simply finishes. Otherwise
			// the first non-empty field among fragmentName, toBaseInfo, toSpeedCepin and
			// toUserInfo sets the recommend screen's extras: a PushMessageBundle, tag 3, tag 4
			// with title and url, or tag 5. For example, if fragmentName is empty and toBaseInfo
			// is set, tag 3 is used even when toUserInfo is also set.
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
			} else if (!TextUtils.isEmpty(loginFragment.toUserInfo)) {
				in = new Intent(loginFragment.getActivity(),
						TRecommendActivity.class);
				in.putExtra("tag", "5");
				loginFragment.startActivity(in);
				ActivityStack.finishAll();
			} else {
				// With no redirect requested, users with at least one resume go to the recommend
				// screen; everyone else, including the null-payload case, goes to
				// DetailLeaderActivity.
				if (bin != null && bin.getResumeCount() > 0) {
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
