/*
 * Opens the collections page from the drawer and checks that checked positions and companies are
 * removed on the server and from the lists. openFromDrawer, also used by other tests, saves a
 * login, starts TStartActivity, follows the activity it starts to the main screen and clicks a
 * drawer row. page, list and firstRow then find a fragment, its list and the first data row on
 * screen. The test presses the action-bar delete item first with nothing checked, then on each of
 * the pager's two tabs.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TStartActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: my collections, positions and companies; removing one removes it. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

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

	/** The main screen after a start with a saved login, with the drawer's entry at this index chosen. */
	public static TRecommendActivity openFromDrawer(int index) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// These are written before AppHost.start below, so the start screen sees a used app and a
		// saved login from its first read.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		// Waits up to 12000 for the start screen to launch its next activity and then starts it;
		// the cast fails unless that is the main screen.
		TRecommendActivity main = (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
		AppHost.run(500);
		ListView menu = (ListView) main.findViewById(R.id.drawer_list);
		// Drawer rows are clicked by position with the id equal to it: 7 opens collections here,
		// and 5 opens deliveries in DeliverFragmentTest.
		menu.performItemClick(null, index, index);
		AppHost.run(1500);
		return main;
	}

	public static <T extends Fragment> T page(TRecommendActivity main, Class<T> cls) {
		// Returns the first fragment of the class among those the support manager holds, and
		// throws an AssertionError when there is none.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (cls.isInstance(f))
				return cls.cast(f);
		throw new AssertionError("no " + cls.getSimpleName());
	}

	public static ListView list(Fragment page) {
		return ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list)).f();
	}

	/** The first row of a page's list, as laid out on screen. */
	static View firstRow(Fragment page) {
		// getChildAt counts only rows laid out on screen and the index skips header views, so this
		// is the first data row; it is null when none is laid out.
		return list(page).getChildAt(list(page).getHeaderViewsCount());
	}

	@Test
	public void showsCollectedPositionAndCompanyAndRemovesThem() throws Exception {
		TRecommendActivity main = openFromDrawer(7);
		String shown = AppHost.texts(main).toString();
		assertTrue(shown, shown.contains("前端开发工程师"));

		// nothing checked: the delete icon sends nothing
		main.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(300);
		// assertNull shows the server got no BatchCancelCollect call at all.
		assertNull(server.last("/Position/BatchCancelCollect"));

		FragmentPostCollect posts = page(main, FragmentPostCollect.class);
		firstRow(posts).findViewById(R.id.btn_check).performClick();
		main.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1500);
		// Ids go out joined, each with a trailing comma, so a single checked position is sent as
		// p1003,.
		assertEquals("p1003,", server.last("/Position/BatchCancelCollect").params.get("positionIds"));
		// Removal is checked in three places: the server's user record, the adapter's count, and
		// the empty-list text shown.
		assertEquals(0, server.user("student01").getAsJsonArray("CollectedPositions").size());
		assertEquals(0, posts.postAdapter.getCount());
		shown = AppHost.texts(main).toString();
		assertTrue(shown, shown.contains("你还没有收藏职位"));

		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		AppHost.run(1000);
		FragmentCompanyCollect companies = page(main, FragmentCompanyCollect.class);
		assertEquals("星辰科技有限公司", ((android.widget.TextView) firstRow(companies).findViewById(R.id.tv_name)).getText().toString());
		firstRow(companies).findViewById(R.id.btn_check).performClick();
		main.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1500);
		assertEquals("c1001,", server.last("/Company/BatchCancelCollect").params.get("customerIds"));
		assertEquals(0, server.user("student01").getAsJsonArray("CollectedCompanies").size());
		shown = AppHost.texts(main).toString();
		assertTrue(shown, shown.contains("你还没有收藏企业"));
	}
}
