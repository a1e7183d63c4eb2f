/*
 * Tests the company screens by driving real activities against a stub server. Each test starts a
 * screen with a company id extra and advances AppHost. It then checks the views, the requests the
 * server recorded and the stored user data. Taps are made with performClick or shadow item clicks.
 * The screen each tap opens is taken from AppHost.nextStarted and, where the test goes on, brought
 * up with AppHost.follow. Every test starts from a reset server and a freshly installed AppHost,
 * so no follow or cancel carries over between tests.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 53: the old company screens (detail and follow, environment pictures, all positions, special recruitment, followed companies). */
@RunWith(RobolectricTestRunner.class)
public class OldCompanyScreensTest {

	/**
	 * Kept so the tests can read back recorded requests and per-user data after the screens have
	 * acted.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// reset() gives each test the same starting data, so counts such as the ten first-page
		// positions hold in any test order.
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		// Closes what install() set up, so the next test's screens start fresh.
		AppHost.close();
	}

	@Test
	public void environmentPicturesAreCountedAsTheyAreTurned() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("company_id", "c1002");
		CompanyDetailActivity detail = (CompanyDetailActivity) AppHost.start(CompanyDetailActivity.class, intent);
		// The assertions below depend on the company data this run lets the screen load; the
		// environment button is checked only after it.
		AppHost.run(1000);
		assertTrue(detail.findViewById(R.id.btn_environment).isShown());
		detail.findViewById(R.id.btn_environment).performClick();
		// nextStarted waits up to 500 for the intent the click started, and follow turns that
		// intent into a running activity the test can inspect.
		ImageBrowseActivity browse = (ImageBrowseActivity) AppHost.follow(AppHost.nextStarted(500));
		TextView indicator = (TextView) browse.findViewById(R.id.indicator);
		// The indicator is one-based over the picture count: page index 0 of two pictures reads
		// 1/2, and moving the pager to index 1 below gives 2/2.
		assertEquals("1/2", indicator.getText().toString());
		((ViewPager) browse.findViewById(R.id.pager)).setCurrentItem(1);
		AppHost.run(300);
		assertEquals("2/2", indicator.getText().toString());
		// imageExits is called directly with no view; the assertion shows it finishes the browser.
		browse.imageExits(null);
		assertTrue(browse.isFinishing());
	}

	@Test
	public void companyDetailShowsTheCompanyAndFollowsIt() throws Exception {
		// The follow needs a logged-in user; the stub server keeps this account's data under user
		// id 10002, which is where the follow is looked for below.
		LoggedIn.as("newbie02", "abc123");
		Intent intent = new Intent();
		intent.putExtra("company_id", "c1002");
		CompanyDetailActivity detail = (CompanyDetailActivity) AppHost.start(CompanyDetailActivity.class, intent);
		AppHost.run(1000);
		assertEquals("海川银行股份有限公司", ((TextView) detail.findViewById(R.id.company_name)).getText().toString());
		detail.findViewById(R.id.collect_layout).performClick();
		AppHost.run(1000);
		assertTrue(server.user("10002").get("CollectedCompanies").toString().contains("c1002"));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void allPositionsOfTheCompanyOpenFromItsDetailAndPageOn() throws Exception {
		LoggedIn.as("student01", "abc123");
		Intent intent = new Intent();
		intent.putExtra("company_id", "c1001");
		CompanyDetailActivity detail = (CompanyDetailActivity) AppHost.start(CompanyDetailActivity.class, intent);
		AppHost.run(1000);
		detail.findViewById(R.id.btn_post_all).performClick();
		CompanyPostActivity posts = (CompanyPostActivity) AppHost.follow(AppHost.nextStarted(500));
		AppHost.run(1000);
		ListView list = ((PullToRefreshListView) posts.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The first page holds ten positions; one load-more call asks for page 2, which adds one
		// more, so the count goes from 10 to 11.
		assertEquals(10, posts.postAdapter.getCount());
		assertTrue(AppHost.texts(posts).contains("Java开发工程师"));
		posts.onLoadMore();
		AppHost.run(1000);
		assertEquals(11, posts.postAdapter.getCount());
		assertEquals("2", server.last("/Company/PositionList").params.get("pageIndex"));
		// Item positions in a ListView count header rows, so the first data row sits at
		// getHeaderViewsCount(), not at 0.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent open = AppHost.nextStarted(300);
		assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1001", open.getStringExtra("post_id"));
	}

	@Test
	public void specialRecruitmentOpensAfterTheSiteLogin() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("company_id", "c1002");
		CompanyDetailActivity detail = (CompanyDetailActivity) AppHost.start(CompanyDetailActivity.class, intent);
		AppHost.run(1000);
		assertEquals("海川银行股份有限公司招聘专场", ((TextView) detail.findViewById(R.id.tv_special_recruitment)).getText().toString());
		detail.findViewById(R.id.bottom_view).performClick();
		CompanySpecialActivity special = (CompanySpecialActivity) AppHost.follow(AppHost.nextStarted(500));
		assertTrue(AppHost.texts(special).contains("海川银行股份有限公司招聘专场"));
		WebView web = (WebView) special.findViewById(R.id.webview);
		// the site's login is posted first (WebView.postUrl, which the JVM's WebView doesn't record); its page ends:
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.jobportal.example/Api/User/Login");
		// Only after the login page reports finished does the screen load the company's special
		// page, whose address ends with the same company id.
		assertEquals("http://m.jobportal.example/Special/c1002", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void followedCompaniesAreListedAndChosenOnesCancelled() throws Exception {
		LoggedIn.as("student01", "abc123");
		// The listing is read for the logged-in user, whose followed companies include c1001.
		CompanyCollectActivity followed = (CompanyCollectActivity) AppHost.start(CompanyCollectActivity.class, new Intent());
		AppHost.run(1000);
		assertTrue(AppHost.texts(followed).contains("星辰科技有限公司"));
		assertTrue(AppHost.texts(followed).contains("500-999人"));
		ListView list = (ListView) followed.findViewById(R.id.listview);
		// Outside edit mode a tap opens the company, so row 0 must start the detail screen with
		// its id.
		shadowOf(list).performItemClick(0);
		Intent open = AppHost.nextStarted(300);
		assertEquals(CompanyDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("c1001", open.getStringExtra("company_id"));

		// The first tap on this action-bar item switches to choosing, so the next row tap marks
		// the row instead of opening it; the second tap sends the cancel for the marked rows.
		followed.findViewById(R.id.actionbar_item1_view).performClick();
		shadowOf(list).performItemClick(0);
		AppHost.run(1300);
		followed.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		// Only the one marked row is cancelled, so the id list is just c1001, and the user's
		// followed list ends empty.
		assertEquals("c1001", server.last("/Company/BatchCancelCollect").params.get("customerIds"));
		assertEquals(0, server.user("10001").getAsJsonArray("CollectedCompanies").size());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		// The adapter drops the cancelled row, leaving no rows.
		assertEquals(0, list.getAdapter().getCount());
	}
}
