/*
 * Checks the exam web screens under Robolectric. One screen loads the given URL as is and shows
 * the action-bar share button. The other, for a logged-in user, rewrites the URL through the
 * site's #/atm entry and hides that button. Each screen is started with title and url extras, and
 * the loaded URL is read from the WebView's shadow.
 */
package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URLEncoder;

/** The later rewrite's exam pages: the page opened, with or without the share button. */
@RunWith(RobolectricTestRunner.class)
public class ExamWebScreensTest {

	/**
	 * The application context that install returns; it is used for intents and preferences.
	 */
	private Context app;

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void examPageWithShare() {
		Intent intent = new Intent(app, TExamWebForBackActivity.class);
		intent.putExtra("title", "职业性格测评");
		intent.putExtra("url", "http://www.assessment-portal.example/Exam/Start?userExamId=ue3001");
		TExamWebForBackActivity screen = (TExamWebForBackActivity) AppHost.start(TExamWebForBackActivity.class, intent);
		assertTrue(AppHost.texts(screen).contains("职业性格测评"));
		// The URL is loaded unchanged, with no app flags added.
		assertEquals("http://www.assessment-portal.example/Exam/Start?userExamId=ue3001",
				Shadows.shadowOf(screen.webView).getLastLoadedUrl());
		// actionbar_item1_view is the share button that this screen shows.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.actionbar_item1_view).getVisibility());
	}

	@Test
	public void speedExamPageOfALoggedInUserGoesThroughTheAppEntry() throws Exception {
		// These preferences are set before the screen starts because the URL rewrite checked below
		// depends on the logged-in user's id.
		PrefsUtils.putBoolean(app, "is_logined", true);
		PrefsUtils.putString(app, "userId", "10001");
		Intent intent = new Intent(app, TSpeedExamWebActivityNotNeedShare.class);
		intent.putExtra("title", "速测");
		intent.putExtra("url", "http://m.webapp.example/#/exam/1");
		TSpeedExamWebActivityNotNeedShare screen = (TSpeedExamWebActivityNotNeedShare) AppHost
				.start(TSpeedExamWebActivityNotNeedShare.class, intent);
		// Worked example: #/exam/1 gets ?isApp=1&isapp=1 appended and is URL-encoded. It is then
		// passed as target to #/atm on the same host, with userId=10001 taken from preferences.
		// URLEncoder.encode with a charset name throws a checked exception, hence throws Exception
		// on the method.
		assertEquals("http://m.webapp.example/#/atm?userId=10001&target="
				+ URLEncoder.encode("http://m.webapp.example/#/exam/1?isApp=1&isapp=1", "utf-8"),
				Shadows.shadowOf(screen.webView).getLastLoadedUrl());
		// This variant hides the share button.
		assertEquals(View.GONE, screen.findViewById(R.id.actionbar_item1_view).getVisibility());
	}
}
