/*
 * Checks the recommended-positions page inside the main screen. showInMain reaches the main
 * screen, either logged in or as a guest, hides its current page and adds the page under test to
 * the content frame. The test then reads the rendered texts and the stub's last list request, taps
 * a row and follows the started details screen. The exam and message page tests in this package
 * reuse showInMain.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.TPostDetailsActivity;
import com.prilario.cepin.base.TRecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Positions recommended to me, a drawer page of the later rewrite: it casts its host to the main screen, so the
 * running main screen hosts it, shown as its own switchFragment shows a page. A row opens TPostDetailsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentRecommendWorkTest {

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

	/**
	 * The main screen of a start with this login saved (none: the main screen of a guest), showing this page in its
	 * content frame as the current one.
	 */
	static TRecommendActivity showInMain(String account, TFragment page) throws Exception {
		// A non-null account goes through the full start-up with a saved login from
		// RecommendJobFragmentTest; null starts the main screen directly, with no login.
		TRecommendActivity main = account != null
				? (TRecommendActivity) RecommendJobFragmentTest.startLoggedIn(account).getActivity()
				: (TRecommendActivity) AppHost.start(TRecommendActivity.class,
						new Intent(RuntimeEnvironment.getApplication(), TRecommendActivity.class));
		// Hiding currentFragment and then pointing currentFragment at the new page keeps the main
		// screen's own record of the shown page in step, so a later switch hides the right one.
		main.getSupportFragmentManager().beginTransaction().hide(main.currentFragment)
				.add(R.id.content_frame, page).commit();
		main.currentFragment = page;
		// commit is asynchronous, and 2000 ms of running lets it apply and lets the page's first
		// list request complete.
		AppHost.run(2000);
		return main;
	}

	@Test
	public void listsMyRecommendationsAndOpensOne() throws Exception {
		FragmentRecommendWork page = new FragmentRecommendWork();
		TRecommendActivity main = showInMain("student01", page);
		List<String> texts = AppHost.texts(main);
		assertTrue(texts.toString(), texts.contains("Android开发工程师\n星辰科技有限公司  广州  10K-12K  匹配度92%"));
		assertTrue(texts.toString(), texts.contains("客户经理\n海川银行股份有限公司  上海  8K-10K  匹配度85%"));
		assertEquals("1", server.last("/RecommendWork/GetList").params.get("pageIndex"));

		ListView list = CollectFragmentTest.list(page);
		// With the list at its top, the first data row follows the header views, so
		// getHeaderViewsCount serves both as its child index and as its list position.
		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TPostDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("p1002", next.getStringExtra("postId"));
		// follow creates the started activity, so its own detail request to the stub runs and its
		// texts can be read.
		TPostDetailsActivity details = (TPostDetailsActivity) AppHost.follow(next);
		AppHost.run(2000);
		texts = AppHost.texts(details);
		assertTrue(texts.toString(), texts.contains("职位详情"));
		assertTrue(texts.toString(), texts.contains("Android开发工程师"));
		assertEquals("p1002", server.last("/Position/Detail").params.get("positionId"));
	}
}
