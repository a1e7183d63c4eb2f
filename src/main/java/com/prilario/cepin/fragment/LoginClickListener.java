/*
 * Routes clicks on the login screen by view id: forgot password, account login, registration,
 * browsing without logging in, and three social sign-ins. Every click first sets the
 * is_do_something preference. Every branch except the forgot-password link logs an analytics event
 * before acting.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.TForgotActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TRegisterActivity;
import com.prilario.cepin.util.PrefsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

class LoginClickListener implements View.OnClickListener {
	final FragmentLogin loginFragment;
	/**
	 * A single Intent is kept for all clicks, and only the forgot-password case sets its target
	 * class.
	 */
	Intent jumpIntent;

	LoginClickListener(FragmentLogin loginFragment) {
		this.loginFragment = loginFragment;
		jumpIntent = new Intent();
	}

	@Override
	public void onClick(View v) {
		final MobclickTracker mt = new MobclickTracker();
		PrefsUtils.putBoolean(loginFragment.getActivity(), "is_do_something",
				true);
		switch (v.getId()) {
		case R.id.login_forgot_text:
			jumpIntent.setClass(loginFragment.getActivity(),
					TForgotActivity.class);
			loginFragment.startActivity(jumpIntent);
			break;
		case R.id.login_btn_login:
			mt.trackEvent(loginFragment.getActivity(), "login");
			// The account is saved before the login request starts.
			loginFragment.saveAccount();
			loginFragment.login();
			break;
		case R.id.btn_regist:
			mt.trackEvent(loginFragment.getActivity(), "lead_to_regist");
			final Intent i = new Intent(loginFragment.getActivity(),
					TRegisterActivity.class);
			loginFragment.startActivity(i);
			break;
		case R.id.btn_guangguang:
			mt.trackEvent(loginFragment.getActivity(), "btn_guangguang");
			loginFragment.startActivity(new Intent(loginFragment.getActivity(),
					TRecommendActivity.class));
			// After the recommend screen starts, this activity and every activity tracked by
			// ActivityStack are finished, so going back does not return to login.
			loginFragment.getActivity().finish();
			ActivityStack.finishAll();
			break;
		case R.id.btn_weixin:
			mt.trackEvent(loginFragment.getActivity(), "btn_weixin");
			loginFragment.authorize(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.btn_qq:
			mt.trackEvent(loginFragment.getActivity(), "btn_qq");
			loginFragment.authorize(SHARE_MEDIA.QQ);
			break;
		case R.id.btn_sina:
			mt.trackEvent(loginFragment.getActivity(), "btn_sina");
			loginFragment.authorize(SHARE_MEDIA.SINA);
		default:
			break;
		}
	}
}
