/*
 * Checks the delivery-record list in two ways: through the drawer on a logged-in main screen, and
 * by starting TDeliverActivity directly with FLAG_ACTIVITY_NEW_TASK, the way a push opens it. The
 * first test reads the rows and the pageSize of the /Resume/DeliveriedList request. The second
 * starts with nobody logged in and expects the server's message to be shown.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TDeliverActivity;
import com.prilario.cepin.base.TRecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20: delivery records, in the drawer and as a push opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeliverFragmentTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void deliveriesShowInTheDrawerAndFromAPush() throws Exception {
		TRecommendActivity main = CollectFragmentTest.openFromDrawer(5);
		String shown = AppHost.texts(main).toString();
		// Android开发工程师 must be found before Java开发工程师, so the order of the rows is checked as well
		// as their presence.
		assertTrue(shown, shown.indexOf("Android开发工程师") >= 0 && shown.indexOf("Android开发工程师") < shown.indexOf("Java开发工程师"));
		assertTrue(shown, shown.contains("8K-10K | 星辰科技有限公司 | 广州市天河区科韵路1号"));
		assertTrue(shown, shown.contains("未查看"));
		// The list asks for 15 records per page.
		assertEquals("15", server.last("/Resume/DeliveriedList").params.get("pageSize"));

		// a push "OpenApplyList" while the app is open
		Activity records = AppHost.start(TDeliverActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		AppHost.run(1000);
		shown = AppHost.texts(records).toString();
		assertTrue(shown, shown.contains("投递记录") && shown.contains("Java开发工程师"));
	}

	@Test
	public void aPushWithNobodyLoggedInShowsTheServersWord() throws Exception {
		Activity records = AppHost.start(TDeliverActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		AppHost.run(1000);
		String shown = AppHost.texts(records).toString();
		assertTrue(shown, shown.contains("你还没有登录，请先登录才能使用此功能"));
		// With nobody logged in, the server's message is shown without the 重新加载 reload text.
		assertFalse(shown, shown.contains("重新加载"));
	}
}
