/*
 * Walks the search screen's advanced-filter flow across several activities and checks both the
 * request the stub server receives and the result names shown. Each test opens SearchFragment
 * through SearchFragmentTest, searches for a keyword, presses the filter button and steps through
 * the picker screens. opened starts whatever activity a screen asked for with
 * startActivityForResult, and back hands the finished picker's result code and intent to its
 * caller. Order matters: opened only peeks at the pending request while back takes it off, so each
 * opened must be matched by one back on the same caller before that caller opens another screen.
 */
package com.prilario.cepin.filtrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.fragment.SearchFragmentTest;
import com.prilario.cepin.widget.TextViewResume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 13: the search filters (salary, region, function ...) from the base database narrow the search. */
@RunWith(RobolectricTestRunner.class)
public class FiltrateActivityTest {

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

	/** Starts the screen that from asked for with startActivityForResult. */
	static Activity opened(Activity from) {
		// peek leaves the request pending, so back can take the same one later with
		// getNextStartedActivityForResult.
		ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
		try {
			// AppHost.follow declares ClassNotFoundException; wrapping it in an AssertionError
			// spares every test a throws clause for it.
			return AppHost.follow(asked.intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result of a finished screen back to the one that started it. */
	static void back(Activity from, Activity finished) {
		// get, unlike peek, removes the pending request, so each back uses up exactly one request
		// that opened has seen.
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		// The finished screen's result code and intent are read from its shadow, as it set them,
		// and replayed into from through receiveResult.
		shadowOf(from).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		AppHost.run(300);
	}

	static void clickItem(ListView list, String item) {
		// Rows are matched by the label describe gives, and the first match is clicked by position
		// with the id equal to it; a label that appears twice only ever reaches its first row.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (describe(list.getAdapter().getItem(i)).equals(item)) {
				list.performItemClick(null, i, i);
				return;
			}
		// Failing here keeps a renamed or missing item from passing as a click that did nothing.
		throw new AssertionError("no " + item + " in the list");
	}

	private static String describe(Object o) {
		// Only BaseCode and Region rows get a label; any other row maps to the empty string.
		return o instanceof BaseCode ? ((BaseCode) o).getCodeName() : o instanceof Region ? ((Region) o).getRegionName() : "";
	}

	@Test
	public void salaryAndRegionNarrowTheSearch() throws Exception {
		com.prilario.cepin.fragment.SearchFragment page = SearchFragmentTest.open();
		SearchFragmentTest.search(page, "工程师");
		Activity search = page.getActivity();
		// From here the filter screen is a separate activity; its choices reach the search screen
		// only through back(search, filters).
		search.findViewById(R.id.btn_filtrate).performClick();
		FiltrateActivity filters = (FiltrateActivity) opened(search);

		filters.findViewById(R.id.tvrPay).performClick();
		Activity salary = opened(filters);
		clickItem((ListView) salary.findViewById(R.id.listview), "10K-12K");
		back(filters, salary);
		assertEquals("10K-12K", ((TextViewResume) filters.findViewById(R.id.tvrPay)).getContentText().getText().toString());

		filters.findViewById(R.id.tvrCity).performClick();
		FiltrateRegionActivity regions = (FiltrateRegionActivity) opened(filters);
		// Waits for the region list to fill before clickItem walks its rows.
		AppHost.run(500);
		clickItem((ListView) regions.findViewById(R.id.content_frame).findViewById(R.id.listview), "北京");
		// The confirm item is pressed before back, so that the chosen region is in the result that
		// back hands over.
		regions.findViewById(R.id.actionbar_item1_view).performClick();
		back(filters, regions);
		assertEquals("北京", ((TextViewResume) filters.findViewById(R.id.tvrCity)).getContentText().getText().toString());

		filters.findViewById(R.id.actionbar_item1_view).performClick(); // save
		// Saving returns the filters to the search screen, which is expected to search again with
		// Salary 10K-12K and City 1.1 for 北京, narrowing the list to one job.
		back(search, filters);
		AppHost.run(1000);
		StubServer.Call call = server.last("/Position/Search_ForThird");
		assertEquals("10K-12K", call.params.get("Salary"));
		assertEquals("1.1", call.params.get("City"));
		assertEquals("[iOS开发工程师]", SearchFragmentTest.names(page).toString());
		// When tv_filtrate is absent the summary is compared with an empty string, so the test
		// fails on the assertion instead of a NullPointerException.
		assertEquals("高级筛选：工程师+北京+10K-12K", page.getView().findViewById(R.id.tv_filtrate) == null ? ""
				: ((android.widget.TextView) page.getView().findViewById(R.id.tv_filtrate)).getText().toString());
	}

	@Test
	public void functionNarrowsTheSearch() throws Exception {
		com.prilario.cepin.fragment.SearchFragment page = SearchFragmentTest.open();
		SearchFragmentTest.search(page, "工程师");
		Activity search = page.getActivity();
		search.findViewById(R.id.btn_filtrate).performClick();
		FiltrateActivity filters = (FiltrateActivity) opened(search);

		filters.findViewById(R.id.tvrFuncion).performClick();
		FiltrateExpandActivity groups = (FiltrateExpandActivity) opened(filters);
		AppHost.run(300);
		// Children only get flat positions once their group is expanded; flat position 0 is the
		// group row itself, so position 1 below is the group's first child.
		groups.listView.expandGroup(0); // 技术
		AppHost.run(100);
		groups.listView.performItemClick(null, 1, 0); // 软件开发
		Activity functions = opened(groups);
		AppHost.run(300);
		clickItem((ListView) functions.findViewById(R.id.listview), "Android开发工程师");
		functions.findViewById(R.id.actionbar_item1_view).performClick();
		// Results go back one level at a time: the function list returns to the group screen, then
		// the group screen is confirmed and returns to the filter screen.
		back(groups, functions);
		groups.findViewById(R.id.actionbar_item1_view).performClick();
		back(filters, groups);
		assertEquals("Android开发工程师", ((TextViewResume) filters.findViewById(R.id.tvrFuncion)).getContentText().getText().toString());

		filters.findViewById(R.id.actionbar_item1_view).performClick();
		back(search, filters);
		AppHost.run(1000);
		// The chosen function reaches the server as its code 100102 in JobFunction, not as its
		// name.
		assertEquals("100102", server.last("/Position/Search_ForThird").params.get("JobFunction"));
		assertEquals("[Android开发工程师]", SearchFragmentTest.names(page).toString());
	}

	@Test
	public void clearedFiltersNoLongerNarrowTheSearch() throws Exception {
		com.prilario.cepin.fragment.SearchFragment page = SearchFragmentTest.open();
		SearchFragmentTest.search(page, "工程师");
		Activity search = page.getActivity();
		search.findViewById(R.id.btn_filtrate).performClick();
		FiltrateActivity filters = (FiltrateActivity) opened(search);
		filters.findViewById(R.id.tvrPay).performClick();
		Activity salary = opened(filters);
		clickItem((ListView) salary.findViewById(R.id.listview), "6K-8K");
		back(filters, salary);
		filters.findViewById(R.id.actionbar_item1_view).performClick();
		back(search, filters);
		// With 6K-8K set, 5 of the keyword's matches remain; after clearing, all 15 come back.
		assertEquals(5, SearchFragmentTest.names(page).size());

		// the filter screen shows the saved salary; clearing it, confirmed, then saving
		search.findViewById(R.id.btn_filtrate).performClick();
		filters = (FiltrateActivity) opened(search);
		assertEquals("6K-8K", ((TextViewResume) filters.findViewById(R.id.tvrPay)).getContentText().getText().toString());
		filters.findViewById(R.id.btn_clear).performClick();
		// Clearing asks for confirmation first; pressing sure in the latest dialog is what empties
		// the salary field.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		assertEquals("", ((TextViewResume) filters.findViewById(R.id.tvrPay)).getContentText().getText().toString());
		filters.findViewById(R.id.actionbar_item1_view).performClick();
		back(search, filters);
		AppHost.run(1000);
		// A cleared salary is still sent, as an empty Salary parameter rather than being left out.
		assertEquals("", server.last("/Position/Search_ForThird").params.get("Salary"));
		assertEquals(15, SearchFragmentTest.names(page).size());
	}
}
