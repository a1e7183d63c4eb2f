/*
 * Drives resume delivery from a position detail through the app host and StubServer, then checks
 * what the server recorded and which screens the app started. setUp resets the server and installs
 * the host before each test, and tearDown closes the host. The private deliver helper is the
 * shared path: the send button, the resume picker dialog, then its confirm button. The tests cover
 * a plain delivery that leads to the speed exam offer, a position the server already counts as
 * delivered, an incomplete resume, and the similar-positions list shown once the exam is finished.
 */
package com.prilario.cepin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.resume.ResumeNotPerfectActivity;
import com.prilario.cepin.fragment.RecommendJobFragmentTest;
import com.prilario.cepin.model.Post;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 16: deliver a resume from the position detail; the success page with the speed exam or similar positions. */
@RunWith(RobolectricTestRunner.class)
public class SendSucceedActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Tests change student01's records on the server, so the server is reset before the host
		// is installed.
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** Taps the send button of the detail and picks the resume at that row of the dialog. */
	private static void deliver(TDetailsActivity details, int row) {
		// The send button sits inside the pager's pane, so it is looked up through R.id.pager
		// rather than from the activity root.
		details.findViewById(R.id.pager).findViewById(R.id.btn_send_resume).performClick();
		AppHost.run(1000);
		// The resume picker is the dialog that opened last; row 0 is the account's first resume,
		// which the assertions below expect to be r10001.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.resume_list)).performItemClick(null, row, row);
		// Clicking a row only picks the resume; the dialog's confirm button sends the delivery,
		// and the second run gives the request and the next screen time to appear.
		dialog.findViewById(R.id.click).performClick();
		AppHost.run(1000);
	}

	@Test
	public void deliversTheChosenResumeThenOffersTheSpeedExam() throws Exception {
		TDetailsActivity details = TDetailsActivityTest.openFromList("客户经理"); // p1006
		deliver(details, 0);
		// The delivery request must carry both the opened position and the picked resume, and the
		// server must then list the position among student01's deliveries.
		StubServer.Call call = server.last("/Resume/Delivery");
		assertEquals("p1006", call.params.get("positionId"));
		assertEquals("r10001", call.params.get("resumeId"));
		assertTrue(server.user("student01").getAsJsonArray("Delivered").contains(new JsonPrimitive("p1006")));
		// The button label changes to the delivered string in the open detail, without the detail
		// being reopened.
		assertEquals(details.getString(R.string.delivered),
				((TextView) details.findViewById(R.id.pager).findViewById(R.id.btn_send_resume)).getText().toString());

		SendSucceedActivity done = (SendSucceedActivity) AppHost.follow(AppHost.nextStarted(2000));
		AppHost.run(1000);
		assertEquals("p1006", done.postId);
		done.findViewById(R.id.btn_cepin).performClick();
		Intent exam = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals("极速职业测评", exam.getStringExtra("title"));
	}

	@Test
	public void aPositionDeliveredMeanwhileCountsAsDelivered() throws Exception {
		TDetailsActivity details = TDetailsActivityTest.openFromList("客户经理");
		// Adding p1006 after the detail has loaded leaves the app's copy out of date; the delivery
		// must still end on the success screen and mark the button.
		server.user("student01").getAsJsonArray("Delivered").add("p1006"); // from another device, after the detail loaded
		deliver(details, 0);
		assertEquals(SendSucceedActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
		assertEquals(details.getString(R.string.delivered),
				((TextView) details.findViewById(R.id.pager).findViewById(R.id.btn_send_resume)).getText().toString());
	}

	@Test
	public void anIncompleteResumeGoesToItsCompletion() throws Exception {
		// The resume is marked incomplete before login, so the app reads the flag when it loads
		// the resumes.
		server.user("student01").getAsJsonArray("Resumes").get(0).getAsJsonObject().addProperty("IsCompleteResume", false);
		TDetailsActivity details = TDetailsActivityTest.openFromList("客户经理");
		deliver(details, 0);
		Intent completion = AppHost.nextStarted(1000);
		assertEquals(ResumeNotPerfectActivity.class.getName(), completion.getComponent().getClassName());
		assertEquals("r10001", completion.getStringExtra("resumeId"));
		// When the resume must be completed first, no delivery request is sent at all.
		assertEquals(null, server.last("/Resume/Delivery"));
	}

	@Test
	public void similarPositionsOnceTheSpeedExamIsDone() throws Exception {
		// With the exam finished, the success screen lists similar positions instead of offering
		// the exam.
		server.user("student01").addProperty("SpeedExamFinished", true);
		// The login gives the success screen a user; the screen is then started directly with the
		// postId extra that a delivery would pass.
		RecommendJobFragmentTest.startLoggedIn("student01");
		// as a delivery to p1006 opens it
		SendSucceedActivity done = (SendSucceedActivity) AppHost.start(SendSucceedActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SendSucceedActivity.class).putExtra("postId", "p1006"));
		AppHost.run(1000);
		// The similar-positions request is keyed by the delivered position.
		assertEquals("p1006", server.last("/ThridEdition/Position/SmairlPositionList").params.get("positionId"));
		assertEquals(View.VISIBLE, done.headerView.getVisibility());
		List<String> names = new ArrayList<>();
		for (Post post : done.adapter.getPosts())
			names.add(post.getPositionName());
		assertEquals("[销售代表, 会计, 出纳]", names.toString());

		ListView list = (ListView) done.findViewById(R.id.listview);
		// The clicked row opens that post's detail, and the post's id is passed as postId.
		list.performItemClick(null, 1, 1);
		Intent detail = AppHost.nextStarted(1000);
		assertEquals(TDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("p1008", detail.getStringExtra("postId"));
	}
}
