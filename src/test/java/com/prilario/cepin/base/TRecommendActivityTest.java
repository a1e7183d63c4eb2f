/*
 * Tests the main recommend screen, reached the way the app reaches it: a login is saved in
 * preferences, TStartActivity is started, and the next activity it starts is followed. The tests
 * check the drawer menu, the badge counts fed by polling, and the user's name loaded when the
 * drawer opens. They also check a re-login and retry after the stub expires tokens. A refused
 * re-login must end in an error toast, with no further login attempts.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.LoggedIn;
import com.prilario.cepin.adapter.SlidMenuAdapter;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.fragment.RecommendJobFragment;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the main screen, its drawer, the user's name and the badge counts. */
@RunWith(RobolectricTestRunner.class)
public class TRecommendActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	/** Reaches the main screen as the program does: a start with a saved login. */
	private TRecommendActivity startLoggedIn() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// With is_first_use false the start screen skips its first-use path, and the saved
		// platform, account and password let it log in on its own.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		// 12000 ms is allowed for the start screen to log in and start the main screen.
		return (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void drawerShowsMenuUserNameAndBadges() throws Exception {
		TRecommendActivity main = startLoggedIn();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RecommendJobFragment);
		ListView menu = (ListView) main.findViewById(R.id.drawer_list);
		SlidMenuAdapter adapter = (SlidMenuAdapter) menu.getAdapter();
		assertEquals(8, adapter.getCount());
		// Index 1 is the recommendation entry among the 8 rows, while indices 3 and 5 carry the
		// unread-message and delivery badges.
		assertEquals("职位推荐", main.getString(adapter.getSlidbars().get(1).getStrId()));

		// polling /Common/CollectionStatus: one unread message, two deliveries
		AppHost.run(1500);
		assertEquals(1, adapter.getSlidbars().get(3).getNum());
		assertEquals(2, adapter.getSlidbars().get(5).getNum());

		// the action bar's icon opens the drawer, which loads the user
		main.findViewById(R.id.actionbar_icon).performClick();
		AppHost.frames(main, 1500);
		assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.drawer_view)));
		assertEquals("王小明", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		assertEquals("10001", server.last("/User/Get").params.get("userId"));
	}

	@Test
	public void expiredTokenLogsInAgainAndRetries() throws Exception {
		TRecommendActivity main = startLoggedIn();
		AppHost.run(500);
		// The token and the login count are captured before the expiry, so the test can show that
		// a new login happened and that a different token was saved.
		String oldToken = PrefsUtils.getString2(main, "tokenId", "");
		int logins = server.requests("/User/Login").size();
		server.expireTokens();

		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.drawer_view), false);
		AppHost.run(2500);
		assertEquals("王小明", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		assertEquals("student01", server.last("/User/Login").params.get("account"));
		assertTrue(server.requests("/User/Login").size() > logins);
		assertNotEquals(oldToken, PrefsUtils.getString2(main, "tokenId", ""));
	}

	@Test
	public void aRefusedLoginAgainEndsTheRequestWithAnError() throws Exception {
		LoggedIn.as("student01", "abc123");
		android.content.Context app = RuntimeEnvironment.getApplication();
		PrefsUtils.putString(app, "user_account", "student01");
		// A saved password that no longer matches makes the re-login fail after the stub expires
		// the session's token.
		PrefsUtils.putString(app, "user_password", "changed-elsewhere");
		server.expireTokens();

		AppHost.start(TUserInfoActivity.class, new Intent());
		AppHost.run(2500);
		assertEquals("网络连接超时，请重试", ShadowToast.getTextOfLatestToast());
		// The login count is taken after the error and compared a second later; equal counts show
		// the failed re-login is not retried in a loop.
		int logins = server.requests("/User/Login").size();
		AppHost.run(1000);
		assertEquals("no endless logins", logins, server.requests("/User/Login").size());
	}
}
