/*
 * Robolectric tests of the launcher start screen: the first start with its database copy, device
 * report and intro pages; the advert with its countdown; and auto-login from saved preferences.
 * launch starts TStartActivity the way the launcher does. saveLogin writes the preferences the
 * start reads: not first use, platform CEPIN, account and password. The next started intent shows
 * where the start went: the intro, the advert page, the main screen or DetailLeaderActivity.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Jobs 1-4: splash, splash advert, first use, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class TStartActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	private static Activity launch() {
		// ACTION_MAIN with CATEGORY_LAUNCHER matches the launcher's own intent.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return AppHost.start(TStartActivity.class, intent);
	}

	private static void saveLogin(String account, String password) {
		android.content.Context app = RuntimeEnvironment.getApplication();
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", account);
		PrefsUtils.putString(app, "user_password", password);
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void firstStartCopiesDatabaseReportsDeviceAndShowsIntro() throws Exception {
		Activity start = launch();
		// The skip-advert view exists as soon as the screen starts.
		assertNotNull(start.findViewById(R.id.fly_skip_ad));

		// With no saved preferences this is a first start, so the intro opens.
		Intent next = AppHost.nextStarted(5000);
		assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
		AppHost.run(500); // the timer thread that started the intro saves the first use after it
		// The bundled database was copied to databases/base.db and flagged with v16_copysucceed,
		// OpenApp reported the device IMEI as UUID, and is_first_use is now false.
		assertTrue(new File(AppHost.DATA_DIR + "/databases/base.db").length() > 0);
		assertTrue(PrefsUtils.getBoolean2(start, "v16_copysucceed", false));
		assertEquals(AppHost.IMEI, server.last("/Common/OpenApp").params.get("UUID"));
		assertFalse(PrefsUtils.getBoolean2(start, "is_first_use", true));

		// intro pages, then the login page
		Activity intro = AppHost.follow(next);
		ViewPager pager = (ViewPager) intro.findViewById(R.id.viewPager);
		// There are four intro pages; on the last one, index 3, the dots hide and the login button
		// shows.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		AppHost.run(200);
		assertEquals(View.GONE, intro.findViewById(R.id.dotsview).getVisibility());
		assertTrue(intro.findViewById(R.id.login_btn_login).isShown());
	}

	@Test
	public void advertShowsWithCountdownAndOpensItsPage() throws Exception {
		// Not the first use and no saved login, so the start shows the advert.
		PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_use", false);
		Activity start = launch();
		// After 3.5 seconds the skip view is visible and its countdown label reads a whole number
		// from 1 to 5.
		AppHost.run(3500);
		assertEquals(View.VISIBLE, start.findViewById(R.id.fly_skip_ad).getVisibility());
		int left = Integer.parseInt(((android.widget.TextView) start.findViewById(R.id.tv_skip_delay)).getText().toString());
		assertTrue(left >= 1 && left <= 5);

		// Tapping the advert opens its page in TAdDetailActivity, with the address in the url
		// extra, and finishes the start screen.
		start.findViewById(R.id.bt_activity_login).performClick();
		Intent page = AppHost.nextStarted(1000);
		assertEquals(TAdDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://m.jobsite.example/campus", page.getStringExtra("url"));
		assertTrue(start.isFinishing());
	}

	@Test
	public void savedLoginLogsInAgainAndOpensMainScreen() throws Exception {
		saveLogin("student01", "abc123");
		launch();
		// Twelve seconds covers the start delay and the login.
		Intent next = AppHost.nextStarted(12000);
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("student01", server.last("/User/Login").params.get("account"));
		assertEquals("10001", PrefsUtils.getString2(RuntimeEnvironment.getApplication(), "userId", ""));
	}

	@Test
	public void accountWithoutResumeGoesToDetailLeader() throws Exception {
		// newbie02 has no resume, so the start sends it to DetailLeaderActivity.
		saveLogin("newbie02", "abc123");
		launch();
		assertEquals(DetailLeaderActivity.class.getName(), AppHost.nextStarted(12000).getComponent().getClassName());
	}

	@Test
	public void failedLoginGoesOnToMainScreen() throws Exception {
		// A failed auto-login still reaches the main screen but saves no token.
		saveLogin("student01", "wrong-password");
		launch();
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(12000).getComponent().getClassName());
		assertEquals("", PrefsUtils.getString2(RuntimeEnvironment.getApplication(), "tokenId", ""));
	}
}
