/*
 * Drives the career guide screens against the stub server. The openFirstComment helper opens the
 * interview-tips list, reads the newest article, posts a comment on it, and returns the comment
 * screen for the article's original comment. readCommentAndReply checks that a reply is sent with
 * the parent comment's id and then shown. emptyReplyIsRefused checks that an empty reply only
 * raises a toast and sends nothing. Both tests run every step of the helper, so a change to it
 * affects both.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 50: career guide articles, read one, comment on it, reply to a comment. */
@RunWith(RobolectricTestRunner.class)
public class CareerGuideTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	private CareerGuideCommentActivity openFirstComment() throws Exception {
		// The intent_type extra becomes the list's title, as the assertion below checks.
		Intent list = new Intent().putExtra("intent_type", "面试技巧");
		CareerGuideListActivity guides = (CareerGuideListActivity) AppHost.start(CareerGuideListActivity.class, list);
		AppHost.run(1000);
		ListView articles = guides.listView.getRefreshableView();
		assertEquals("面试技巧", guides.getTitleText());
		assertEquals(2, guides.adapter.getCount());
		// newest first; the list view's first row is the pull header
		shadowOf(articles).performItemClick(articles.getHeaderViewsCount() + 1);
		CareerGuideDetailsActivity details = (CareerGuideDetailsActivity) AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(1000);
		assertEquals("面试前要准备的五件事", ((TextView) details.findViewById(R.id.header_title)).getText().toString());
		// The article starts with one comment. A missing item yields null, so the assertion fails
		// instead of the cast throwing.
		assertEquals("很有用，谢谢分享", details.adapter.getItem(0) == null ? null : ((com.prilario.cepin.model.ArticleCommentBin) details.adapter.getItem(0)).getContent());

		details.commentInput.setText("我也准备好了");
		details.findViewById(R.id.btn_send).performClick();
		AppHost.run(1000);
		assertEquals("我也准备好了", server.last("/News/AddComment").params.get("content"));
		assertEquals(2, details.adapter.getCount());
		// The new comment is placed at position 0, ahead of the original one, so the adapter holds
		// two.
		assertEquals("我也准备好了", ((com.prilario.cepin.model.ArticleCommentBin) details.adapter.getItem(0)).getContent());

		// With the new comment first, position 2 of the list view (headers included) is the
		// original comment. That is why the comment screen shows its text.
		shadowOf(details.listView).performItemClick(2);
		return (CareerGuideCommentActivity) AppHost.follow(AppHost.nextStarted(1000));
	}

	@Test
	public void readCommentAndReply() throws Exception {
		CareerGuideCommentActivity comment = openFirstComment();
		AppHost.run(300);
		assertEquals("很有用，谢谢分享", ((TextView) comment.findViewById(R.id.comment_answer)).getText().toString());
		comment.commentInput.setText("同意");
		comment.findViewById(R.id.btn_send).performClick();
		AppHost.run(1000);
		StubServer.Call reply = server.last("/News/AddComment");
		assertEquals("同意", reply.params.get("content"));
		// A reply is the same AddComment request, with parentId set to the answered comment's id.
		assertEquals("nc1", reply.params.get("parentId"));
		assertEquals(1, comment.replyList.size());
		assertEquals("同意", comment.replyList.get(0).getContent());
		assertTrue(AppHost.texts(comment).contains("同意"));
	}

	@Test
	public void emptyReplyIsRefused() throws Exception {
		CareerGuideCommentActivity comment = openFirstComment();
		// Counts the AddComment calls made so far, including the helper's own comment, so the
		// check below proves no new request went out.
		int posts = server.requests("/News/AddComment").size();
		comment.commentInput.setText("");
		comment.findViewById(R.id.btn_send).performClick();
		AppHost.run(500);
		assertEquals("请写下你的评论", ShadowToast.getTextOfLatestToast());
		assertEquals(posts, server.requests("/News/AddComment").size());
	}
}
