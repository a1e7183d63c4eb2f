/*
 * Follows a pushed web page from app launch to the web screen, then exercises the page's calls
 * into the app. The start screen is launched with a push bundle and a stored CEPIN login; it leads
 * to TRecommendActivity, and following that screen starts TWebActivity with the pushed title and
 * URL. The test then calls the JavaScript bridge methods directly and checks the screen each one
 * starts, and that pageFinish closes the web screen.
 */
package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TCompanyDetailActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TStartActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 35: a web page pushed while the app is closed, shown with the login link, and its calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class TWebActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void pushedPageOpensThroughTheStartAndCallsTheApp() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// These preferences let the start screen go straight on with the stored account instead of
		// stopping at a first-use or login screen.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		// what the push handler hands the launcher when the app is closed
		Bundle push = new Bundle();
		push.putString("activityName", "com.prilario.cepin.activity.base.TWebActivity");
		push.putString("url", "http://m.portal.example/#/examcenter/list");
		push.putString("title", "测评专题");
		push.putBoolean("isConnectLink", true);
		// The push bundle travels under the "PushMessageBundle" extra of a main-action intent.
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("PushMessageBundle", push));
		// 12000 ms covers the start screen's delay and its login before the next screen is
		// started.
		Intent next = AppHost.nextStarted(12000);
		assertEquals(TRecommendActivity.class.getName(), next.getComponent().getClassName());
		// The web screen is started only once the recommend screen is running, so that screen has
		// to be followed first.
		AppHost.follow(next);
		next = AppHost.nextStarted(1000);
		assertEquals(TWebActivity.class.getName(), next.getComponent().getClassName());
		TWebActivity web = (TWebActivity) AppHost.follow(next);
		assertEquals("测评专题", ((TextView) web.findViewById(R.id.actionbar_title)).getText().toString());
		// Worked example: #/examcenter/list gets ?isApp=1&isapp=1 appended, is URL-encoded, and
		// becomes the target of #/atm. The userId 10001 comes from the stored login.
		assertEquals("http://m.portal.example/#/atm?userId=10001&target=http%3A%2F%2Fm.portal.example%2F%23%2Fexamcenter%2Flist%3FisApp%3D1%26isapp%3D1",
				shadowOf(web.webView).getLastLoadedUrl());

		// "jsObj" is the name under which the bridge is registered on the WebView.
		TWebActivity.WebBridge page = (TWebActivity.WebBridge) shadowOf(web.webView).getJavascriptInterface("jsObj");
		// The page sends the search keys as one JSON string; they arrive as separate strings in
		// SearchActivity's PushMessageBundle.
		page.manySearchOnAndroid("{\"workkey\":\"java\",\"regionKey\":\"0101\",\"salaryKey\":\"3\"}");
		AppHost.run(200);
		next = AppHost.nextStarted(500);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		Bundle search = next.getBundleExtra("PushMessageBundle");
		assertEquals("java", search.getString("workkey"));
		assertEquals("0101", search.getString("regionKey"));

		// Each bridge call is followed by a short run so its work is carried out on the main
		// looper before the started intent is read.
		page.companyOnAndroid("c1001");
		AppHost.run(200);
		next = AppHost.nextStarted(500);
		assertEquals(TCompanyDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c1001", next.getStringExtra("companyId"));

		page.pageFinish();
		AppHost.run(200);
		assertTrue(web.isFinishing());
	}
}
