/*
 * Robolectric tests of the speed exam. After a logged-in start, a dialog offers the exam unless
 * the stub user has finished it; the exam opens in a web page whose script bridge, jsObj, calls
 * back into the app. The bridge methods are called directly. Each call that opens a screen is
 * checked through the next started intent, after a short run of the looper.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 33: the speed exam offered at start, its page, and the page's calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class TSpeedExamWebActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
		// The share platform property is process-wide, so it is cleared after each test.
		System.clearProperty("stub.share.platform");
	}

	@Test
	public void offeredSpeedExamOpensAndItsPageCallsTheApp() throws Exception {
		TCepinListActivityTest.startLoggedIn("student01");
		AppHost.run(1500);
		// The latest dialog is the exam offer. Its sure button starts the exam page, with the
		// exam's address in the url extra.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("极速职业测评"));
		dialog.findViewById(R.id.sure).performClick();
		Intent next = AppHost.nextStarted(1000);
		assertEquals("http://m.testhub.example/#/examcenter/desc?id=2", next.getStringExtra("url"));
		TSpeedExamWebActivity exam = (TSpeedExamWebActivity) AppHost.follow(next);
		// The page loads through the portal with userId 10001. The exam address, with isApp=1 and
		// isapp=1 added, is percent-encoded into the target parameter.
		assertEquals("http://m.portal.example/#/atm?userId=10001&target=http%3A%2F%2Fm.testhub.example%2F%23%2Fexamcenter%2Fdesc%3Fid%3D2%26isApp%3D1%26isapp%3D1",
				shadowOf(exam.webView).getLastLoadedUrl());

		// the report page's buttons, as its script calls them
		TSpeedExamWebActivity.JsBridge page = (TSpeedExamWebActivity.JsBridge) shadowOf(exam.webView).getJavascriptInterface("jsObj");
		// a link is shared once: the page asking again for the same link shares nothing
		System.setProperty("stub.share.platform", "WEIXIN");
		// The stubbed share reads the platform property, and the started share intent carries the
		// title in stub.share.title.
		page.shareOnAndroid("极速职业测评报告", "你的优势在沟通与组织", "", "http://m.testhub.example/Cepin/Report?userExamId=ue1003");
		AppHost.run(200);
		assertEquals("极速职业测评报告", AppHost.nextStarted(500).getStringExtra("stub.share.title"));
		page.shareOnAndroid("极速职业测评报告", "你的优势在沟通与组织", "", "http://m.testhub.example/Cepin/Report?userExamId=ue1003");
		AppHost.run(200);
		// A second call with the identical link starts nothing.
		assertNull(AppHost.nextStarted(300));

		// This call has no check of its own; the next started screen is still the search one.
		page.checkReportOnAndroid();
		// The keyword arrives percent-encoded, and the search screen receives it decoded in the
		// WebKeyWord extra.
		page.searchOnAndroid("%E8%BD%AF%E4%BB%B6%E5%B7%A5%E7%A8%8B%E5%B8%88");
		AppHost.run(200);
		next = AppHost.nextStarted(500);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("软件工程师", next.getStringExtra("WebKeyWord"));

		// The postId and companyId in the JSON become the details screen's extras.
		page.postOnAndroid("{\"postId\":\"p1001\",\"companyId\":\"c1001\",\"positionType\":1}");
		AppHost.run(200);
		next = AppHost.nextStarted(500);
		assertEquals(TDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("p1001", next.getStringExtra("postId"));
		assertEquals("c1001", next.getStringExtra("companyId"));

		page.companyOnAndroid("c1001");
		AppHost.run(200);
		next = AppHost.nextStarted(500);
		assertEquals(TCompanyDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c1001", next.getStringExtra("companyId"));
	}

	@Test
	public void noOfferOnceTheSpeedExamIsDone() throws Exception {
		// Marking the exam as finished on the stub user means IsOpenSpeedExam is still asked, but
		// no offer dialog appears.
		server.user("student01").addProperty("SpeedExamFinished", true);
		TCepinListActivityTest.startLoggedIn("student01");
		AppHost.run(1500);
		assertTrue(server.last("/ThridEdition/User/IsOpenSpeedExam") != null);
		// Only the offer dialog has a content view, so no shown dialog may have one.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			assertNull(shown.findViewById(R.id.content));
	}
}
