/*
 * Robolectric tests of the login screen: login with mobile and password, an account without a
 * resume, empty fields and a wrong password, and a QQ login through system properties that the
 * stubbed social login reads. Each test starts from AccountSteps.startToLogin against a reset
 * StubServer. It then checks the next started screen, the request the server recorded and the
 * preferences the app saved.
 */
package com.prilario.cepin.base;

import static com.prilario.cepin.base.AccountSteps.answerDialog;
import static com.prilario.cepin.base.AccountSteps.click;
import static com.prilario.cepin.base.AccountSteps.dialogText;
import static com.prilario.cepin.base.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5 and 6: log in with account and password, third-party login. */
@RunWith(RobolectricTestRunner.class)
public class TLoginActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		// System properties are process-wide, so clearing them keeps the QQ identity out of later
		// tests.
		System.clearProperty("stub.social.uid");
		System.clearProperty("stub.social.name");
		AppHost.close();
	}

	@Test
	public void loginWithMobileAndPasswordOpensMainScreen() throws Exception {
		TLoginActivity login = AccountSteps.startToLogin();
		type(login, R.id.login_et_account, "13800000001");
		type(login, R.id.login_et_password, "abc123");
		click(login, R.id.login_btn_login);

		// An account that has a resume goes to the main screen; 13800000002 has none and goes to
		// DetailLeaderActivity in the next test.
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
		// The stub server records each call's parameters. last returns the newest call to a path,
		// or null when there was none, as the empty-field test relies on.
		assertEquals("abc123", server.last("/User/Login").params.get("password"));
		Context app = RuntimeEnvironment.getApplication();
		// A good login saves the user id, the typed account, the mobile and the logged-in flag.
		assertEquals("10001", PrefsUtils.getString2(app, "userId", ""));
		assertEquals("13800000001", PrefsUtils.getString2(app, "user_account", ""));
		assertEquals("13800000001", PrefsUtils.getString2(app, "mobile", ""));
		assertEquals(true, PrefsUtils.getBoolean2(app, "is_logined", false));
	}

	@Test
	public void accountWithoutResumeGoesToDetailLeader() throws Exception {
		TLoginActivity login = AccountSteps.startToLogin();
		type(login, R.id.login_et_account, "13800000002");
		type(login, R.id.login_et_password, "abc123");
		click(login, R.id.login_btn_login);
		assertEquals(DetailLeaderActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
	}

	@Test
	public void emptyFieldsAndWrongPasswordShowMessages() throws Exception {
		TLoginActivity login = AccountSteps.startToLogin();
		// The account is checked first, so an empty form asks for the account; once an account is
		// typed, it asks for the password.
		click(login, R.id.login_btn_login);
		assertEquals("请输入帐号", dialogText(1000));
		answerDialog();

		type(login, R.id.login_et_account, "13800000001");
		click(login, R.id.login_btn_login);
		assertEquals("请输入密码", dialogText(1000));
		answerDialog();
		// Neither empty-field case sent a login request to the server.
		assertNull(server.last("/User/Login"));

		type(login, R.id.login_et_password, "wrong-pass");
		click(login, R.id.login_btn_login);
		assertEquals("账号或密码错误", dialogText(5000));
		// A wrong password saves no token and starts no screen; nextStarted(0) checks without
		// waiting.
		assertEquals("", PrefsUtils.getString2(login, "tokenId", ""));
		assertNull(AppHost.nextStarted(0));
	}

	@Test
	public void qqLoginSignsInThatUser() throws Exception {
		// These properties are read by the stubbed social login as the identity it returns; the
		// uId parameter asserted below equals the first one.
		System.setProperty("stub.social.uid", "qq-openid-10003");
		System.setProperty("stub.social.name", "QQ用户");
		TLoginActivity login = AccountSteps.startToLogin();
		click(login, R.id.btn_qq);

		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
		StubServer.Call call = server.last("/User/ThirdPartLogin");
		assertEquals("QQ", call.params.get("type"));
		assertEquals("qq-openid-10003", call.params.get("uId"));
		// The app sends the invite code official with a third-party login.
		assertEquals("official", call.params.get("inviteCode"));
		assertEquals("10003", PrefsUtils.getString2(login, "userId", ""));
		assertEquals("QQ", PrefsUtils.getString2(login, "platform", ""));
	}
}
