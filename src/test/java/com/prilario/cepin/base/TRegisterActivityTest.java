/*
 * Robolectric tests of registration by mobile code: the code request, the user agreement page, a
 * successful register and a refused code. askCode goes from the login screen to the register
 * screen, types MOBILE and answers the code-sent dialog. The code the test must type is read back
 * with AccountRoutes.smsCode.
 */
package com.prilario.cepin.base;

import static com.prilario.cepin.base.AccountSteps.answerDialog;
import static com.prilario.cepin.base.AccountSteps.click;
import static com.prilario.cepin.base.AccountSteps.dialogText;
import static com.prilario.cepin.base.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.prilario.cepin.AccountRoutes;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.TUserAgreementActivity;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: register with a mobile code, the user agreement, then the first-resume leader. */
@RunWith(RobolectricTestRunner.class)
public class TRegisterActivityTest {

	/**
	 * A mobile that has no stub account before registration; the refused-code test checks that
	 * none was created.
	 */
	private static final String MOBILE = "13900000007";
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** From the login screen to the register screen, a code asked for this mobile. */
	private static TRegisterActivity askCode() throws Exception {
		TLoginActivity login = AccountSteps.startToLogin();
		click(login, R.id.btn_regist);
		TRegisterActivity register = (TRegisterActivity) AppHost.follow(AppHost.nextStarted(1000));
		type(register, R.id.register_et_account, MOBILE);
		click(register, R.id.register_btn_code);
		assertEquals("短信验证码已发送，请注意查收", dialogText(5000));
		answerDialog();
		return register;
	}

	@Test
	public void registerWithSmsCodeOpensLeaderAndLogsIn() throws Exception {
		TRegisterActivity register = askCode();
		// After the code is sent, the code button's text changes to a resend countdown label.
		assertTrue(((Button) register.findViewById(R.id.register_btn_code)).getText().toString().startsWith("重新获取("));
		// The register screen sends type 1 with its code request.
		assertEquals("1", server.last("/User/SendMobileValidateSms").params.get("type"));

		click(register, R.id.user_agreement);
		TUserAgreementActivity agreement = (TUserAgreementActivity) AppHost.follow(AppHost.nextStarted(1000));
		// The agreement is a bundled asset loaded by a file address; trim removes whitespace
		// around the loaded address.
		String page = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().trim();
		assertEquals("file:///android_asset/agreement.htm", page);
		// The asset itself must also exist, not only the address that points to it.
		assertNotNull(agreement.getAssets().open("agreement.htm"));

		type(register, R.id.register_et_code, AccountRoutes.smsCode(MOBILE));
		type(register, R.id.register_et_pwd, "secret9");
		click(register, R.id.register_btn_register);
		// Registering also logs in. The new user goes to the first-resume leader with the mobile
		// passed on, the stub account holds the password, and the saved userId matches the
		// server's.
		Intent next = AppHost.nextStarted(5000);
		assertEquals(DetailLeaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MOBILE, next.getStringExtra("mobile"));
		assertEquals("secret9", server.user(MOBILE).get("Password").getAsString());
		assertEquals(server.user(MOBILE).get("UserId").getAsString(), PrefsUtils.getString2(register, "userId", ""));
		// A used code is removed, so smsCode returns null afterwards.
		assertNull(AccountRoutes.smsCode(MOBILE));
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		TRegisterActivity register = askCode();
		String code = AccountRoutes.smsCode(MOBILE);
		// Chooses a code that cannot match: 111111 when the real code is 000000, and 000000
		// otherwise.
		type(register, R.id.register_et_code, code.equals("000000") ? "111111" : "000000");
		type(register, R.id.register_et_pwd, "secret9");
		click(register, R.id.register_btn_register);
		assertEquals("验证码错误", dialogText(5000));
		// A refused code creates no account and starts no screen.
		assertNull(server.user(MOBILE));
		assertNull(AppHost.nextStarted(0));
	}
}
