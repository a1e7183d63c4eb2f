/*
 * Exercises the exam list in two places, as a drawer page inside the main screen and as its own
 * TCepinListActivity, and the exam web pages it opens. startLoggedIn stores preferences so the
 * start screen logs in by itself, and the static helpers fragment, list and clickRow find and tap
 * rows; other tests can reuse them. Sharing is steered by the stub.share.platform system property,
 * which tearDown clears, and is checked through the title, text and url extras of the intent the
 * share starts. The page's JavaScript side is played by calling the registered bridge object
 * directly.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.fragment.CepinListFragment;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 32: the exam list (drawer and TCepinListActivity) and an exam in TExamWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class TCepinListActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
		// A system property outlives the test that set it, so it is cleared here to keep one
		// test's share platform from reaching the next.
		System.clearProperty("stub.share.platform");
	}

	public static TRecommendActivity startLoggedIn(String account) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// With is_first_use false the intro is skipped, and the stored platform, account and
		// password let the start screen log in by itself; the long wait covers that login before
		// the main screen starts.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", account);
		PrefsUtils.putString(app, "user_password", "abc123");
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		return (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
	}

	/** Clicks the list row that shows this title, as a finger does. */
	static void clickRow(ListView list, String title) {
		// Rows that are not Exam items are skipped, and the first row with a matching title is
		// clicked; a real row view is passed so that listeners reading the view get one.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof Exam && title.equals(((Exam) list.getAdapter().getItem(i)).getTitle())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		// A missing title fails the test here, at the click, instead of later on a confusing
		// assertion.
		throw new AssertionError("no row " + title);
	}

	/**
	 * getFragments can hold fragments of several panes, so the class check returns the first one
	 * of the wanted type.
	 */
	public static <F extends android.support.v4.app.Fragment> F fragment(TRecommendActivity main, Class<F> cls) {
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
			if (cls.isInstance(f))
				return cls.cast(f);
		throw new AssertionError("no " + cls.getSimpleName());
	}

	public static ListView list(android.view.View root) {
		// The pull-to-refresh widget wraps the ListView that holds the rows.
		return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	@Test
	public void drawerListOpensExamPageWhichSharesThroughTheBridge() throws Exception {
		TRecommendActivity main = startLoggedIn("student01");
		((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 2, 2);
		AppHost.run(1500);
		assertTrue(AppHost.texts(main).contains("职业性格测评"));
		// The list is requested as one page of 500.
		assertEquals("500", server.last("/DynamicState/GetExamList").params.get("pageSize"));

		// a row's share icon shares that exam (to WeChat, which answers through the app's callback screen)
		System.setProperty("stub.share.platform", "WEIXIN");
		ListView exams = list(fragment(main, CepinListFragment.class).getView());
		// Child 0 is the first visible row; its icon shares the exam shown there, which is not the
		// exam clicked next.
		exams.getChildAt(0).findViewById(R.id.img_share).performClick();
		Intent shared = AppHost.nextStarted(500);
		assertEquals("极速职业测评", shared.getStringExtra("stub.share.title"));
		assertEquals("http://m.testhub.example/#/examcenter/desc?id=2", shared.getStringExtra("stub.share.url"));

		clickRow(exams, "职业性格测评");
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TExamWebActivity.class.getName(), next.getComponent().getClassName());
		TExamWebActivity page = (TExamWebActivity) AppHost.follow(next);
		WebView web = page.webView;
		// The exam page loads the index address for its product id.
		assertEquals("http://m.testhub.example/Cepin/Index?productId=5", shadowOf(web).getLastLoadedUrl());

		// the share icon asks the page to share; the page answers through the bridge
		page.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(300);
		// The share icon only runs appShare in the page; nothing is shared until the page calls
		// back.
		assertEquals("javascript:appShare()", shadowOf(web).getLastLoadedUrl());
		// The bridge is registered under the name jsObj; calling its methods here acts in place of
		// the page's script.
		Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
		((com.prilario.cepin.activity.base.TWebActivity.WebBridge) bridge).shareOnAndroid("职业性格测评", "了解你的性格类型",
				"", "http://m.testhub.example/Cepin/Index?productId=5");
		assertEquals("职业性格测评", AppHost.nextStarted(500).getStringExtra("stub.share.title"));
		// and its "more exams" button opens the list screen
		((com.prilario.cepin.activity.base.TWebActivity.WebBridge) bridge).cepinListOnAndroid();
		next = AppHost.nextStarted(1000);
		assertEquals(TCepinListActivity.class.getName(), next.getComponent().getClassName());
		TCepinListActivity listScreen = (TCepinListActivity) AppHost.follow(next);
		AppHost.run(1000);
		// The separate list screen shows the same three exams.
		assertEquals(3, list(listScreen.getWindow().getDecorView()).getAdapter().getCount());
		assertTrue(AppHost.texts(listScreen).contains("极速职业测评"));
	}

	@Test
	public void speedExamNeedsLoginFirst() throws Exception {
		// Started without a login, the list still loads, but the speed exam asks for a login
		// first.
		TCepinListActivity screen = (TCepinListActivity) AppHost.start(TCepinListActivity.class, new Intent());
		AppHost.run(1000);
		clickRow(list(screen.getWindow().getDecorView()), "极速职业测评");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Confirming the prompt opens the login screen.
		dialog.findViewById(R.id.sure).performClick();
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TLoginActivity.class.getName(), next.getComponent().getClassName());

		// the login screen returns to the list, where the exam now opens
		android.app.Activity login = AppHost.follow(next);
		((android.widget.EditText) login.findViewById(R.id.login_et_account).findViewById(R.id.edit)).setText("13800000001");
		((android.widget.EditText) login.findViewById(R.id.login_et_password).findViewById(R.id.edit)).setText("abc123");
		login.findViewById(R.id.login_btn_login).performClick();
		AppHost.run(1500);
		// A successful login finishes the login screen instead of starting a new one, so the list
		// below is the same instance that was clicked before.
		assertTrue(login.isFinishing());
		clickRow(list(screen.getWindow().getDecorView()), "极速职业测评");
		next = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), next.getComponent().getClassName());
		// Once logged in, the speed exam opens its own web activity with the exam's description
		// address.
		assertEquals("http://m.testhub.example/#/examcenter/desc?id=2", next.getStringExtra("url"));
	}

	/**
	 * A banner link opens TExamWebActivity; for a page whose address does not name an exam, the share icon reads the
	 * page's description meta tag, or falls back. (Every address on the code's own hosts holds "exam", in ".example";
	 * the stand-in serves the same pages on localhost too.)
	 */
	@Test
	public void bannerPageSharesItsDescriptionOrAFallback() throws Exception {
		TExamWebActivity page = (TExamWebActivity) AppHost.start(TExamWebActivity.class, new Intent()
				.putExtra("isConnectLink", true).putExtra("url", "http://localhost/Cepin/Index?productId=7")
				.putExtra("title", "职业兴趣测评"));
		// No login is needed here, only the share target.
		System.setProperty("stub.share.platform", "WEIXIN");
		page.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1500);
		Intent shared = AppHost.nextStarted(500);
		assertEquals("找到你真正感兴趣的职业方向", shared.getStringExtra("stub.share.text"));
		assertEquals("http://localhost/Cepin/Index?productId=7", shared.getStringExtra("stub.share.url"));
		// The page was requested from the server, which is where the description text came from.
		assertEquals("/Cepin/Index", server.last("/Cepin/Index").path);

		TExamWebActivity missing = (TExamWebActivity) AppHost.start(TExamWebActivity.class, new Intent()
				.putExtra("isConnectLink", true).putExtra("url", "http://localhost/Topic/Index?id=1")
				.putExtra("title", "测评"));
		missing.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(1500);
		// This page has no description, so the share text falls back to the fixed default.
		assertEquals("示例网-专注精准测评的智能招聘平台", AppHost.nextStarted(500).getStringExtra("stub.share.text"));
	}
}
