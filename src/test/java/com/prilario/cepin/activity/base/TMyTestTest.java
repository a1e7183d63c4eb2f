/*
 * Checks the "my tests" screen for a user with no finished exams: its first tab lists the
 * assessments companies invited the user to. setUp stores a CEPIN login in preferences and fetches
 * a live token by posting directly to the stub's login endpoint, so the screen's requests are
 * accepted. The test reads every visible text and the recorded invite-list call.
 */
package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** "My tests" of a new user (no finished exams yet): the assessments companies invited the user to, on the first tab. */
@RunWith(RobolectricTestRunner.class)
public class TMyTestTest {

	private StubServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
		// The platform, account and password are stored alongside the token, so the stored login
		// is complete.
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "newbie02");
		PrefsUtils.putString(app, "user_password", "abc123");
		PrefsUtils.putString(app, "userId", "10002");
		HttpURLConnection login = (HttpURLConnection) new URL("http://app3.api-host.example/User/Login").openConnection();
		login.setDoOutput(true);
		login.getOutputStream().write("account=newbie02&password=abc123".getBytes(StandardCharsets.UTF_8));
		String body = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The token comes from Data.TokenId of the login reply, as in the other tests that log in
		// this way.
		PrefsUtils.putString(app, "tokenId",
				JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data").get("TokenId").getAsString());
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void listsTheInvitedAssessments() throws Exception {
		TMyTest screen = (TMyTest) AppHost.start(TMyTest.class, new Intent(app, TMyTest.class));
		// 3000 ms lets the screen load its tabs and the invite list.
		AppHost.run(3000);
		List<String> texts = AppHost.texts(screen);
		assertTrue(texts.contains("邀请的测评"));
		// Passing texts.toString() as the message prints every visible text when the assertion
		// fails. The row joins company and position with two spaces.
		assertTrue(texts.toString(), texts.contains("示例科技有限公司  Android开发工程师"));
		assertTrue(texts.contains("星辰网络  Java开发实习生"));
		// The invite list is requested for the stored userId 10002.
		assertEquals("10002", server.last("/Evaluation/GetInviteList").params.get("userId"));
	}
}
