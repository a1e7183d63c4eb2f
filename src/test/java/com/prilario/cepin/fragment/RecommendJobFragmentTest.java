/*
 * Tests the main screen's default page, the recommended positions list, reached through the real
 * start screen. startLoggedIn saves a finished first use and a stored login in preferences and
 * starts TStartActivity. It then follows the activity that screen starts to the main screen and
 * returns the fragment in its content frame; the search and recommend-work tests reuse it. The
 * tests shape the stub's stored resume before start-up to steer which list requests the page
 * makes. They then check list sizes and order, the banner, footer paging, pull to refresh, and a
 * guest's tap on the banner; pullDown builds the synthetic drag gesture.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TStartActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the main screen's recommended positions with the advert banner, load more, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobFragmentTest {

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

	/** The main screen as a start with a saved login reaches it; its default page. */
	public static RecommendJobFragment startLoggedIn(String account) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// These preferences are written before the start screen is created, so it finds a finished
		// first use and a saved login when it decides where to go.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", account);
		PrefsUtils.putString(app, "user_password", "abc123");
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		// Start-up may take a while in simulated time, so up to 12000 ms are allowed for the next
		// activity; follow then creates it.
		TRecommendActivity main = (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
		AppHost.run(1500);
		// The default page is whatever fragment sits in content_frame once start-up has settled.
		return (RecommendJobFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void recommendedPositionsWithBannerLoadMoreAndRefresh() throws Exception {
		JsonObject resume = server.user("student01").getAsJsonArray("Resumes").get(0).getAsJsonObject();
		// With both expectation fields empty, the list holds only the 15 recommended positions and
		// the hint view stays hidden.
		resume.addProperty("ExpectJobFunction", ""); // a resume without an expectation
		resume.addProperty("ExpectCity", "");
		RecommendJobFragment page = startLoggedIn("student01");
		assertEquals(15, page.adapter.getCount());
		assertFalse(page.toastView.getVisibility() == View.VISIBLE); // no expectation in the resume: nothing on top
		assertEquals("客户经理", ((Post) page.adapter.getItem(0)).getPositionName()); // top positions first
		assertEquals(2, page.bannerPager.getAdapter().getCount());
		assertEquals("2", server.last("/Common/GetAdvertisementList").params.get("type"));

		// the footer loads the next page, then says there is no more
		View footer = (View) page.listView.findViewById(R.id.xlistview_footer_hint_textview).getParent();
		footer.performClick();
		AppHost.run(1000);
		// Each page adds 15 positions, 15 after the first and 30 after the second; the next click
		// adds none, because there is no third page.
		assertEquals(30, page.adapter.getCount());
		assertEquals("2", server.last("/ThridEdition/Position/CustomRecommendPoisitionList").params.get("pageIndex"));
		footer.performClick();
		AppHost.run(1000);
		assertEquals(30, page.adapter.getCount());
		// Scrolling to the last row brings the footer into view, so its end text is among the
		// texts read.
		page.listView.setSelection(page.listView.getCount() - 1); // scrolled to the end
		AppHost.run(200);
		assertTrue(AppHost.texts(page.getActivity()).contains("已全部加载,\n 搜索获取更多职位"));

		// back at the top, pulling the list down loads the first page again
		page.listView.setSelection(0);
		AppHost.run(200);
		// A pull needs the list at its top; after the refresh the list is back to one page of 15
		// and the header shows the refresh time.
		pullDown(page.listView);
		AppHost.run(1000);
		assertEquals("1", server.last("/ThridEdition/Position/CustomRecommendPoisitionList").params.get("pageIndex"));
		assertEquals(15, page.adapter.getCount());
		assertTrue(((TextView) page.listView.findViewById(R.id.xlistview_header_time)).getText().toString().startsWith("今天"));
	}

	@Test
	public void positionsFittingTheResumeExpectationComeFirst() throws Exception {
		JsonObject resume = server.user("student01").getAsJsonArray("Resumes").get(0).getAsJsonObject();
		resume.addProperty("ExpectJobFunction", "1201"); // 人力资源, anywhere
		resume.addProperty("ExpectCity", "");
		RecommendJobFragment page = startLoggedIn("student01");
		// With a job function set, the page first asks for up to 5 positions fitting it; 17 rows
		// means the 2 fitting ones were placed ahead of the 15 recommended ones.
		assertEquals("5", server.last("/ThridEdition/Position/ExpectPositionList").params.get("pageSize"));
		assertEquals(17, page.adapter.getCount());
		assertEquals("人事专员", ((Post) page.adapter.getItem(0)).getPositionName());
		assertEquals("招聘专员", ((Post) page.adapter.getItem(1)).getPositionName());
		assertEquals(View.VISIBLE, page.toastView.getVisibility());
	}

	@Test
	public void theSpeedExamBannerTakesAGuestToTheLogin() throws Exception {
		// a guest who looked around before: the start opens the main screen without a login
		android.content.Context app = RuntimeEnvironment.getApplication();
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putBoolean(app, "is_do_something", true);
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		TRecommendActivity main = (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
		AppHost.run(1500);
		// The same page is reached without a login; it still loads a first page of 15.
		RecommendJobFragment page = (RecommendJobFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertEquals(15, page.adapter.getCount());

		page.listView.setSelection(0); // the banner at the top of the list
		AppHost.run(300);
		// The banner's first child is the speed exam advert; for a guest, its click opens the
		// login screen and passes the exam's target on as extras.
		page.bannerPager.getChildAt(0).performClick(); // 极速职业测评
		Intent login = AppHost.nextStarted(1000);
		assertEquals("com.prilario.cepin.base.TLoginActivity", login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("toSpeedCepin"));
		assertEquals("http://m.testhub.example/#/examcenter/desc?id=2", login.getStringExtra("url"));
	}

	private static void pullDown(View list) {
		// All events share downTime t, and each event time grows with y, so the gesture looks like
		// a drag lasting 1200 ms.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Moves run from y=150 to 1100 in steps of 50, which is 20 moves covering 1000 px downward
		// from the touch at y=100.
		for (int y = 150; y <= 1100; y += 50)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 1100, 0));
	}
}
