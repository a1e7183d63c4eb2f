/*
 * Shows no layout of its own; it reads the "tag" extra and redirects. Tag 1 opens login, or shows
 * a toast if the user is already logged in. Tag 2 opens registration. Tag 3 opens the speed-exam
 * web page for logged-in users, or asks them to log in first. An "isRecomment" extra then restarts
 * TRecommendActivity and finishes the activity stack.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.util.PrefsUtil;

public class EmptyAty extends TBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleTag();
	}

	private void handleTag() {
		String tag = getIntent().getStringExtra("tag");
		if (!TextUtils.isEmpty(tag)) {
			// The tag checks are separate ifs, but a tag can equal only one of 1, 2 or 3, so at
			// most one branch runs.
			if (tag.equals("1")) {
				if (PrefsUtil.getBoolean(this, "is_logined", false)) {
					Toast.makeText(getApplicationContext(), "您已经登录成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// 登陆成功后跳转到个人中心的个人信息界面
					PrefsUtil.putBoolean(EmptyAty.this, "to_user_info", true);
					startActivity(new Intent(this, TLoginActivity.class));
					finish();
				}
			}

			if (tag.equals("2")) {
				if (PrefsUtil.getBoolean(EmptyAty.this, "is_logined", false)) {
					Toast.makeText(getApplicationContext(), "您已是注册用户", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					startActivity(new Intent(this, TRegisterActivity.class));
					finish();
				}
			}

			if (tag.equals("3")) {
				boolean isLogined = PrefsUtil.getBoolean(this, "is_logined", false);
				Intent tempIntent = getIntent();
				String title = tempIntent.getStringExtra("title");
				String url = tempIntent.getStringExtra("url");
				// When the user is not logged in, the activity stays open behind the dialog. The
				// login listener receives the page's title and url.
				if (!isLogined) {
					showDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录", new LoginClickListener(EmptyAty.this, title, url), new CancelClickListener(EmptyAty.this));
				} else {
					Intent tempIntent2 = new Intent(this, TSpeedExamWebActivity.class);
					tempIntent2.putExtra("url", url);
					tempIntent2.putExtra("title", title);
					startActivity(tempIntent2);
					finish();
				}
			}
		}
		// Checked after the tag handling, even when a tag branch has already called finish().
		boolean isRecomment = getIntent().getBooleanExtra("isRecomment", false);
		if (isRecomment) {
			startActivity(new Intent(this, TRecommendActivity.class));
			finish();
			ActivityStack.finishAll();
		}
	}

}
