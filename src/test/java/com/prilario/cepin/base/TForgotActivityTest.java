/*
 * Robolectric tests of the password-reset path, from the login screen to the forgot screen and
 * then to either the SMS-code screen or the email request. Each test starts with a freshly reset
 * StubServer and an installed AppHost, and closes AppHost afterwards. askCode stores the login and
 * forgot activities in fields, so the reset test can hand results back to the forgot screen and
 * then log in again on the same login screen.
 */
package com.prilario.cepin.base;

import static com.prilario.cepin.base.AccountSteps.answerDialog;
import static com.prilario.cepin.base.AccountSteps.click;
import static com.prilario.cepin.base.AccountSteps.dialogText;
import static com.prilario.cepin.base.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prilario.cepin.AccountRoutes;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: forgot the password, reset it with the SMS code; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class TForgotActivityTest {

	private StubServer server;
	/**
	 * Filled by askCode and read after it returns: forgot receives the reset screen's result, and
	 * login takes the new password.
	 */
	private TLoginActivity login;
	private TForgotActivity forgot;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** From the login screen: forgot, the account typed, found by mobile; the code screen. */
	private TRebackMobileActivity askCode(String account) throws Exception {
		login = AccountSteps.startToLogin();
		click(login, R.id.login_forgot_text);
		// nextStarted waits up to the given milliseconds for the next started intent, and follow
		// turns that intent into a running activity; the cast fails if a different screen opened.
		forgot = (TForgotActivity) AppHost.follow(AppHost.nextStarted(1000));
		type(forgot, R.id.et_account, account);
		click(forgot, R.id.btn_mobile);
		Intent next = AppHost.nextStarted(5000);
		TRebackMobileActivity reback = (TRebackMobileActivity) AppHost.follow(next);
		// The code-sent dialog is answered so it is closed before the caller types into the reset
		// screen.
		assertEquals("短信验证码已发送，请注意查收", dialogText(1000));
		answerDialog();
		return reback;
	}

	@Test
	public void resetBySmsCodeThenNewPasswordLogsIn() throws Exception {
		// The account is looked up by its name, but the code is read for mobile 13800000001, the
		// mobile that belongs to student01 in the stub data, as the login below shows.
		TRebackMobileActivity reback = askCode("student01");
		// Clicking btn_mobile sends ForgotType 1 to the stub server.
		assertEquals("1", server.last("/User/SendForgotPasswordMsg").params.get("ForgotType"));
		type(reback, R.id.et_code, AccountRoutes.smsCode("13800000001"));
		type(reback, R.id.et_pwd, "newpass1");
		click(reback, R.id.btn_submit);
		assertEquals("密码修改成功，请使用新密码登录", dialogText(5000));
		answerDialog();
		// Success finishes the reset screen. Handing its result back then finishes the forgot
		// screen too, which leaves the login screen in front for the login below.
		assertTrue(reback.isFinishing());
		AccountSteps.returnResult(reback, forgot, reback.getIntent());
		assertTrue(forgot.isFinishing());

		type(login, R.id.login_et_account, "13800000001");
		type(login, R.id.login_et_password, "newpass1");
		click(login, R.id.login_btn_login);
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
		// The stub account now holds the new password, so the reset reached the server and is not
		// only a screen change.
		assertEquals("newpass1", server.user("student01").get("Password").getAsString());
	}

	@Test
	public void emptyOrWrongCodeIsRefused() throws Exception {
		TRebackMobileActivity reback = askCode("13800000001");
		type(reback, R.id.et_pwd, "newpass1");
		click(reback, R.id.btn_submit);
		assertEquals("请输入验证码", dialogText(1000));
		answerDialog();

		String code = AccountRoutes.smsCode("13800000001");
		// Picks a code that always differs from the real one: if the real code is 000000 it types
		// 111111, otherwise it types 000000.
		type(reback, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		click(reback, R.id.btn_submit);
		assertEquals("验证码错误", dialogText(5000));
		// A refused code leaves the stored password at its seed value abc123.
		assertEquals("abc123", server.user("student01").get("Password").getAsString());
	}

	@Test
	public void byEmailShowsWhereTheMailWent() throws Exception {
		login = AccountSteps.startToLogin();
		click(login, R.id.login_forgot_text);
		forgot = (TForgotActivity) AppHost.follow(AppHost.nextStarted(1000));
		// The email route: the dialog repeats the address that was typed, and answering the dialog
		// finishes the forgot screen.
		type(forgot, R.id.et_account, "student01@mail.example");
		click(forgot, R.id.btn_email);
		assertEquals("重置密码的邮件已发送至student01@mail.example，请查收", dialogText(5000));
		answerDialog();
		assertTrue(forgot.isFinishing());
	}
}
