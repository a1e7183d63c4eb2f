/*
 * Checks the company detail in its two forms, as TCompanyDetailActivity and as the company pane
 * inside TDetailsActivity, against student01's followed companies on the server. Navigation starts
 * from the collections drawer page through the CollectFragmentTest helpers. shown joins all
 * visible texts into one string, which is also passed as the assertion message so a failure prints
 * the screen. dialogText reads the content of the latest dialog. The tests cover follow and
 * unfollow, the full position list, the map, an unknown company with and without reload, and a
 * guest being asked to log in.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.fragment.CollectFragmentTest;
import com.prilario.cepin.fragment.FragmentCompanyCollect;
import com.prilario.cepin.fragment.FragmentCompanyDetail;
import com.prilario.cepin.model.Post;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: company detail, follow, its positions, its address on the map. */
@RunWith(RobolectricTestRunner.class)
public class TCompanyDetailActivityTest {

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

	private static String shown(Activity activity) {
		return AppHost.texts(activity).toString();
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null both when no dialog was ever shown and when the latest one has been
		// dismissed, so a test can tell whether a prompt is up.
		return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void followedCompanyFromCollectionsUnfollowsShowsPositionsAndMap() throws Exception {
		// Drawer position 7 opens the collections page; its pager page 1 lists the followed
		// companies.
		TRecommendActivity main = CollectFragmentTest.openFromDrawer(7);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		AppHost.run(1000);
		FragmentCompanyCollect companies = CollectFragmentTest.page(main, FragmentCompanyCollect.class);
		ListView list = CollectFragmentTest.list(companies);
		// Header views come first in the list, so the first company row is at
		// getHeaderViewsCount(), while its id is 0.
		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		TCompanyDetailActivity detail = (TCompanyDetailActivity) AppHost.follow(AppHost.nextStarted(2000));
		AppHost.run(1500);
		assertTrue(shown(detail), shown(detail).contains("星辰科技有限公司"));
		assertTrue(shown(detail), shown(detail).contains("民营企业 | 500-999人"));
		assertTrue(shown(detail), shown(detail).contains("Java开发工程师"));
		assertEquals("c1001", server.last("/Company/Detail").params.get("customerId"));
		// The detail request carries both the company id and the logged-in user's id.
		assertEquals("10001", server.last("/Company/Detail").params.get("UserId"));

		// the star: followed, so the tap unfollows; a second tap follows again
		detail.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		// The company was already followed, so the first tap cancels: one cancel request is sent
		// and the server's list becomes empty.
		assertEquals(1, server.requests("/Company/CancelCollect").size());
		assertEquals(0, server.user("student01").getAsJsonArray("CollectedCompanies").size());
		AppHost.run(1500); // the action bar takes one tap in 1.2 s
		detail.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		assertEquals("c1001", server.last("/Company/Collect").params.get("customerId"));
		assertEquals("c1001", server.user("student01").getAsJsonArray("CollectedCompanies").get(0).getAsString());

		detail.findViewById(R.id.btn_post_all).performClick();
		Activity posts = AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(1500);
		assertTrue(posts instanceof TCompanyPostActivity);
		assertTrue(shown(posts), shown(posts).contains("Android开发工程师"));
		assertEquals("c1001", server.last("/Company/PositionList").params.get("customerId"));
		PostAdapter all = ((TCompanyPostActivity) posts).adapter;
		// The full list must hold more positions than the detail shows, and every one must belong
		// to c1001.
		assertTrue(all.getCount() > 3); // more than the detail shows
		for (int i = 0; i < all.getCount(); i++)
			assertEquals("c1001", ((Post) all.getItem(i)).getCustomerId());

		detail.findViewById(R.id.btn_location).performClick();
		Activity map = AppHost.follow(AppHost.nextStarted(1000));
		assertTrue(shown(map), shown(map).contains("广州市天河区科韵路1号"));
	}

	@Test
	public void companyPaneOfDetailsFollowsAndShowsAFailedLoad() throws Exception {
		// openFromDrawer logs student01 in; the detail is then started directly, with the company
		// id as an extra.
		CollectFragmentTest.openFromDrawer(1);
		Intent intent = new Intent().putExtra("postId", "p1006").putExtra("positionType", 2).putExtra("companyId", "c1002");
		TDetailsActivity details = (TDetailsActivity) AppHost.start(TDetailsActivity.class, intent);
		((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(1);
		AppHost.run(1500);
		assertTrue(shown(details), shown(details).contains("海川银行股份有限公司"));
		details.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		assertEquals("c1002", server.last("/Company/Collect").params.get("customerId"));
		// c1002 joins the one company student01 already followed, which makes two.
		assertEquals(2, server.user("student01").getAsJsonArray("CollectedCompanies").size());

		// This time positionType is left out and the company id is unknown.
		intent = new Intent().putExtra("postId", "p1006").putExtra("companyId", "c9999");
		details = (TDetailsActivity) AppHost.start(TDetailsActivity.class, intent);
		((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(1);
		AppHost.run(1500);
		assertTrue(shown(details), shown(details).contains("该企业不存在"));
		// Counting the loads first lets the test check that the reload button makes exactly one
		// more detail request.
		int loads = server.requests("/Company/Detail").size();
		// The reload button is inside the pane's own view, so the pane is found among the
		// activity's fragments.
		for (android.support.v4.app.Fragment pane : details.getSupportFragmentManager().getFragments())
			if (pane instanceof FragmentCompanyDetail)
				pane.getView().findViewById(R.id.btn_empty_reload).performClick();
		AppHost.run(1000);
		assertEquals(loads + 1, server.requests("/Company/Detail").size());
		assertEquals("c9999", server.last("/Company/Detail").params.get("customerId"));
	}

	@Test
	public void unknownCompanyShowsTheServersWordAndAGuestIsAskedToLogIn() throws Exception {
		Activity detail = AppHost.start(TCompanyDetailActivity.class, new Intent().putExtra("companyId", "c9999"));
		AppHost.run(1000);
		assertTrue(shown(detail), shown(detail).contains("该企业不存在"));
		// The separate screen shows the server's message without the reload text that the pane
		// offers.
		assertFalse(shown(detail), shown(detail).contains("重新加载"));

		detail = AppHost.start(TCompanyDetailActivity.class, new Intent().putExtra("companyId", "c1003"));
		AppHost.run(1000);
		assertTrue(shown(detail), shown(detail).contains("启明教育集团"));
		// For this company the map button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_location).getVisibility());
		detail.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(300);
		assertEquals("你还没有登录，请先登录才能使用此功能", dialogText());
		// A guest's tap stops at the login prompt, and no follow request is sent.
		assertNull(server.last("/Company/Collect"));
	}
}
