/*
 * Exercises three account-binding screens against the stub server: logging in to an existing
 * account while a QQ login is pending, registering a new mobile account, and adding a mobile
 * number to a QQ user. Each test fills fields through type, presses the screen's button, and then
 * waits for the next started activity. It then checks both the stub's user records and the values
 * left in preferences. loggedInWithQq has to run before the screen is started, so the stored QQ
 * values exist when the screen begins.
 */
package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.AccountRoutes;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.EditTextHorizontal;
import com.prilario.cepin.widget.EditTextResumeLeft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 47: login-and-bind, register-and-bind (mobile) and binding a mobile to a third-party login. */
@RunWith(RobolectricTestRunner.class)
public class BindScreensTest {

	/**
	 * The server is the same stub every test resets in setUp, kept so tests can read users and
	 * recorded calls.
	 */
	private StubServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		// install returns the application context, which the preference helpers and intents below
		// use.
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** What a QQ login leaves behind (FragmentLogin / FragmentFastLogin), with a token the server no longer knows. */
	private void loggedInWithQq() {
		PrefsUtils.putString(app, "platform", "QQ");
		PrefsUtils.putString(app, "uid", "qq-openid-10003");
		PrefsUtils.putString(app, "screen_name", "QQ用户");
		PrefsUtils.putString(app, "userId", "10003");
		// qqUserBindsAMobile relies on this token being rejected; the comment in that test notes
		// that it forces a QQ re-login before the bind is retried.
		PrefsUtils.putString(app, "tokenId", "stale");
	}

	/**
	 * The field may be either of two input widgets. Any other view type falls to the else branch
	 * and fails with a ClassCastException, which breaks the test at that step.
	 */
	private static void type(android.app.Activity screen, int id, String text) {
		android.view.View field = screen.findViewById(id);
		if (field instanceof EditTextHorizontal)
			((EditTextHorizontal) field).getEditText().setText(text);
		else
			((EditTextResumeLeft) field).getEditText().setText(text);
	}

	@Test
	public void loginAndBindBindsTheQqAccountToTheCepinAccount() throws Exception {
		loggedInWithQq();
		TLoginAndBindActivity screen = (TLoginAndBindActivity) AppHost.start(TLoginAndBindActivity.class,
				new Intent(app, TLoginAndBindActivity.class));
		type(screen, R.id.login_et_account, "13800000001");
		type(screen, R.id.login_et_password, "abc123");
		screen.findViewById(R.id.login_btn_and_bind).performClick();

		// 5000 ms covers the chain of network calls behind the button before a screen is started.
		Intent next = AppHost.nextStarted(5000);
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		// The QQ uid stored in preferences ends up on user 10001, the account that 13800000001
		// logs in to.
		assertEquals("qq-openid-10003", server.user("10001").get("ThirdUid").getAsString());
		// userId in preferences moves from the QQ user 10003 to the bound account 10001.
		assertEquals("10001", PrefsUtils.getString2(app, "userId", ""));
		assertEquals("13800000001", server.last("/User/Login").params.get("account"));
	}

	@Test
	public void aWrongPasswordBindsNothing() throws Exception {
		loggedInWithQq();
		TLoginAndBindActivity screen = (TLoginAndBindActivity) AppHost.start(TLoginAndBindActivity.class,
				new Intent(app, TLoginAndBindActivity.class));
		type(screen, R.id.login_et_account, "13800000001");
		type(screen, R.id.login_et_password, "wrong1");
		screen.findViewById(R.id.login_btn_and_bind).performClick();

		// No screen starts within 3000 ms; the next lines show why.
		assertNull(AppHost.nextStarted(3000));
		// Together these show the order: the bind request goes out first, and the login is sent
		// only when the bind succeeds. So a wrong password leaves no Login call and no ThirdUid on
		// the account.
		assertNotNull(server.last("/User/BindAccount"));
		assertNull(server.last("/User/Login"));
		assertFalse(server.user("10001").has("ThirdUid"));
	}

	@Test
	public void registerWithMobileCodeAndPassword() throws Exception {
		TRegisterBindActivity screen = (TRegisterBindActivity) AppHost.start(TRegisterBindActivity.class,
				new Intent(app, TRegisterBindActivity.class));
		type(screen, R.id.register_et_account, "13900000009");
		screen.findViewById(R.id.register_btn_code).performClick();
		// The wait lets the code request reach the stub before smsCode reads back the code it
		// issued for the number.
		AppHost.run(1000);
		String code = AccountRoutes.smsCode("13900000009");
		assertNotNull(code);
		type(screen, R.id.register_et_code, code);
		type(screen, R.id.register_et_pwd, "pass123");
		((CheckBox) screen.findViewById(R.id.register_checkbox)).setChecked(true);
		screen.findViewById(R.id.register_btn_register).performClick();

		Intent next = AppHost.nextStarted(5000);
		// A freshly registered account is sent to DetailLeaderActivity, whereas the bind flows
		// above land on TRecommendActivity.
		assertEquals(DetailLeaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("pass123", server.user("13900000009").get("Password").getAsString());
		// The stored userId equals the UserId the stub assigned to the new user, so it is read
		// from the server and not hard-coded.
		assertEquals(server.user("13900000009").get("UserId").getAsString(), PrefsUtils.getString2(app, "userId", ""));
	}

	@Test
	public void qqUserBindsAMobile() throws Exception {
		loggedInWithQq();
		TRegisterBindForEmailActivity screen = (TRegisterBindForEmailActivity) AppHost.start(
				TRegisterBindForEmailActivity.class, new Intent(app, TRegisterBindForEmailActivity.class));
		type(screen, R.id.register_et_account, "13900000003");
		screen.findViewById(R.id.register_btn_code).performClick();
		AppHost.run(1000);
		String code = AccountRoutes.smsCode("13900000003");
		assertNotNull(code);
		type(screen, R.id.register_et_code, code);
		screen.findViewById(R.id.register_btn_bind).performClick();

		// the stale token is refreshed by a QQ login, then the bind is sent again; the QQ user has a resume
		Intent next = AppHost.nextStarted(8000);
		// The QQ user ends on TRecommendActivity, as the comment above explains.
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		// The mobile number is written both to user 10003 on the server and to the mobile
		// preference.
		assertEquals("13900000003", server.user("10003").get("Mobile").getAsString());
		assertEquals("13900000003", PrefsUtils.getString2(app, "mobile", ""));
	}
}
