/*
 * Walks the career question screens as student01 against the stub server. The list starts with two
 * questions. The add screen submits a new one and closes with a toast, and a freshly started list
 * then shows three, with the new question at the top. Opening it shows its content, and sending an
 * answer posts AddAskComment and adds the answer to the detail screen's comments.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 51: career questions: ask one, see it in the list, answer it. */
@RunWith(RobolectricTestRunner.class)
public class CareerQuestionTest {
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

	@Test
	public void askThenAnswer() throws Exception {
		CareerQuestionActivity questions = (CareerQuestionActivity) AppHost.start(CareerQuestionActivity.class, new Intent());
		AppHost.run(1000);
		ListView list = (ListView) questions.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());

		questions.onItem1Click(null);
		CareerAddQuestionActivity add = (CareerAddQuestionActivity) AppHost.follow(AppHost.nextStarted(1000));
		((EditText) add.findViewById(R.id.question_title)).setText("面试穿什么");
		((EditText) add.findViewById(R.id.question_content)).setText("正装还是便装？");
		add.findViewById(R.id.btn_submit).performClick();
		AppHost.run(1000);
		// isFinishing shows that the add screen closed itself once the server accepted the
		// question.
		assertTrue(add.isFinishing());
		assertEquals("提问成功", ShadowToast.getTextOfLatestToast());

		// back on the list, the new question comes first
		questions = (CareerQuestionActivity) AppHost.start(CareerQuestionActivity.class, new Intent());
		AppHost.run(1000);
		list = (ListView) questions.findViewById(R.id.listview);
		// The list was started again rather than resumed, so three rows means the server stored
		// the question; row 0 is opened next as that new question.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(AppHost.texts(questions).contains("面试穿什么"));

		shadowOf(list).performItemClick(0);
		CareerQuestionDetailsActivity details = (CareerQuestionDetailsActivity) AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(1000);
		assertTrue(AppHost.texts(details).contains("正装还是便装？"));
		details.commentInput.setText("正装更稳妥");
		details.findViewById(R.id.btn_send).performClick();
		AppHost.run(1000);
		assertEquals("正装更稳妥", server.last("/News/AddAskComment").params.get("content"));
		// The question had no answers before, so the single entry is the answer just sent.
		assertEquals(1, details.comments.size());
		assertTrue(AppHost.texts(details).contains("正装更稳妥"));
	}
}
