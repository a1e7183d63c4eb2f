/*
 * Runs the settings fragment inside the main screen under Robolectric against a stub server,
 * clicks its rows and checks the started intents, the confirmation dialogs, broadcasts, stored
 * preferences and the server-side user record. Each test starts from a reset stub server and a
 * freshly installed app host, and the host is closed afterwards. The answer helper advances
 * simulated time before it reads the latest dialog, so it must come right after the click that
 * opens one.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TFeedBackActivity;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The later rewrite's settings page, in the running main screen: version, rate, feedback, clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAboutTest {

	@Before
	public void setUp() throws Exception {
		// The reset clears server state that earlier tests left behind, such as a device token
		// added to a user.
		StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/**
	 * Runs 1200 ms so the dialog can appear, checks its content text, clicks the given button,
	 * then runs 300 ms more so the click's effect lands; it only ever looks at the most recent
	 * dialog.
	 */
	private static void answer(String expected, int button) {
		AppHost.run(1200);
		assertEquals(expected, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content))
				.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		AppHost.run(300);
	}

	/**
	 * Scans every broadcast the application has sent so far and returns true on the first whose
	 * action matches; the list is not consumed, so an earlier broadcast still counts later.
	 */
	private static boolean broadcast(String action) {
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (action.equals(sent.getAction()))
				return true;
		return false;
	}

	@Test
	public void settingsClearTheCacheAndLogOut() throws Exception {
		FragmentAbout page = new FragmentAbout();
		TRecommendActivity main = FragmentRecommendWorkTest.showInMain("student01", page);
		assertTrue(AppHost.texts(main).contains("当前版本：1.0"));

		page.getView().findViewById(R.id.toRate).performClick();
		assertEquals(Uri.parse("market://details?id=com.prilario.cepin"), AppHost.nextStarted(1000).getData());
		page.getView().findViewById(R.id.toFeedBack).performClick();
		assertEquals(TFeedBackActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());

		// Cancel is checked before sure because broadcasts accumulate; in the other order the
		// assertFalse would see the earlier clear broadcast.
		page.getView().findViewById(R.id.toClean).performClick();
		answer("你确定吗？清空缓存", R.id.cancel);
		assertFalse("cancel keeps the cache", broadcast("com.tablebase.com_clear_cache"));
		page.getView().findViewById(R.id.toClean).performClick();
		answer("你确定吗？清空缓存", R.id.sure);
		assertTrue(broadcast("com.tablebase.com_clear_cache"));

		// A token is stored on the server first, so that its clearing on logout can be observed
		// afterwards.
		StubServer.get().user("student01").addProperty("AppDeviceToken", "device-7f3a");
		Button exit = (Button) page.getView().findViewById(R.id.btn_exit);
		exit.performClick();
		answer("是否退出登录？", R.id.sure);
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("去登录", exit.getText().toString());
		assertFalse(PrefsUtils.getBoolean2(main, "is_logined", false));
		assertEquals("", PrefsUtils.getString2(main, "tokenId", ""));
		assertEquals("", PrefsUtils.getString2(main, "user_password", ""));
		assertEquals("", PrefsUtils.getString2(main, "platform", ""));
		// Gives the logout's server request time to complete before the user record is read.
		AppHost.run(1000);
		// the device no longer gets this account's pushes
		assertEquals("", StubServer.get().user("student01").get("AppDeviceToken").getAsString());
	}

	@Test
	public void withNoLoginTheExitButtonOpensTheLogin() throws Exception {
		FragmentAbout page = new FragmentAbout();
		// A null user shows the main screen without a login, so the button offers to log in.
		FragmentRecommendWorkTest.showInMain(null, page);
		Button exit = (Button) page.getView().findViewById(R.id.btn_exit);
		assertEquals("去登录", exit.getText().toString());
		exit.performClick();
		assertEquals(TLoginActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
	}
}
