/*
 * Routes the user by the string extras in the launching intent. The "tag" value selects login,
 * register, or an exam page that needs login, each guarded by the saved "is_logined" flag. The
 * "isRecomment" extra opens the recommend screen and clears the activity stack. Each check runs
 * one after another in a single pass.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.util.PrefsUtils;

public class EmptyAty extends TBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleTag();
	}

	/**
	 * Tags are compared with separate ifs, and finish() does not return early, so the isRecomment
	 * check still runs after any tag branch.
	 */
	private void handleTag() {
		Intent mIntent = getIntent();
		String tagId = mIntent.getStringExtra("tag");
		if (!TextUtils.isEmpty(tagId)) {
			if (tagId.equals("1")) {
				// 如果已经登录,提示
				if (PrefsUtils.getBoolean2(this, "is_logined", false)) {
					Toast.makeText(getApplicationContext(), "您已经登录成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// 否则,进入登录页面
					PrefsUtils.putBoolean(this, "to_user_info", true);
					startActivity(new Intent(this, TLoginActivity.class));
					finish();
				}

			}
			if (tagId.equals("2")) {
				// 如果已经登录,提示
				if (PrefsUtils.getBoolean2(this, "is_logined", false)) {
					Toast.makeText(getApplicationContext(), "您已是注册用户", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// 否则,进入注册页面
					startActivity(new Intent(this, TRegisterActivity.class));
					finish();
				}
			}

			// Tag "3" passes the "title" and "url" extras through, either straight to
			// TSpeedExamWebActivity or into the login redirect dialog's listener.
			if (tagId.equals("3")) {
				// 判断是否已经登录
				boolean isLogin = PrefsUtils.getBoolean2(this, "is_logined",
						false);
				Intent it = getIntent();
				String title = it.getStringExtra("title");
				String url = it.getStringExtra("url");
				if (!isLogin) {
					// In this branch the activity is not finished, so the confirm dialog has a
					// window to show in.
					showConfirmDialog("提示",
							"你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录",
							new LoginRedirectListener(this, title, url),
							null);
				} else {
					Intent examIntent = new Intent(this, TSpeedExamWebActivity.class);
					examIntent.putExtra("url", url);
					examIntent.putExtra("title", title);
					startActivity(examIntent);
					finish();
				}
			}
		}

		if (getIntent().getBooleanExtra("isRecomment", false)) {
			startActivity((new Intent(EmptyAty.this, TRecommendActivity.class)));
			finish();
			// Finishes every activity tracked by ActivityStack after starting the recommend
			// screen.
			ActivityStack.finishAll();
		}
	}
}
