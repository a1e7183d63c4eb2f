/*
 * Exercises the position search screen as the main screen's search icon opens it. open starts
 * logged in, clicks the icon, follows SearchActivity and returns the fragment in fl_content.
 * search types words into the search widget and fires the keyboard search action, and names lists
 * the result adapter's position names. Tests check the stub's search request, the results, the
 * empty view and paging. They also check the keyword history, which survives AppHost.close and a
 * fresh open until the clear dialog is confirmed.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.db.model.Keyword;
import com.prilario.cepin.model.Post;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 12: search positions by keyword, keyword history in the base database, clear history. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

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

	/** The search screen as the main screen's search icon opens it. */
	public static SearchFragment open() throws Exception {
		RecommendJobFragment home = RecommendJobFragmentTest.startLoggedIn("student01");
		home.getActivity().findViewById(R.id.actionbar_item1_view).performClick();
		SearchActivity activity = (SearchActivity) AppHost.follow(AppHost.nextStarted(2000));
		AppHost.run(300);
		// Running 300 ms first lets the fragment attach before it is looked up.
		return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
	}

	/** Types the words and presses the keyboard's search key. */
	public static void search(SearchFragment page, String words) {
		EditText edit = ((com.prilario.cepin.widget.EditTextSearch) page.getView().findViewById(R.id.edit_search)).getEditText();
		edit.setText(words);
		// IME_ACTION_SEARCH is what the keyboard's search key sends, so the page's own editor
		// action listener starts the search.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHost.run(1000);
	}

	public static List<String> names(SearchFragment page) {
		List<String> names = new ArrayList<>();
		for (Post post : page.resultAdapter.getPosts())
			names.add(post.getPositionName());
		return names;
	}

	@Test
	public void searchesAWordTheSeedHoldsAndOneItDoesNot() throws Exception {
		SearchFragment page = open();
		search(page, "销售");
		assertEquals("销售", server.last("/Position/Search_ForThird").params.get("SearchKey"));
		assertEquals("[销售代表, 课程销售代表]", names(page).toString());
		assertTrue(AppHost.texts(page.getActivity()).contains("高级筛选：销售"));
		// The position alone selects the item, so a null view is enough; header views count in
		// positions, so the first result sits at getHeaderViewsCount.
		page.resultListView.performItemClick(null, page.resultListView.getHeaderViewsCount(), 0); // a result opens its detail
		android.content.Intent detail = AppHost.nextStarted(1000);
		assertEquals("com.prilario.cepin.base.TDetailsActivity", detail.getComponent().getClassName());
		assertEquals("p1007", detail.getStringExtra("postId"));
		assertEquals("c1002", detail.getStringExtra("companyId"));

		search(page, "火箭 工程师");
		// With no results, the empty view is placed inside the search_content container, which is
		// how this check sees it shown.
		assertEquals(page.emptyView.getParent(), page.getView().findViewById(R.id.search_content));
		assertEquals("没有找到符合条件的职位", page.emptyTextView.getText().toString());
	}

	@Test
	public void resultsPageToTheEnd() throws Exception {
		SearchFragment page = open();
		search(page, "工程师");
		assertEquals(15, page.resultAdapter.getCount());
		View footer = (View) page.resultListView.findViewById(R.id.xlistview_footer_hint_textview).getParent();
		footer.performClick();
		AppHost.run(1000);
		assertEquals("2", server.last("/Position/Search_ForThird").params.get("pageIndex"));
		// Page 1 held 15 results and page 2 adds one, making 16; asking for page 3 adds none, and
		// the footer is hidden.
		assertEquals(16, page.resultAdapter.getCount());
		footer.performClick();
		AppHost.run(1000);
		assertEquals("3", server.last("/Position/Search_ForThird").params.get("pageIndex"));
		assertEquals(16, page.resultAdapter.getCount());
		assertEquals(View.GONE, footer.getVisibility()); // no more to load
	}

	@Test
	public void keywordsAreKeptUntilCleared() throws Exception {
		SearchFragment page = open();
		search(page, "Java");
		search(page, "会计");
		// Searching Java again adds no second entry: the history keeps each word once, newest
		// first, which gives [Java, 会计].
		search(page, "Java");
		// Closing and opening again shows the history is read back from storage, not kept by the
		// page in memory.
		AppHost.close();

		page = open();
		ListView history = (ListView) page.getView().findViewById(R.id.listview);
		List<String> words = new ArrayList<>();
		for (int i = 0; i < history.getAdapter().getCount(); i++)
			words.add(((Keyword) history.getAdapter().getItem(i)).getContent());
		assertEquals("[Java, 会计]", words.toString());

		// a word of the history searches again
		history.performItemClick(null, 1, 1);
		AppHost.run(1000);
		assertEquals("会计", server.last("/Position/Search_ForThird").params.get("SearchKey"));
		assertEquals("[会计, 财务会计实习生]", names(page).toString());

		// clear, confirmed
		AppHost.close();
		page = open();
		page.clearButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.sure).performClick();
		// The confirmed clear empties the adapter at once and hides the clear button; reopening
		// afterwards shows that nothing was kept.
		assertEquals(0, page.keywordAdapter.getCount());
		assertEquals(View.GONE, page.clearButton.getVisibility());
		AppHost.close();
		assertEquals(0, open().keywordAdapter.getCount());
	}

	@Test
	public void aPushSearchesItsWordWithItsFilters() throws Exception {
		RecommendJobFragmentTest.startLoggedIn("student01");
		// as PushClickHandler opens it while the app runs
		android.os.Bundle push = new android.os.Bundle();
		// The bundle supplies the keyword and the region and salary filters; the request's
		// SearchKey and City carry workkey and regionKey.
		push.putString("workkey", "工程师");
		push.putString("regionKey", "1.1");
		push.putString("salaryKey", "12K-15K");
		SearchActivity activity = (SearchActivity) AppHost.start(SearchActivity.class,
				new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class)
						.putExtra("PushMessageBundle", push));
		AppHost.run(1000);
		SearchFragment page = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
		StubServer.Call call = server.last("/Position/Search_ForThird");
		assertEquals("工程师", call.params.get("SearchKey"));
		assertEquals("1.1", call.params.get("City"));
		assertEquals("[Java后端开发工程师, 算法工程师]", names(page).toString());
	}
}
