/*
 * Exercises the older position screens end to end against the stub server. The tests cover a
 * position's detail with collect, share and the link to its company, and search by company name
 * including its no-result state and a failed page. They also cover the job dynamics list, the
 * collected list with batch cancel, and the delivered list. Each test starts a screen through
 * AppHost and lets requests finish with AppHost.run. It then checks the texts on screen and what
 * the stub recorded or stored for user 10001.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 53: the old position screens (detail, collect, job dynamics, search, collected and delivered lists). */
@RunWith(RobolectricTestRunner.class)
public class OldPositionScreensTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.baseDatabase();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		// The share platform property is cleared after each test, so the share choice set in one
		// test does not carry into the next.
		System.clearProperty("stub.share.platform");
		AppHost.close();
	}

	@Test
	public void detailShowsThePositionCollectsItAndOpensItsCompany() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("post_id", "p1002");
		PostDetailActivity detail = (PostDetailActivity) AppHost.start(PostDetailActivity.class, intent);
		AppHost.run(1000);
		assertTrue(AppHost.texts(detail).contains("Android开发工程师"));
		assertTrue(AppHost.texts(detail).contains("10K-12K"));
		assertTrue(AppHost.texts(detail).contains("五险一金"));
		detail.findViewById(R.id.collect_layout).performClick();
		AppHost.run(1000);
		// Collecting is checked on the stub's stored user record rather than on the screen, which
		// proves the request reached the server.
		assertTrue(server.user("10001").getAsJsonArray("CollectedPositions").toString().contains("p1002"));
		detail.findViewById(R.id.tv_post_company).performClick();
		Intent company = AppHost.nextStarted(500);
		assertEquals("c1001", company.getStringExtra("company_id"));
		CompanyDetailActivity companyDetail = (CompanyDetailActivity) AppHost.follow(company);
		AppHost.run(1000);
		assertEquals("星辰科技有限公司", ((TextView) companyDetail.findViewById(R.id.company_name)).getText().toString());
		// Leaving the detail returns RESULT_OK with isCollect true, telling the caller the
		// position was collected during this visit.
		detail.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isCollect", false));
	}

	@Test
	public void sharingThePositionSaysItWentOut() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("post_id", "p1002");
		PostDetailActivity detail = (PostDetailActivity) AppHost.start(PostDetailActivity.class, intent);
		AppHost.run(1000);
		// The property stub.share.platform is set to QQ before the share click, and the test then
		// expects the success toast.
		System.setProperty("stub.share.platform", "QQ");
		detail.findViewById(R.id.share_layout).performClick();
		AppHost.run(300);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchByCompanyNameListsItsPositions() throws Exception {
		PostSearchActivity search = (PostSearchActivity) AppHost.start(PostSearchActivity.class, new Intent());
		// Choosing company name makes the search send type 101, which is checked below on the t
		// parameter.
		search.onSelect("公司名");
		((EditText) search.findViewById(R.id.et_content)).setText("海川银行");
		search.doSearch(null);
		AppHost.run(1000);
		assertTrue(AppHost.texts(search).contains("客户经理"));
		assertEquals("101", server.last("/Position/Search").params.get("t"));
		((EditText) search.findViewById(R.id.et_content)).setText("不存在的公司");
		search.doSearch(null);
		AppHost.run(1000);
		// A keyword with no match clears the first page and shows the empty-state text.
		assertTrue(AppHost.texts(search).contains("符合你的职位还在路上\n先换个条件试试"));
	}

	@Test
	public void aResultsPageThatFailedIsAskedForAgain() throws Exception {
		PostSearchActivity search = (PostSearchActivity) AppHost.start(PostSearchActivity.class, new Intent());
		search.onSelect("公司名");
		((EditText) search.findViewById(R.id.et_content)).setText("星辰科技");
		search.doSearch(null);
		AppHost.run(1000);
		PullToRefreshListView pull = (PullToRefreshListView) search.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		// Selecting the last row and populating the items puts the list at its end, which the idle
		// scroll event below takes as a request for the next page.
		list.setSelection(list.getCount() - 1);
		shadowOf(list).populateItems();
		// the server answers 500 to page 2 once; the next scroll to the end asks for page 2 again
		HttpServer[] sockets = (HttpServer[]) System.getProperties().get("stub.server.sockets");
		for (HttpServer socket : sockets)
			socket.createContext("/Position/Search", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.run(1000);
		for (HttpServer socket : sockets)
			socket.removeContext("/Position/Search");
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.run(1000);
		// Page 2 is asked for again, and the final 11 rows show that the failed attempt added
		// none.
		assertEquals("2", server.last("/Position/Search").params.get("pageIndex"));
		assertEquals(11, search.postAdapter.getCount());
	}

	@Test
	public void jobDynamicsListCompaniesWithTheirNewPositions() throws Exception {
		PostDynamicActivity dynamics = (PostDynamicActivity) AppHost.start(PostDynamicActivity.class, new Intent());
		AppHost.run(1000);
		PullToRefreshListView list = (PullToRefreshListView) dynamics.findViewById(R.id.pull_refresh_list);
		assertTrue(list.getRefreshableView().getAdapter().getCount() > 0);
		assertTrue(AppHost.texts(dynamics).contains("海川银行股份有限公司"));
	}

	@Test
	public void collectedPositionsAreListedAndChosenOnesCancelled() throws Exception {
		PostCollectActivity collected = (PostCollectActivity) AppHost.start(PostCollectActivity.class, new Intent());
		AppHost.run(1000);
		assertTrue(AppHost.texts(collected).contains("前端开发工程师"));
		ListView list = (ListView) collected.findViewById(R.id.listview);
		// Outside selection mode, a row click opens the detail screen with that position's id.
		shadowOf(list).performItemClick(0);
		Intent open = AppHost.nextStarted(300);
		assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1003", open.getStringExtra("post_id"));

		// The action bar item toggles selection mode, so the row click inside it selects the row
		// instead of opening it, and the second toggle sends the cancel.
		collected.findViewById(R.id.actionbar_item1_view).performClick();
		shadowOf(list).performItemClick(0);
		AppHost.run(1300);
		collected.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		assertEquals("p1003", server.last("/Position/BatchCancelCollect").params.get("positionIds"));
		// Cancelling the only collected position empties the stored array, and the screen falls
		// back to its no-data text.
		assertEquals(0, server.user("10001").getAsJsonArray("CollectedPositions").size());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.texts(collected).contains("暂无数据"));
	}

	@Test
	public void deliveriesAreListedNewestFirstWithWhetherTheyWereViewed() throws Exception {
		PostDeliverActivity delivered = (PostDeliverActivity) AppHost.start(PostDeliverActivity.class, new Intent());
		AppHost.run(1000);
		ListView list = (ListView) delivered.findViewById(R.id.listview);
		// There are two deliveries, listed newest first, so row 0 opens p1002.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(AppHost.texts(delivered).contains("Android开发工程师"));
		assertTrue(AppHost.texts(delivered).contains("Java开发工程师"));
		assertTrue(AppHost.texts(delivered).contains("未查看"));
		assertTrue(AppHost.texts(delivered).contains("2026-12-09"));
		shadowOf(list).performItemClick(0);
		Intent open = AppHost.nextStarted(300);
		assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1002", open.getStringExtra("post_id"));
	}
}
