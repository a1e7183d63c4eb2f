/*
 * Robolectric tests of the system-message list, opened from the main screen's news icon, from an
 * intent carrying MsgId, without a login, and paged by scrolling. The main screen polls counts
 * into its drawer adapter, so the message badge at slidbar index 3 is read before and after the
 * list marks messages read. Tests that need a user log in first through
 * TCepinListActivityTest.startLoggedIn. Messages are seeded on the stub user's Messages array,
 * which also holds their read state.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.adapter.SlidMenuAdapter;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 36: system messages from the news icon and from a push, their detail, read state and the badge. */
@RunWith(RobolectricTestRunner.class)
public class TMessageActivityTest {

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

	@Test
	public void newsIconListsMessagesOpensOneAndTheBadgeClears() throws Exception {
		TRecommendActivity main = TCepinListActivityTest.startLoggedIn("student01");
		// The run lets the first count poll arrive before the badge is read.
		AppHost.run(1500);
		SlidMenuAdapter menu = (SlidMenuAdapter) ((ListView) main.findViewById(R.id.drawer_list)).getAdapter();
		// One unread seeded message gives a badge of 1.
		assertEquals(1, menu.getSlidbars().get(3).getNum());

		main.findViewById(R.id.actionbar_item2_view).performClick();
		TMessageActivity news = (TMessageActivity) AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(1500);
		assertTrue(AppHost.texts(news).contains("您投递的简历已被查看"));
		assertTrue(AppHost.texts(news).contains("欢迎使用"));

		ListView list = ((PullToRefreshListView) news.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		assertEquals("您投递的简历已被查看", ((Message) list.getItemAtPosition(0)).getTitle());
		list.performItemClick(null, 0, 0);
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TMessageDetailActivity.class.getName(), next.getComponent().getClassName());
		TMessageDetailActivity detail = (TMessageDetailActivity) AppHost.follow(next);
		WebView content = (WebView) detail.findViewById(R.id.tv_msg_content);
		// The detail renders the body as HTML through loadDataWithBaseURL, so the shadow's last
		// loaded data holds the message text.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("示例科技有限公司查看了你投递的简历"));

		// listed messages are read now: the next poll of the main screen clears the badge
		assertTrue(server.user("student01").getAsJsonArray("Messages").get(0).getAsJsonObject().get("IsRead").getAsBoolean());
		AppHost.run(10000);
		assertEquals(0, menu.getSlidbars().get(3).getNum());
	}

	@Test
	public void pushedMessageOpensItsDetailUnknownOneOpensNothing() throws Exception {
		TCepinListActivityTest.startLoggedIn("student01");
		AppHost.run(500);
		// A MsgId extra makes the list fetch that message through GetSystemMessage and open its
		// detail directly, with the message in the message extra.
		AppHost.start(TMessageActivity.class, new Intent().putExtra("MsgId", "m1001"));
		Intent next = AppHost.nextStarted(2000);
		assertEquals(TMessageDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("您投递的简历已被查看", ((Message) next.getSerializableExtra("message")).getTitle());
		assertEquals("m1001", server.last("/ThridEdition/Common/GetSystemMessage").params.get("MsgId"));

		// An id the stub server does not know opens no screen.
		AppHost.start(TMessageActivity.class, new Intent().putExtra("MsgId", "m9999"));
		assertNull(AppHost.nextStarted(1500));
	}

	@Test
	public void withoutLoginTheListShowsTheServersAnswer() throws Exception {
		TMessageActivity news = (TMessageActivity) AppHost.start(TMessageActivity.class, new Intent());
		AppHost.run(1500);
		// Without a login, the empty view shows the server's answer text and the reload button
		// stays hidden.
		assertEquals("你还没有登录，请先登录才能使用此功能", ((TextView) news.findViewById(R.id.empty_text)).getText().toString());
		assertEquals(View.GONE, news.findViewById(R.id.btn_empty_reload).getVisibility());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		com.google.gson.JsonArray messages = server.user("student01").getAsJsonArray("Messages");
		// Eleven more messages are added to the two seeded ones, giving 13 in all, which is more
		// than one page of 10.
		for (int i = 1; i <= 11; i++) {
			com.google.gson.JsonObject m = new com.google.gson.JsonObject();
			m.addProperty("MessageId", "m2" + i);
			m.addProperty("Title", "职位推荐 " + i);
			m.addProperty("Content", "新的职位推荐");
			m.addProperty("CreateDate", String.format("2026-11-%02d 08:00", i));
			m.addProperty("IsRead", false);
			messages.add(m);
		}
		TCepinListActivityTest.startLoggedIn("student01");
		TMessageActivity news = (TMessageActivity) AppHost.start(TMessageActivity.class, new Intent());
		AppHost.run(1500);
		PullToRefreshListView pull = (PullToRefreshListView) news.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		// Footer rows are not messages, so they are subtracted from the count, leaving the first
		// page of 10.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("10", server.last("/DynamicState/GetSystemMessageList").params.get("pageSize"));

		// Selecting the last row and then passing the idle scroll state by hand acts as a scroll
		// to the end, which requests the next page.
		list.setSelection(list.getAdapter().getCount() - 1);
		AppHost.run(300);
		pull.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.run(1500);
		assertEquals("2", server.last("/DynamicState/GetSystemMessageList").params.get("pageIndex"));
		// Page 2 adds the remaining 3 (10 + 3 = 13), and the oldest added message ends up last, at
		// position 12.
		assertEquals(13, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("职位推荐 1", ((Message) list.getItemAtPosition(12)).getTitle());
	}
}
