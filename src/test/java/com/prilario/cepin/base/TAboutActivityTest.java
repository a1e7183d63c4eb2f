/*
 * Covers the settings screen and the change-password screen reached from it, logging in through
 * AccountSteps and driving the UI with its click, type and dialog helpers. openSettings goes from
 * the main screen through the more popup to settings, openUpdatePassword goes one screen further,
 * and typePasswords fills the three fields and submits. Each test checks three things together:
 * what the app shows, what it keeps in PrefsUtils preferences, and what the server's student01
 * record holds.
 */
package com.prilario.cepin.base;

import static com.prilario.cepin.base.AccountSteps.answerDialog;
import static com.prilario.cepin.base.AccountSteps.click;
import static com.prilario.cepin.base.AccountSteps.dialogText;
import static com.prilario.cepin.base.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.TUserAgreementActivity;
import com.prilario.cepin.db.dao2.KeywordDao;
import com.prilario.cepin.db.model.Keyword;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 39 and 40: change the password; the settings screen (version, agreement, cache, rate, log out). */
@RunWith(RobolectricTestRunner.class)
public class TAboutActivityTest {

	private StubServer server;
	private TRecommendActivity main;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** Main screen, more menu, settings. */
	private TAboutActivity openSettings() throws Exception {
		// This account and password must match student01 on the server; the password tests later
		// compare against abc123.
		main = AccountSteps.startLoggedIn("13800000001", "abc123");
		click(main, R.id.actionbar_item3_view);
		// The more menu is a popup window, not a dialog, so its settings button is found through
		// the application's latest popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_set)
				.performClick();
		return (TAboutActivity) AppHost.follow(AppHost.nextStarted(1000));
	}

	private TUpdatePasswordActivity openUpdatePassword() throws Exception {
		TAboutActivity about = openSettings();
		click(about, R.id.toUpdatePassword);
		return (TUpdatePasswordActivity) AppHost.follow(AppHost.nextStarted(1000));
	}

	/**
	 * All three fields are filled before submit; the third is the confirmation that is compared
	 * with the second.
	 */
	private static void typePasswords(TUpdatePasswordActivity update, String old, String now, String again) {
		type(update, R.id.et_old_pwd, old);
		type(update, R.id.et_new_pwd, now);
		type(update, R.id.et_ms_pwd, again);
		click(update, R.id.btn_submit);
	}

	@Test
	public void changedPasswordLogsInAndOldOneNoLonger() throws Exception {
		TUpdatePasswordActivity update = openUpdatePassword();
		typePasswords(update, "abc123", "xyz789", "xyz789");
		// A successful change leads to the intro screen, shows a toast and clears the saved
		// password, so the app cannot log in again with the old one.
		Intent next = AppHost.nextStarted(5000);
		assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", PrefsUtils.getString2(update, "user_password", ""));

		// the intro's last page is the login
		InstructionActivity intro = (InstructionActivity) AppHost.follow(next);
		((ViewPager) intro.findViewById(R.id.viewPager)).setCurrentItem(3);
		// The short run lets the pager settle on its login page before the fields are typed into.
		AppHost.run(200);
		type(intro, R.id.login_et_account, "13800000001");
		type(intro, R.id.login_et_password, "abc123");
		click(intro, R.id.login_btn_login);
		// The server must now refuse the old password; the dialog is dismissed before the new
		// password is tried.
		assertEquals("账号或密码错误", dialogText(5000));
		answerDialog();
		type(intro, R.id.login_et_password, "xyz789");
		click(intro, R.id.login_btn_login);
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
	}

	@Test
	public void mismatchedOrWrongOldPasswordIsRefused() throws Exception {
		TUpdatePasswordActivity update = openUpdatePassword();
		// The confirmation differs from the new password by one character; the app catches this
		// itself, so no update request reaches the server.
		typePasswords(update, "abc123", "xyz789", "xyz788");
		assertEquals("两次输入密码不一致", dialogText(1000));
		answerDialog();
		assertNull(server.last("/ThridEdition/User/UpdatePassword"));

		AppHost.run(1000);
		// This time the new passwords agree, so the request is sent, and the server rejects the
		// wrong old password and keeps abc123.
		typePasswords(update, "abc999", "xyz789", "xyz789");
		assertEquals("旧密码错误", dialogText(5000));
		assertEquals("abc123", server.user("student01").get("Password").getAsString());
	}

	@Test
	public void settingsShowVersionAgreementCacheRateAndLogOut() throws Exception {
		// A saved search keyword gives the cache clear something to delete, and a device token
		// lets the test see logout remove it.
		new KeywordDao(RuntimeEnvironment.getApplication()).insertOne(keyword("java"));
		server.user("student01").addProperty("AppDeviceToken", "device-7f3a");
		TAboutActivity about = openSettings();
		assertTrue(AppHost.texts(about).contains("当前版本：1.0"));

		click(about, R.id.toAgreement);
		assertEquals(TUserAgreementActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());

		click(about, R.id.toClean);
		assertEquals("确定清除所有缓存？", dialogText(1000));
		answerDialog();
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertNull(new KeywordDao(about).findByContent("java"));

		click(about, R.id.toRate);
		Intent market = AppHost.nextStarted(1000);
		// Rate opens the store page for the app's own package.
		assertEquals(Uri.parse("market://details?id=com.prilario.cepin"), market.getData());

		AppHost.run(1000);
		click(about, R.id.btn_exit);
		assertEquals("是否退出登录？", dialogText(1000));
		answerDialog();
		// Logout returns to the main screen and clears the token, password, platform and login
		// flag from preferences.
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("", PrefsUtils.getString2(about, "tokenId", ""));
		assertEquals("", PrefsUtils.getString2(about, "user_password", ""));
		assertEquals("", PrefsUtils.getString2(about, "platform", ""));
		assertFalse(PrefsUtils.getBoolean2(about, "is_logined", false));

		// the main screen asks for a login again
		TRecommendActivity guest = (TRecommendActivity) AppHost.follow(next);
		AppHost.run(1000);
		// the device no longer gets this account's pushes
		assertEquals("", server.user("student01").get("AppDeviceToken").getAsString());
		// As a guest, the header shows the login prompt, and tapping it opens the login screen.
		assertEquals("请登录", ((TextView) guest.findViewById(R.id.user_name)).getText().toString());
		click(guest, R.id.user_info);
		assertEquals(TLoginActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
	}

	/**
	 * Only the content is set, which is the field findByContent matches on.
	 */
	private static Keyword keyword(String content) {
		Keyword keyword = new Keyword();
		keyword.setContent(content);
		return keyword;
	}
}
