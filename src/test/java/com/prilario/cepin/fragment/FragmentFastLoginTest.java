/*
 * Drives the SMS fast-login page inside a running host. setUp starts the stub server fresh,
 * installs AppHost and starts a bare FragmentActivity. It then adds the two-tab login fragment to
 * the activity's content view, moves the pager to its second page, and takes the FragmentFastLogin
 * child from the pager's child fragment manager. Each test types into the page's wrapper edit
 * widgets and clicks its buttons, then lets AppHost run simulated time so requests and countdowns
 * finish. It then checks the next started activity, saved preferences, recorded stub calls or the
 * latest toast, and tearDown closes AppHost after every test.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.AccountRoutes;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.EditTextHorizontal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 47: SMS fast login, the second tab of FragmentLoginAndFastLogin. Its hosts (the later rewrite's TLoginActivity,
 * TStartActivity, InstructionActivity) stay out of the build, so a plain FragmentActivity hosts it here.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFastLoginTest {

	private StubServer server;
	private FragmentFastLogin fastLogin;

	@Before
	public void setUp() throws Exception {
		// reset drops whatever an earlier test left in the stub, such as a sent code or the
		// recorded calls that last() reads.
		server = StubServer.start().reset();
		AppHost.install();
		FragmentActivity host = (FragmentActivity) AppHost.start(FragmentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
		FragmentLoginAndFastLogin pages = new FragmentLoginAndFastLogin();
		// commitNow adds the pager page synchronously, so the pager view already exists when
		// findViewById looks it up two lines below.
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, pages).commitNow();
		AppHost.run(300);
		((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(1);
		// Selecting index 1 and running time lets the pager create the fast login child before the
		// loop looks for it; if it is never found, fastLogin stays null and every test fails on
		// getView.
		AppHost.run(300);
		for (Fragment f : pages.getChildFragmentManager().getFragments())
			if (f instanceof FragmentFastLogin)
				fastLogin = (FragmentFastLogin) f;
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/**
	 * Writes into the inner EditText of the wrapper widget with this id, which is the field the
	 * page reads when a button is clicked.
	 */
	private void type(int id, String text) {
		((EditTextHorizontal) fastLogin.getView().findViewById(id)).getEditText().setText(text);
	}

	@Test
	public void logsInWithTheCodeSentByText() throws Exception {
		type(R.id.login_et_account, "13800000001");
		fastLogin.getView().findViewById(R.id.register_btn_code).performClick();
		// The code request goes to the stub, and AccountRoutes.smsCode then returns the code
		// recorded for that number, or null when none was sent.
		AppHost.run(1000);
		String code = AccountRoutes.smsCode("13800000001");
		assertNotNull("a code was sent", code);

		type(R.id.register_et_code, code);
		fastLogin.getView().findViewById(R.id.login_btn_login).performClick();
		Intent next = AppHost.nextStarted(5000);
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		android.content.Context app = RuntimeEnvironment.getApplication();
		assertEquals("10001", PrefsUtils.getString2(app, "userId", ""));
		assertEquals("13800000001", PrefsUtils.getString2(app, "user_account", ""));
		assertEquals(code, server.last("/User/FastLogin").params.get("vCode"));
		// After a successful login the stub holds no code for the number any more, so a second
		// login with the same code cannot succeed.
		assertNull("the code is used up", AccountRoutes.smsCode("13800000001"));
	}

	@Test
	public void logsInWithQq() throws Exception {
		// System properties are JVM-wide, so the finally block clears both whatever the assertions
		// do, keeping them out of later tests.
		System.setProperty("stub.social.uid", "qq-openid-10003");
		System.setProperty("stub.social.name", "QQ用户");
		try {
			fastLogin.getView().findViewById(R.id.btn_qq).performClick();
			Intent next = AppHost.nextStarted(5000);
			assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
			android.content.Context app = RuntimeEnvironment.getApplication();
			assertEquals("10003", PrefsUtils.getString2(app, "userId", ""));
			assertEquals("QQ", PrefsUtils.getString2(app, "platform", ""));
		} finally {
			System.clearProperty("stub.social.uid");
			System.clearProperty("stub.social.name");
		}
	}

	@Test
	public void codeButtonComesBackWhenItsCountdownEnds() {
		type(R.id.login_et_account, "13800000001");
		View button = fastLogin.getView().findViewById(R.id.register_btn_code);
		button.performClick();
		AppHost.run(1000);
		assertFalse(button.isEnabled());
		// Setting mRemainingTime straight to 2 shortens the countdown, so 4000 ms of run time is
		// enough for it to end and re-enable the button.
		fastLogin.mRemainingTime = 2;
		AppHost.run(4000);
		assertTrue(button.isEnabled());
	}

	@Test
	public void asksForTheCodeFirst() {
		type(R.id.login_et_account, "13800000001");
		fastLogin.getView().findViewById(R.id.login_btn_login).performClick();
		AppHost.run(300);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// No code was typed, so the page must stop before asking the server to check one; last
		// returns null when no call to that path was recorded.
		assertNull(server.last("/User/CheckFastLoginCode"));
	}
}
