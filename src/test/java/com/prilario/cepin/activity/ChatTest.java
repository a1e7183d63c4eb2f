/*
 * Tests the chat features built on RongIM, using the stub server. The first test starts
 * RongConnectService with its connect action and expects one token request and a connected status.
 * It then clicks a user's portrait through the registered conversation listener and checks that a
 * read-only UserInfoActivity opens for that user. The second test opens a chat from a position's
 * recruiter and checks that the server saved the position with the target user. A later chat with
 * that recruiter then shows where it started and links back to the position.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.rong.RongActivity;
import com.prilario.cepin.rong.RongConnectService;
import com.prilario.cepin.widget.TextEditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** Job 57: chat with a recruiter, from a position, on the chat service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private StubServer server;
	/**
	 * Kept as a field so that tearDown destroys the service only when a test built it.
	 */
	private ServiceController<RongConnectService> service;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		if (service != null)
			service.destroy();
		AppHost.close();
	}

	@Test
	public void connectsWithTheTokenAndAPortraitOpensThatUser() throws Exception {
		service = Robolectric.buildService(RongConnectService.class, new Intent(RongConnectService.ACTION_CONNECT)).create()
				.startCommand(0, 1);
		AppHost.run(1000);
		assertEquals(1, server.requests("/Rongcloud/GetToken").size());
		assertEquals(RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

		// The listener is the one the app registered with RongIM; calling it directly acts as a
		// tap on the portrait.
		RongIM.getConversationBehaviorListener().onClickUserPortrait(service.get(), RongIMClient.ConversationType.PRIVATE,
				new RongIMClient.UserInfo("10002", "新同学", ""));
		Application app = RuntimeEnvironment.getApplication();
		// The started activity is read from the application's shadow, because a service context,
		// not an activity, started it.
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		UserInfoActivity info = (UserInfoActivity) AppHost.follow(profile);
		AppHost.run(1000);
		assertEquals("新同学", ((TextEditLayout) info.findViewById(R.id.tv_nickname)).getEdit());
		// The hidden save button shows that another user's profile opens read-only.
		assertEquals(View.GONE, info.findViewById(R.id.btn_save).getVisibility());
	}

	@Test
	public void theChatKeepsThePositionItStartedFrom() throws Exception {
		Intent position = new Intent();
		position.putExtra("post_id", "p1001");
		PostDetailActivity detail = (PostDetailActivity) AppHost.start(PostDetailActivity.class, position);
		AppHost.run(1000);
		// The recruiter card is the first child of the first child of hl_scroll.
		View recruiter = ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.hl_scroll)).getChildAt(0)).getChildAt(0);
		assertEquals("张经理", ((TextView) recruiter.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(recruiter.isShown());
		recruiter.performClick();
		RongActivity chat = (RongActivity) AppHost.follow(AppHost.nextStarted(500));
		AppHost.run(1000);
		assertTrue(AppHost.texts(chat).contains("张经理"));
		// Opening the chat records the position and the recruiter on the server, which lets the
		// later chat show its origin.
		assertEquals("p1001", server.last("/Rongcloud/SavePosition").params.get("PositionId"));
		assertEquals("hr1001", server.last("/Rongcloud/SavePosition").params.get("TargetUserId"));

		// This chat is started with only UserId and UserName and no post id, yet it still shows
		// the position saved above.
		Intent again = new Intent(RuntimeEnvironment.getApplication(), RongActivity.class);
		again.putExtra("UserId", "hr1001");
		again.putExtra("UserName", "张经理");
		chat = (RongActivity) AppHost.start(RongActivity.class, again);
		AppHost.run(1000);
		assertTrue(AppHost.texts(chat).contains("对话发起自  星辰科技有限公司(Java开发工程师) 岗位"));
		// The position banner opens the position detail with the same post_id.
		chat.findViewById(R.id.post_view).performClick();
		Intent open = AppHost.nextStarted(500);
		assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1001", open.getStringExtra("post_id"));
	}
}
