/*
 * Covers the two-tab exam page in the main screen. microExams switches the TabHost to the second
 * tab and finds the micro exam fragment among the page's children. tapRow finds a laid-out row by
 * its title text and clicks it the way the list would. The logged-in test checks the tab labels,
 * the list size, the paged request, and the two kinds of exam screen the rows open, each with its
 * url extra. The guest test checks that the speed exam asks for a login first and that confirming
 * opens the login screen.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.TExamWebForBackActivity;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The later rewrite's exam page in the main screen: two tabs, the exam list and the micro exams, whose rows open the exams. */
@RunWith(RobolectricTestRunner.class)
public class JobCepingFragmentTest {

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

	/** The micro exams' tab, chosen as a person taps it. */
	private static JobSmallCepinFragment microExams(JobCepingFragment page) {
		((TabHost) page.getView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Running time lets the tab's fragment be created and its list request finish before the
		// loop searches for it.
		AppHost.run(1000);
		for (Fragment f : page.getChildFragmentManager().getFragments())
			if (f instanceof JobSmallCepinFragment)
				return (JobSmallCepinFragment) f;
		// Reached only when no child fragment is a JobSmallCepinFragment; failing here names the
		// cause instead of a later NullPointerException.
		throw new AssertionError("no micro exams");
	}

	/** Taps the row of the list with this title. */
	static void tapRow(Fragment listPage, String title) {
		ListView list = CollectFragmentTest.list(listPage);
		// Only children that are currently laid out are searched, so a row scrolled out of view is
		// never found.
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows without a tv_title view, such as headers or footers, give null and are skipped.
			TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
			if (titleView != null && title.equals(titleView.getText().toString())) {
				// The click position is the adapter position: the child index plus the first
				// visible position, which also counts header views.
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void microExamsOpenTheirExamPages() throws Exception {
		JobCepingFragment page = new JobCepingFragment();
		FragmentRecommendWorkTest.showInMain("student01", page);
		List<String> texts = AppHost.texts(page.getActivity());
		assertTrue(texts.toString(), texts.contains("职业测评") && texts.contains("微测评"));

		JobSmallCepinFragment micro = microExams(page);
		assertEquals(3, micro.adapter.getCount());
		assertEquals("1", server.last("/DynamicState/GetExamList").params.get("pageIndex"));
		tapRow(micro, "职业性格测评");
		Intent exam = AppHost.nextStarted(1000);
		assertEquals(TExamWebForBackActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals("http://m.testhub.example/Cepin/Index?productId=5", exam.getStringExtra("url"));

		// A second row of the same list opens a different screen: the speed exam page rather than
		// the regular exam page.
		tapRow(micro, "极速职业测评");
		Intent speed = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), speed.getComponent().getClassName());
		assertEquals("http://m.testhub.example/#/examcenter/desc?id=2", speed.getStringExtra("url"));
	}

	@Test
	public void speedExamAsksAGuestToLogIn() throws Exception {
		JobCepingFragment page = new JobCepingFragment();
		FragmentRecommendWorkTest.showInMain(null, page);
		tapRow(microExams(page), "极速职业测评");
		// Time runs so the login prompt dialog is already showing before its content view is read.
		AppHost.run(1200);
		assertEquals("你还没有登录，请先登录才能使用此功能",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		Intent login = AppHost.nextStarted(1000);
		assertEquals(TLoginActivity.class.getName(), login.getComponent().getClassName());
		// The extra's default is false, so a true result means the page set isThirdPage on the
		// login intent.
		assertTrue(login.getBooleanExtra("isThirdPage", false));
	}
}
