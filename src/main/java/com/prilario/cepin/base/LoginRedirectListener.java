/*
 * Click handler that opens the login screen with the stored title and url plus a toSpeedCepin
 * marker, then finishes the current activity so back does not return to it.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

class LoginRedirectListener implements View.OnClickListener {
	final EmptyAty activity;
	private final String title;
	private final String url;

	LoginRedirectListener(EmptyAty activity, String title, String url) {
		this.activity = activity;
		this.title = title;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent login = new Intent(activity.getApplicationContext(), TLoginActivity.class);
		login.putExtra("toSpeedCepin", "toSpeedCepin");
		login.putExtra("title", title);
		login.putExtra("url", url);
		activity.startActivity(login);
		activity.finish();
	}
}
