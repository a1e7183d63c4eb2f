/*
 * Runs SmallCepinFragment against the stub server. loggedIn() stores the session the fragment
 * reads, and open() attaches the fragment and lets its list request run. Each test then reads the
 * adapter or the screen texts, taps, and takes the started intent from AppHost.nextStarted. setUp
 * resets the server and installs the app host before every test, and tearDown closes the host.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TCepinListActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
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

/**
 * My micro exams (SmallCepinFragment): no screen of the first commit hosts it, so a plain FragmentActivity does.
 * A finished exam opens its report, an unfinished one the exam; with none the page offers the exam list.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallCepinFragmentTest {

	private StubServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** The session a login leaves in the preferences. */
	private void loggedIn(String account, String userId) throws Exception {
		// Only the token comes from the login answer; userId is written from the argument, so a
		// test can check that later requests carry exactly that id.
		HttpURLConnection login = (HttpURLConnection) new URL("http://app3.api-host.example/User/Login").openConnection();
		login.setDoOutput(true);
		// setDoOutput(true) plus writing the form body makes this a POST; the password is the same
		// for every account.
		login.getOutputStream().write(("account=" + account + "&password=abc123").getBytes(StandardCharsets.UTF_8));
		String body = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		PrefsUtils.putString(app, "userId", userId);
		PrefsUtils.putString(app, "tokenId",
				JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data").get("TokenId").getAsString());
		PrefsUtils.putBoolean(app, "is_logined", true);
	}

	private SmallCepinFragment open() {
		FragmentActivity host = (FragmentActivity) AppHost.start(FragmentActivity.class, new Intent(app, FragmentActivity.class));
		SmallCepinFragment page = new SmallCepinFragment();
		// commitNow attaches the fragment and builds its view before returning, so findViewById
		// works as soon as open() returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		// Gives queued work, the exam-list request included, its turn before the tests read the
		// adapter.
		AppHost.run(2000);
		return page;
	}

	@Test
	public void finishedExamOpensItsReport() throws Exception {
		loggedIn("student01", "10001");
		SmallCepinFragment page = open();
		assertEquals(2, page.adapter.getCount());
		// The list request carries the id loggedIn stored, showing the fragment takes userId from
		// the preferences.
		assertEquals("10001", server.last("/ThridEdition/User/ExamList").params.get("userId"));

		JobCepingFragmentTest.tapRow(page, "职业性格测评");
		Intent report = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), report.getComponent().getClassName());
		// The report address carries the tapped exam's id, so opening the wrong row fails here.
		assertEquals("http://m.testhub.example/#/report?id=ue1001", report.getStringExtra("url"));
	}

	@Test
	public void withoutExamsOffersTheExamList() throws Exception {
		loggedIn("newbie02", "10002");
		SmallCepinFragment page = open();
		List<String> texts = AppHost.texts(page.getActivity());
		// The whole text list is the failure message, to show what the page displayed instead.
		assertTrue(texts.toString(), texts.contains("你还没有做过测评"));
		page.getView().findViewById(R.id.btn_empty_reload).performClick();
		// The empty page reuses the reload button's id but labels it as an offer to take a test,
		// and clicking it opens the exam list.
		assertEquals("马上测一下", ((android.widget.Button) page.getView().findViewById(R.id.btn_empty_reload)).getText().toString());
		assertEquals(TCepinListActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
	}
}
