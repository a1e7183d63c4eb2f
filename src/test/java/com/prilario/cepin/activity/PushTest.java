/*
 * Tests push registration and where a notification click leads. A stub registration id, read from
 * a system property, stands in for the device token; with a saved login it must reach the server
 * and preferences, without one it is only kept locally. Clicks are made through the push agent's
 * click handler with a custom text and extra pairs. With the app open, a click starts its target
 * directly, or goes through EmptyAty for the speed exam and the positions list. With the app
 * closed, a click starts the launcher with a PushMessageBundle, which the main screen then turns
 * into the target. The routed helper starts the main screen with a bundle and records the visible
 * fragment in a shared field.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.activity.resume.ResumeListActivity;
import com.prilario.cepin.base.EmptyAty;
import com.prilario.cepin.base.TCepinListActivity;
import com.prilario.cepin.base.TCompanyDetailActivity;
import com.prilario.cepin.base.TDeliverActivity;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TMessageActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.base.TStartActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.fragment.DeliverFragment;
import com.prilario.cepin.util.PrefsUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;

/** Job 43: push registration, and where a notification click leads with the app open and closed. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Opening this address by notification leads to the speed exam screen, not the plain web
	 * screen.
	 */
	private static final String SPEED_URL = "http://m.exam-hub.example/#/examcenter/desc?id=2";

	private StubServer server;
	/**
	 * The installed application, used for preferences, the push agent and the files directory.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
		// Cleared so a stub token or update status set in one test cannot reach later tests.
		System.clearProperty("stub.push.registrationId");
		System.clearProperty("stub.update.status");
	}

	/** A saved login, as a successful login leaves it. */
	private void saveLogin(boolean loggedIn) {
		// These are the preference keys a successful login writes; with is_logined false the
		// account is saved but the user counts as logged out.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		PrefsUtils.putBoolean(app, "is_logined", loggedIn);
	}

	private TRecommendActivity startApp() throws Exception {
		// The launcher may take up to 12000 before it starts the main screen, which is then
		// brought up.
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		return (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
	}

	/** The push service delivers a click on a notification with this custom text and extras. */
	private Intent click(String custom, String... extras) {
		// Takes every activity started so far off the queue, so the nextStarted below can only
		// return the one this click starts.
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		UMessage msg = new UMessage();
		msg.custom = custom;
		msg.extra = new HashMap<String, String>();
		// Extras come in key and value pairs; an odd count reads past the end of the array and
		// throws.
		for (int i = 0; i < extras.length; i += 2)
			msg.extra.put(extras[i], extras[i + 1]);
		PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
		// Null when the click starts no activity within 300.
		return AppHost.nextStarted(300);
	}

	private static void assertStarts(Class<? extends Activity> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void registersTheDeviceTokenOfTheLoggedInUser() throws Exception {
		System.setProperty("stub.push.registrationId", "device-7f3a");
		saveLogin(true);
		TRecommendActivity main = startApp();
		AppHost.run(1500);
		// A logged-in start sends the token to the server and keeps it under device_token2.
		assertEquals("device-7f3a", server.user("10001").get("AppDeviceToken").getAsString());
		assertEquals("device-7f3a", PrefsUtils.getString2(main, "device_token2", ""));
	}

	@Test
	public void withoutLoginTheTokenIsKeptButNotSent() throws Exception {
		System.setProperty("stub.push.registrationId", "device-7f3a");
		TRecommendActivity main = (TRecommendActivity) AppHost.start(TRecommendActivity.class,
				new Intent(app, TRecommendActivity.class));
		AppHost.run(1500);
		// Without a login the token is kept only under device_token.
		assertEquals("device-7f3a", PrefsUtils.getString2(main, "device_token", ""));
		// a logged-in report of an earlier test may still arrive; none goes out without a user
		for (StubServer.Call call : server.requests("/ThridEdition/User/UpdateAppDeviceToken"))
			assertFalse(call.params.getOrDefault("userId", "").isEmpty());
	}

	@Test
	public void clickWithTheAppOpenStartsTheTarget() throws Exception {
		saveLogin(true);
		startApp();

		Intent web = click("打开专题", "url", "http://m.webapp.example/topic/7", "title", "专题", "isConnectLink", "true");
		assertStarts(TWebActivity.class, web);
		assertEquals("http://m.webapp.example/topic/7", web.getStringExtra("url"));
		assertTrue(web.getBooleanExtra("isConnectLink", false));
		assertStarts(ResumeListActivity.class, click("我的简历"));
		assertStarts(TCepinListActivity.class, click("测一测"));
		Intent post = click("职位详情", "postId", "p1001", "positionType", "1", "companyId", "c1001");
		assertStarts(TDetailsActivity.class, post);
		assertEquals("p1001", post.getStringExtra("postId"));
		assertEquals("c1001", post.getStringExtra("companyId"));
		assertEquals("c1001", click("企业详情", "companyId", "c1001").getStringExtra("companyId"));
		Intent search = click("搜索筛选", "wordView", "java", "regionView", "0101");
		assertStarts(SearchActivity.class, search);
		assertEquals("java", search.getBundleExtra("PushMessageBundle").getString("workkey"));
		assertEquals("0101", search.getBundleExtra("PushMessageBundle").getString("regionKey"));
		assertStarts(TDeliverActivity.class, click("OpenApplyList"));
		Intent message = click("OpenSingleMessage", "MessageId", "m2001");
		assertStarts(TMessageActivity.class, message);
		assertEquals("m2001", message.getStringExtra("MsgId"));

		// through EmptyAty: the speed exam for a logged-in user, the positions list
		Intent speed = click("打开专题", "url", SPEED_URL, "title", "测速");
		// The speed exam is not opened directly: the click goes to EmptyAty with tag 3, which then
		// starts the exam for a logged-in user.
		assertEquals("3", speed.getStringExtra("tag"));
		AppHost.follow(speed);
		Intent exam = AppHost.nextStarted(300);
		assertStarts(TSpeedExamWebActivity.class, exam);
		assertEquals(SPEED_URL, exam.getStringExtra("url"));
		// The positions list also goes through EmptyAty, which brings up the main screen.
		AppHost.follow(click("职位列表"));
		assertStarts(TRecommendActivity.class, AppHost.nextStarted(300));
		assertStarts(EmptyAty.class, click("登录页"));

		// an update notice checks for an update; one is found
		System.setProperty("stub.update.status", "0");
		// An update notice starts no activity; with stub status 0 an update is found and a dialog
		// shows.
		assertNull(click("更新应用"));
		AppHost.run(200);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void speedExamFromEmptyAtyAsksALoggedOutUserToLogIn() throws Exception {
		// EmptyAty is started as a click would start it, but with no saved login.
		Intent intent = new Intent(app, EmptyAty.class).putExtra("tag", "3").putExtra("url", SPEED_URL);
		Activity empty = AppHost.start(EmptyAty.class, intent);
		// A logged-out user gets a dialog asking to log in, and no exam screen starts.
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertTrue(!empty.isFinishing());
		assertNull(AppHost.nextStarted(200));
	}

	@Test
	public void clickWithTheAppClosedGoesThroughTheLauncher() throws Exception {
		saveLogin(true);
		// Without open.txt the app counts as closed, so the click is sent to the launcher.
		assertTrue(!new File(app.getFilesDir(), "open.txt").exists());
		Intent launcher = click("职位详情", "postId", "p1001", "positionType", "1", "companyId", "c1001");
		assertStarts(TStartActivity.class, launcher);
		AppHost.follow(launcher);
		Intent main = AppHost.nextStarted(12000);
		assertStarts(TRecommendActivity.class, main);
		AppHost.follow(main);
		Intent post = AppHost.nextStarted(300);
		assertStarts(TDetailsActivity.class, post);
		// When the app is closed the ids reach the detail screen inside the bundle, not as plain
		// extras.
		assertEquals("p1001", post.getBundleExtra("PushMessageBundle").getString("postId"));
	}

	/** What the main screen opens for each kind of notification when the launcher hands the bundle on. */
	@Test
	public void mainScreenRoutesEachKindOfClosedAppClick() throws Exception {
		saveLogin(true);
		assertStarts(TWebActivity.class, routed(click("打开专题", "url", "http://m.webapp.example/topic/7", "title", "专题")));
		Intent speed = routed(click("打开专题", "url", SPEED_URL, "title", "测速"));
		assertStarts(TSpeedExamWebActivity.class, speed);
		// The speed exam opened from a closed-app click is marked isCepin.
		assertTrue(speed.getBooleanExtra("isCepin", false));
		assertStarts(ResumeListActivity.class, routed(click("我的简历")));
		assertStarts(TCepinListActivity.class, routed(click("测一测")));
		assertStarts(TCompanyDetailActivity.class, routed(click("企业详情", "companyId", "c1001")));
		Intent search = routed(click("搜索筛选", "wordView", "java"));
		assertEquals("java", search.getBundleExtra("PushMessageBundle").getString("workkey"));
		assertEquals("m2001", routed(click("OpenSingleMessage", "MessageId", "m2001")).getStringExtra("MsgId"));
		// The positions list opens no activity from the main screen.
		assertNull(routed(click("职位列表")));

		routed(click("OpenApplyList"));
		// The apply list opens no activity either; instead the main screen shows the delivery
		// fragment.
		assertTrue(shown instanceof DeliverFragment);

		// Logged out, a login-page notice must open the login screen.
		PrefsUtils.putBoolean(app, "is_logined", false);
		assertStarts(TLoginActivity.class, routed(click("登录页")));
	}

	/**
	 * The visible fragment left by the last routed call.
	 */
	private Fragment shown;

	/** Starts the main screen with the launcher's bundle, as TStartActivity hands it on; returns what it opens. */
	private Intent routed(Intent launcher) {
		assertStarts(TStartActivity.class, launcher);
		Bundle bundle = launcher.getBundleExtra("PushMessageBundle");
		TRecommendActivity main = (TRecommendActivity) AppHost.start(TRecommendActivity.class,
				new Intent(app, TRecommendActivity.class).putExtra("PushMessageBundle", bundle));
		// Null when the main screen opens no activity for the bundle.
		Intent target = AppHost.nextStarted(200);
		// If several fragments are visible, the last one found is kept.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f.isVisible())
				shown = f;
		// Closing the host and deleting open.txt puts the app back in the closed state, so the
		// next click goes through the launcher again.
		AppHost.close();
		new File(app.getFilesDir(), "open.txt").delete();
		return target;
	}
}
