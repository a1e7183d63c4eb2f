/*
 * Checks platform features across screens: sending and keeping feedback, the update check on the
 * about screen, the version and city reported at start, analytics log lines, and the
 * resume-default broadcast. Stub behaviour is steered by the system properties stub.update.status
 * and stub.location.city. tearDown clears both so one test's setting cannot reach the next. Most
 * tests reach the main screen through startLoggedIn, which saves the student01 login and follows
 * the splash.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 41 (feedback: write and send, kept on the device; the settings row), 44 (update check, version report), 45 (current city), 46 (analytics); NewMessageReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
		System.clearProperty("stub.update.status");
		System.clearProperty("stub.location.city");
	}

	/**
	 * Writes the same saved login as AccountSteps.startLoggedIn, for student01. The cast fails if
	 * the splash does not start the main screen within 12 s.
	 */
	private TRecommendActivity startLoggedIn() throws Exception {
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		return (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
	}

	@Test
	public void feedbackOpensFromTheMoreMenu() throws Exception {
		TRecommendActivity main = startLoggedIn();
		// item3 opens the more menu as a popup, which is then the application's latest popup
		// window.
		main.findViewById(R.id.actionbar_item3_view).performClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.btn_feedback).performClick();
		Intent feedback = AppHost.nextStarted(500);
		assertEquals(TFeedBackActivity.class.getName(), feedback.getComponent().getClassName());
		// Choosing feedback also dismisses the menu.
		assertFalse(menu.isShowing());
		Activity screen = AppHost.follow(feedback);
		// A single space counts as empty and is refused with a toast.
		send(screen, " ");
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		send(screen, "希望多一些北京的职位");
		send(screen, "搜索很好用");
		assertEquals(2, ((ListView) screen.findViewById(android.R.id.list)).getCount());

		// The screen is started again from the same intent, and the two sent texts still appear in
		// order, so they are kept on the device.
		screen = AppHost.start(TFeedBackActivity.class, feedback);
		ListView sent = (ListView) screen.findViewById(android.R.id.list);
		assertEquals("希望多一些北京的职位", sent.getItemAtPosition(0));
		assertEquals("搜索很好用", sent.getItemAtPosition(1));
	}

	/**
	 * Both views use android.R ids, so the feedback layout must provide edit, button1 and list.
	 */
	private static void send(Activity screen, String text) {
		((EditText) screen.findViewById(android.R.id.edit)).setText(text);
		screen.findViewById(android.R.id.button1).performClick();
	}

	@Test
	public void versionItemChecksForAnUpdateAndSaysTheResult() throws Exception {
		TAboutActivity about = (TAboutActivity) AppHost.start(TAboutActivity.class, new Intent(app, TAboutActivity.class));
		assertTrue(AppHost.texts(about).contains("当前版本：1.0"));

		System.setProperty("stub.update.status", "1");
		about.findViewById(R.id.toVersion).performClick();
		AppHost.run(100);
		// With the stub answering status 1, the toast says the installed version is current.
		assertEquals("您当前使用的为最新版本", ShadowToast.getTextOfLatestToast());

		System.setProperty("stub.update.status", "3");
		about.findViewById(R.id.toVersion).performClick();
		AppHost.run(100);
		assertEquals("检查更新超时", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts ensures the next assert sees a toast that the feedback row itself
		// produced while status is still 3.
		ShadowToast.reset();
		about.findViewById(R.id.toFeedBack).performClick();
		AppHost.run(100);
		assertEquals("检查更新超时", ShadowToast.getTextOfLatestToast());

		System.setProperty("stub.update.status", "0");
		about.findViewById(R.id.toVersion).performClick();
		AppHost.run(100);
		// Status 0 shows an alert dialog instead of a toast.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void mainScreenReportsTheAppVersionAndTheCurrentCity() throws Exception {
		System.setProperty("stub.location.city", "深圳市");
		TRecommendActivity main = startLoggedIn();
		// 1.5 s of looper time lets the start reports reach the stub before its record, keyed
		// 10001, is read.
		AppHost.run(1500);
		assertEquals("1.0", server.user("10001").get("AppVersion").getAsString());
		assertEquals("1", server.last("/ThridEdition/User/UpdateAppVersion").params.get("appType"));
		// The located city is written into the "city" preference.
		assertEquals("深圳市", PrefsUtils.getString2(main, "city", ""));
	}

	@Test
	public void screensAndActionsReachAnalytics() throws Exception {
		ShadowLog.clear();
		startLoggedIn();
		TAboutActivity about = (TAboutActivity) AppHost.start(TAboutActivity.class, new Intent(app, TAboutActivity.class));
		about.findViewById(R.id.toShare).performClick();
		// Closing the host first makes the about screen pause, so its onPause line is logged
		// before the logs are read.
		AppHost.close();
		List<String> said = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			said.add(item.msg);
		// Each analytics call is checked through its log line under the MobclickAgent tag; the
		// whole list is printed if one is missing.
		assertTrue(said.toString(), said.contains("onResume TStartActivity"));
		assertTrue(said.toString(), said.contains("onEvent into_recommendactivity"));
		assertTrue(said.toString(), said.contains("onPause TAboutActivity"));
		assertTrue(said.toString(), said.contains("onEvent tabout_activity_share"));
	}

	@Test
	public void resumeDefaultBroadcastMarksTheRecommendListForRefresh() throws Exception {
		TRecommendActivity main = startLoggedIn();
		assertEquals(0, main.recommendFragment.refreshFlag);
		// The broadcast alone, with no screen change, moves refreshFlag from 0 to 1.
		app.sendBroadcast(new Intent("com.prilario.setResumeDefault"));
		AppHost.run(100);
		assertEquals(1, main.recommendFragment.refreshFlag);
	}
}
