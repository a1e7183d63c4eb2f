/*
 * Covers the older shell screens against the stub server with a student logged in. The main screen
 * shows its guide text, starts the flash screen and two services, and its sidebar closes on a tap.
 * The preference guide saves the choices as a subscription, and forgotten password, user info and
 * feedback each validate their input before sending. The flash screen closes on a swipe, and
 * system messages are marked read, open in a detail view and send a broadcast on leaving. The
 * agreement page loads its web view. Local validation failures are asserted right after the click,
 * before any AppHost.run, because their toast appears on the click itself.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.server.DynamicService;
import com.prilario.cepin.server.PersonRecordService;
import com.prilario.cepin.widget.EditTextWithLogin;
import com.prilario.cepin.widget.SidebarLayout;
import com.prilario.cepin.widget.TextEditLayout;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 60: the old shell (main screen, preference guide, forgotten password, user info, feedback, system messages, agreement). */
@RunWith(RobolectricTestRunner.class)
public class OldShellTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void mainScreenShowsTheGuideStartsItsServicesAndTheFlashOnce() throws Exception {
		MainActivity main = (MainActivity) AppHost.start(MainActivity.class, new Intent());
		AppHost.run(500);
		assertTrue(AppHost.texts(main).contains("面试技巧"));
		// The flash screen is the first activity the main screen starts, and the services follow
		// in the asserted order, DynamicService before PersonRecordService.
		assertEquals(TBFlashActivity.class.getName(), AppHost.nextStarted(500).getComponent().getClassName());
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(DynamicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(PersonRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// a tap on the opened sidebar closes it
		SidebarLayout sidebar = (SidebarLayout) main.findViewById(R.id.dl);
		sidebar.openSidebar(false);
		assertEquals(SidebarLayout.Status.Open, sidebar.getStatus());
		((android.view.ViewGroup) main.findViewById(R.id.sidebar)).getChildAt(0).performClick();
		// AppHost.frames is used here instead of run, giving the sidebar's close time to finish
		// before its status is read.
		AppHost.frames(main, 1000);
		assertEquals(SidebarLayout.Status.Close, sidebar.getStatus());

		AppHost.start(MainActivity.class, new Intent());
		// A second start of the main screen launches nothing within 300 ms, so the flash is shown
		// only once.
		assertEquals(null, AppHost.nextStarted(300));
	}

	@Test
	public void preferenceGuideSavesTheChoicesAsTheSubscription() throws Exception {
		TBFavouriteActivity guide = (TBFavouriteActivity) AppHost.start(TBFavouriteActivity.class, new Intent());
		GridView regions = (GridView) guide.findViewById(R.id.content).findViewById(R.id.gridview);
		// Position 2 in the region grid is stored as address 1.5.1, and position 2 in the type
		// grid as jobPropertys 4, as the asserts below check.
		shadowOf(regions).performItemClick(2);
		// Two next calls follow each choice before the following grid is read from the same
		// content container.
		guide.next(null);
		guide.next(null);
		GridView types = (GridView) guide.findViewById(R.id.content).findViewById(R.id.gridview);
		shadowOf(types).performItemClick(2);
		guide.next(null);
		guide.next(null);
		AppHost.run(1000);
		assertEquals(MainActivity.class.getName(), AppHost.nextStarted(500).getComponent().getClassName());
		assertEquals("1.5.1", server.user("10001").getAsJsonObject("PositionSubscribe").get("address").getAsString());
		assertEquals("4", server.user("10001").getAsJsonObject("PositionSubscribe").get("jobPropertys").getAsString());
	}

	@Test
	public void forgotPasswordChecksTheMailThenSendsIt() throws Exception {
		TBForgotActivity forgot = (TBForgotActivity) AppHost.start(TBForgotActivity.class, new Intent());
		EditText email = ((EditTextWithLogin) forgot.findViewById(R.id.back_email)).getEditText();
		email.setText("student01");
		// Input without an email shape is rejected locally. A well-formed but unknown address gets
		// the server's not-registered reply. Only the registered address closes the screen and
		// stores one password mail.
		forgot.findViewById(R.id.forgot_commit).performClick();
		assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		email.setText("nobody@mail.example");
		forgot.findViewById(R.id.forgot_commit).performClick();
		AppHost.run(1000);
		assertEquals("该邮箱尚未注册", ShadowToast.getTextOfLatestToast());
		email.setText("student01@mail.example");
		forgot.findViewById(R.id.forgot_commit).performClick();
		AppHost.run(1000);
		assertTrue(forgot.isFinishing());
		assertEquals(1, server.user("10001").getAsJsonArray("PasswordMails").size());
	}

	@Test
	public void userInfoShowsTheProfileAndSavesTheNickname() throws Exception {
		UserInfoActivity info = (UserInfoActivity) AppHost.start(UserInfoActivity.class, new Intent());
		AppHost.run(1000);
		TextEditLayout nickname = (TextEditLayout) info.findViewById(R.id.tv_nickname);
		assertEquals("小明", nickname.getEdit());
		assertEquals("13800000001", ((TextEditLayout) info.findViewById(R.id.tv_mobile)).getEdit());
		// An empty nickname fails the format check before any save, and the new nickname is then
		// read back from the stored UserName.
		nickname.setEditText("");
		info.findViewById(R.id.btn_save).performClick();
		assertEquals("昵称格式不正确", ShadowToast.getTextOfLatestToast());
		nickname.setEditText("小明同学");
		info.findViewById(R.id.btn_save).performClick();
		AppHost.run(1000);
		assertTrue(info.isFinishing());
		assertEquals("小明同学", server.user("10001").get("UserName").getAsString());
	}

	@Test
	public void feedbackChecksTheContactThenSendsIt() throws Exception {
		FeedBackActivity feedback = (FeedBackActivity) AppHost.start(FeedBackActivity.class, new Intent());
		((EditText) feedback.findViewById(R.id.edit_content)).setText("希望多一些实习职位");
		((EditText) feedback.findViewById(R.id.edit_email)).setText("abc");
		// abc is neither a phone number nor an email, so submit shows the input error, and exactly
		// one Feedback request is recorded after the valid number is entered.
		feedback.submit(null);
		assertEquals("手机或者邮箱输入有误", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.edit_email)).setText("13800000001");
		feedback.submit(null);
		AppHost.run(1000);
		assertEquals(1, server.requests("/User/Feedback").size());
		assertEquals("希望多一些实习职位", server.last("/User/Feedback").params.get("content"));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void flashClosesOnASwipe() throws Exception {
		TBFlashActivity flash = (TBFlashActivity) AppHost.start(TBFlashActivity.class, new Intent());
		// A 5-pixel move, from 300,500 to 305,505, leaves the flash screen open, while a 200-pixel
		// leftward move, from 300 to 100, finishes it; the close threshold lies between the two.
		flash.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 500, 0));
		flash.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 305, 505, 0));
		assertTrue(!flash.isFinishing());
		flash.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_DOWN, 300, 500, 0));
		flash.onTouchEvent(android.view.MotionEvent.obtain(0, 30, android.view.MotionEvent.ACTION_UP, 100, 500, 0));
		assertTrue(flash.isFinishing());
	}

	@Test
	public void systemMessagesAreListedAsReadAndOneOpensInFull() throws Exception {
		SysMsgActivity messages = (SysMsgActivity) AppHost.start(SysMsgActivity.class, new Intent());
		AppHost.run(1000);
		assertTrue(AppHost.texts(messages).contains("您投递的简历已被查看"));
		assertTrue(AppHost.texts(messages).contains("欢迎使用"));
		// Opening the list marks every stored message as read: at least one IsRead is true and
		// none is false.
		assertTrue(server.user("10001").get("Messages").toString().contains("\"IsRead\":true"));
		assertTrue(!server.user("10001").get("Messages").toString().contains("\"IsRead\":false"));

		ListView list = ((PullToRefreshListView) messages.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The click at getHeaderViewsCount skips the pull-to-refresh header, so the first message
		// row opens.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		SysMsgDetailActivity detail = (SysMsgDetailActivity) AppHost.follow(AppHost.nextStarted(500));
		assertTrue(AppHost.texts(detail).contains("您投递的简历已被查看"));
		assertTrue(AppHost.texts(detail).contains("示例科技有限公司查看了你投递的简历"));
		assertTrue(AppHost.texts(detail).contains("2026-12-10"));

		messages.onBackPressed();
		Intent looked = null;
		// Leaving the list broadcasts intent.dynamic.look with the system-message sign; the last
		// such broadcast is kept and its sign is compared.
		for (Intent sent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("intent.dynamic.look".equals(sent.getAction()))
				looked = sent;
		assertEquals(DynamicType.SYS_MSG.getSign(), looked.getStringExtra("dynamic.unique.sign"));
	}

	@Test
	public void agreementShowsTheServiceTerms() throws Exception {
		UserAgreementActivity agreement = (UserAgreementActivity) AppHost.start(UserAgreementActivity.class, new Intent());
		assertTrue(AppHost.texts(agreement).contains("服务条款"));
		assertEquals("http://www.assessment-portal.example/Home/ServiceProtocol",
				shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
