/*
 * Drives both share paths through the socialize service. A system property picks the platform the
 * share panel would, and either a click on the about screen or a call on the page's JS bridge
 * opens the share. The intent started in answer is then read back with AppHost.nextStarted and its
 * extras checked.
 */
package com.prilario.cepin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.WBShareActivity;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.base.TAboutActivity;
import com.prilario.cepin.open.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: sharing through the share panel, and the WeChat and Sina Weibo answers coming back. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		app = AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
		// System properties outlive a test in the same JVM, so the pick is cleared here or the
		// next test would share too.
		System.clearProperty("stub.share.platform");
	}

	@Test
	public void sharingTheAppToWeChatComesBackThroughWXEntryActivity() throws Exception {
		// Set before the click because openShare reads it at that moment; unset, it returns
		// without sharing.
		System.setProperty("stub.share.platform", "WEIXIN");
		Activity about = AppHost.start(TAboutActivity.class, new Intent(app, TAboutActivity.class));
		about.findViewById(R.id.toShare).performClick();
		Intent answer = AppHost.nextStarted(300);
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertEquals("我在使用示例网找工作", answer.getStringExtra("stub.share.title"));
		assertEquals("http://app.jobs.example", answer.getStringExtra("stub.share.url"));
		// follow() starts the answer, and the activity finishes in its onCreate, which isFinishing
		// shows.
		assertTrue(AppHost.follow(answer).isFinishing());
	}

	/** A page shares through the JS bridge: the app marker leaves the link, and a long Sina text falls back to the title. */
	@Test
	public void pageShareToWeiboStripsTheAppMarkerAndShortensLongText() throws Exception {
		System.setProperty("stub.share.platform", "SINA");
		TWebActivity web = (TWebActivity) AppHost.start(TWebActivity.class,
				new Intent(app, TWebActivity.class).putExtra("url", "http://m.webapp.example/topic/7"));
		// The object the page registered under jsObj, taken from Robolectric's WebView shadow, so
		// the test calls it as the page's script would.
		TWebActivity.WebBridge bridge = (TWebActivity.WebBridge) shadowOf((WebView) web.findViewById(R.id.webview))
				.getJavascriptInterface("jsObj");
		// The char array starts as 150 NULs, and replace turns each into 测.
		String longText = new String(new char[150]).replace('\0', '测');
		bridge.shareOnAndroid("专题", longText, "", "http://m.webapp.example/topic/7?isApp=1&id=5");
		Intent answer = AppHost.nextStarted(300);
		assertEquals(WBShareActivity.class.getName(), answer.getComponent().getClassName());
		// The query isApp=1&id=5 becomes id=5, and the long text gives way to the title: title,
		// space, link.
		assertEquals("http://m.webapp.example/topic/7?id=5", answer.getStringExtra("stub.share.url"));
		assertEquals("专题 http://m.webapp.example/topic/7?id=5", answer.getStringExtra("stub.share.text"));

		bridge.shareOnAndroid("专题", "短文", "", "http://m.webapp.example/topic/7?isApp=1");
		// With isApp=1 as the only parameter the ? goes too, and a short text is kept ahead of the
		// link.
		assertEquals("短文 http://m.webapp.example/topic/7", AppHost.nextStarted(300).getStringExtra("stub.share.text"));
	}
}
