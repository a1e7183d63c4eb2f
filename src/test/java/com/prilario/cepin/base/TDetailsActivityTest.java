/*
 * Covers the position detail screen: opening it by touching a name in the recommended list, its
 * texts, an unknown position, collect and uncollect, the login prompt for a guest, and the map
 * from the company pane. openFromList is public and static so other tests can reuse it. It logs
 * student01 in, scrolls the name into view, sends a down and an up touch at the name's centre, and
 * then follows the detail that was started. The text helper reads views through the pager because
 * the detail's fields sit inside its panes.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.fragment.RecommendJobFragment;
import com.prilario.cepin.fragment.RecommendJobFragmentTest;
import com.prilario.cepin.model.Post;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Job 15: a position's detail, opened from the lists; job 17: collect it. */
@RunWith(RobolectricTestRunner.class)
public class TDetailsActivityTest {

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

	/** Logs in, then taps that recommended position's name on the main screen. */
	public static TDetailsActivity openFromList(String name) throws Exception {
		RecommendJobFragment home = RecommendJobFragmentTest.startLoggedIn("student01");
		// Selecting the adapter index plus the header count scrolls that row into view; if the
		// name occurs more than once, the last match is the one selected.
		for (int i = 0; i < home.adapter.getCount(); i++) // scrolled to it
			if (((Post) home.adapter.getItem(i)).getPositionName().equals(name))
				home.listView.setSelection(home.listView.getHeaderViewsCount() + i);
		AppHost.run(300);
		View nameView = null;
		// Only laid-out children are searched, which is why the list is scrolled and run first.
		for (int i = 0; i < home.listView.getChildCount(); i++) {
			View post = home.listView.getChildAt(i).findViewById(R.id.tv_post);
			if (post != null && String.valueOf(((TextView) post).getText()).equals(name))
				nameView = post;
		}
		assertTrue(nameView.isShown());
		int[] at = new int[2], list = new int[2];
		nameView.getLocationInWindow(at);
		home.listView.getLocationInWindow(list);
		// Touch coordinates are relative to the list, so the list's window position is subtracted.
		// For example, a 200x40 name at window (40, 300) in a list at (0, 100) is touched at (140,
		// 220).
		float x = at[0] - list[0] + nameView.getWidth() / 2f, y = at[1] - list[1] + nameView.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart form a tap that the list handles at that point, as a
		// finger's tap would be.
		home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		TDetailsActivity details = (TDetailsActivity) AppHost.follow(AppHost.nextStarted(2000));
		AppHost.run(1000);
		return details;
	}

	private static String text(TDetailsActivity details, int id) {
		return ((TextView) details.findViewById(R.id.pager).findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePositionOpenedFromTheList() throws Exception {
		TDetailsActivity details = openFromList("Java开发工程师");
		assertEquals("p1001", server.last("/Position/Detail").params.get("positionId"));
		assertEquals("Java开发工程师", text(details, R.id.tv_post_name));
		assertEquals("8K-10K", text(details, R.id.tv_post_payment));
		assertEquals("星辰科技有限公司", text(details, R.id.tv_company));
		// The fields are joined with " | " in this fixed order.
		assertEquals("广州 | 全职 | 本科 | 20-35岁 | 1-3年 | 2人 | 2026-12-10", text(details, R.id.tv_post_desc));
		assertTrue(text(details, R.id.tv_post_duty).contains("负责Java开发工程师相关工作。"));
		assertTrue(AppHost.texts(details).contains("五险一金"));
		assertEquals(details.getString(R.string.delivered), text(details, R.id.btn_send_resume)); // student01 delivered p1001
	}

	@Test
	public void unknownPositionShowsTheErrorAndReload() {
		TDetailsActivity details = (TDetailsActivity) AppHost.start(TDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TDetailsActivity.class).putExtra("postId", "p9999"));
		AppHost.run(1000);
		// The server's message for an unknown position fills the empty view; reload is shown and
		// the content is hidden.
		assertEquals("职位不存在", text(details, R.id.empty_text));
		assertEquals(View.VISIBLE, details.findViewById(R.id.pager).findViewById(R.id.btn_empty_reload).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.pager).findViewById(R.id.content).getVisibility());
	}

	@Test
	public void collectsAndUncollectsThePosition() throws Exception {
		TDetailsActivity details = openFromList("客户经理"); // p1006, not collected yet
		JsonPrimitive id = new JsonPrimitive("p1006");
		// The star toggles: the first tap collects, and a dialog confirms it.
		details.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		assertEquals("p1006", server.last("/Position/Collect").params.get("positionId"));
		assertTrue(server.user("student01").getAsJsonArray("CollectedPositions").contains(id));
		assertEquals("收藏成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

		AppHost.run(500); // the star takes one tap in 1.2 s
		details.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1000);
		assertEquals("p1006", server.last("/Position/CancelCollect").params.get("positionId"));
		assertFalse(server.user("student01").getAsJsonArray("CollectedPositions").contains(id));
		assertEquals("已取消收藏", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void collectingNeedsALogin() {
		TDetailsActivity details = (TDetailsActivity) AppHost.start(TDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TDetailsActivity.class).putExtra("postId", "p1002"));
		AppHost.run(1000);
		details.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(300);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("你还没有登录，请先登录才能使用此功能", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		assertEquals(null, server.last("/Position/Collect"));
	}

	/** TMapActivity, from the address on the detail's company pane (whose content the company endpoints give). */
	@Test
	public void theCompanyAddressOpensTheMap() throws Exception {
		TDetailsActivity details = openFromList("客户经理"); // p1006 of c1002
		ViewPager panes = (ViewPager) details.findViewById(R.id.pager);
		// Pager page 1 is the company pane, which loads after being selected.
		panes.setCurrentItem(1);
		AppHost.run(1000);
		View company = panes.getChildAt(1);
		company.findViewById(R.id.btn_location).performClick();
		TMapActivity map = (TMapActivity) AppHost.follow(AppHost.nextStarted(1000));
		// The map screen shows the company's address.
		assertTrue(AppHost.texts(map).contains("上海市浦东新区世纪大道8号"));
	}
}
