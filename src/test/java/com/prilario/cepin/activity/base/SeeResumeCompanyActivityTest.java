/*
 * Checks that the screen listing companies that viewed a resume asks the server for that resume's
 * viewers and shows them. setUp logs in over HTTP directly against the stub's login endpoint and
 * stores the returned token and userId in preferences, so the screen's requests carry a token the
 * stub accepts. The test then inspects the recorded calls to see which endpoint was used and with
 * what parameters.
 */
package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 48: the companies that viewed my resume are asked for that resume, not the followed companies, and listed. */
@RunWith(RobolectricTestRunner.class)
public class SeeResumeCompanyActivityTest {

	private StubServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
		// Posting the credentials straight to the login endpoint avoids driving the login screen;
		// only the token from the reply is needed.
		HttpURLConnection login = (HttpURLConnection) new URL("http://app3.api-host.example/User/Login").openConnection();
		login.setDoOutput(true);
		login.getOutputStream().write("account=student01&password=abc123".getBytes(StandardCharsets.UTF_8));
		// The whole reply is read so that it can be parsed as JSON below.
		String body = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		PrefsUtils.putString(app, "userId", "10001");
		// The token is read from Data.TokenId in the login reply.
		PrefsUtils.putString(app, "tokenId",
				JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data").get("TokenId").getAsString());
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void asksForTheCompaniesThatViewedTheResume() throws Exception {
		Intent intent = new Intent(app, SeeResumeCompanyActivity.class);
		intent.putExtra("resumeId", "r10001");
		SeeResumeCompanyActivity screen = (SeeResumeCompanyActivity) AppHost.start(SeeResumeCompanyActivity.class, intent);
		// The wait covers the list request and the rendering of its rows.
		AppHost.run(2000);
		assertTrue(AppHost.texts(screen).contains("查看过我简历的"));
		// last returns the most recent recorded call to that path, and its params hold the
		// request's parameters.
		StubServer.Call call = server.last("/Resume/SearchCustomerList");
		assertEquals("r10001", call.params.get("resumeId"));
		assertEquals("10001", call.params.get("userId"));
		// null means FocusList was never requested, so the followed-companies list was not used in
		// place of the viewers list.
		assertNull(server.last("/Company/FocusList"));
		// The company name comes from the stub's answer, which shows the rows were filled from the
		// server reply.
		assertTrue(AppHost.texts(screen).contains("星辰科技有限公司"));
	}
}
