/*
 * Drives the campus fair screens under Robolectric against a stub server, with a student logged in
 * before each test. One test pages through the news list, opens a fair and collects it. It then
 * cancels a collection from the collected list and checks the fair list stored on the server. The
 * other test opens a company's fair list by its company id. AppHost.run is called after each
 * action that sends a request, before the assertions read the result.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 52: campus fairs: the news list, a fair's detail, collect it, the collected list, a company's fairs. */
@RunWith(RobolectricTestRunner.class)
public class CampusFairTest {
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
	public void collectAFairAndCancelCollections() throws Exception {
		CampusDynamicActivity news = (CampusDynamicActivity) AppHost.start(CampusDynamicActivity.class, new Intent());
		AppHost.run(1000);
		// The first page holds 3 news items, and the count is still 3 after the empty page 2,
		// since appending an empty page adds no rows.
		assertEquals(3, news.adapter.getCount());
		ListView list = news.listView.getRefreshableView();
		// populateItems lays out the list's rows, giving the scroll-to-end events and row clicks
		// below views to act on.
		shadowOf(list).populateItems();
		// scrolled to the end twice: page 2 is empty, so the second time asks for page 2 again
		for (int times = 0; times < 2; times++) {
			news.listView.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			AppHost.run(1000);
			assertEquals("2", server.last("/DynamicState/GetCampusFairList").params.get("pageIndex"));
		}
		assertEquals(3, news.adapter.getCount());
		// newest first: f1003, f1002; the first row is the pull header
		list.getChildAt(list.getHeaderViewsCount() + 1).performClick();
		CampusDetailActivity detail = (CampusDetailActivity) AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(1000);
		assertEquals("样本银行校园招聘宣讲会", detail.getTitleText());
		assertTrue(AppHost.texts(detail).contains("样本银行"));
		Button collect = (Button) detail.findViewById(R.id.btn_collect);
		assertEquals("关注宣讲会", collect.getText().toString());
		collect.performClick();
		AppHost.run(1000);
		assertEquals("取消关注", collect.getText().toString());
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.user("10001").getAsJsonArray("CollectedFairs").toString().contains("f1002"));

		CampusCollectActivity collected = (CampusCollectActivity) AppHost.start(CampusCollectActivity.class, new Intent());
		AppHost.run(1000);
		assertEquals(2, collected.adapter.getCount());
		// The sequence is toggle, select row 0, toggle again. The row sent for cancelling is the
		// newest collection, as the checks on fairIds and on the stored list show.
		collected.onItem1Click(null);
		shadowOf((ListView) collected.findViewById(R.id.listview)).performItemClick(0);
		collected.onItem1Click(null);
		AppHost.run(1500);
		assertEquals(1, collected.adapter.getCount());
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		// newest first: the fair just collected
		assertEquals("f1002", server.last("/CampusFair/BatchCancelCollect").params.get("fairIds"));
		assertEquals("[\"f1001\"]", server.user("10001").getAsJsonArray("CollectedFairs").toString());
	}

	@Test
	public void companyFairs() throws Exception {
		CompanyCampusActivity fairs = (CompanyCampusActivity) AppHost.start(CompanyCampusActivity.class,
				new Intent().putExtra("company_id", "c1001"));
		AppHost.run(1000);
		assertEquals(2, fairs.adapter.getCount());
		assertTrue(AppHost.texts(fairs).contains("示例科技秋季专场"));
	}
}
