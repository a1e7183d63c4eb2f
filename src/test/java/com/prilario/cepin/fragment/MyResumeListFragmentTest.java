/*
 * Drives the resume list of a logged-in main screen, and of the screen a push opens, using the
 * ResumeSteps helpers for start-up, dialogs and following screens. row forces a full measure and
 * layout of the list before reading a child, and tap opens a row's menu and presses one of its
 * buttons. The tests copy, set as default and delete resumes, checking both the list and the
 * stub's stored resumes. They also create a resume prefilled from the default one and open the
 * list from a push message.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.activity.resume.ResumeDetailActivity;
import com.prilario.cepin.activity.resume.ResumeListActivity;
import com.prilario.cepin.activity.resume.ResumeSteps;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.widget.EditTextResume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 21: my resumes from the drawer: list, copy, set as default, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeListFragmentTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		// Both helpers are closed after every test, so neither carries state into the next one.
		ResumeSteps.close();
		AppHost.close();
	}

	private static View row(ListView list, int row) {
		// Measuring at 1080x1920 and laying out at those bounds makes the ListView create and
		// place its children; without it, getChildAt can give null or stale rows after the adapter
		// changes.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		// row is a child index, not an adapter position, so it matches the list order only while
		// the list shows its first item at the top.
		return list.getChildAt(row);
	}

	private static String name(ListView list, int row) {
		return ((TextView) row(list, row).findViewById(R.id.resume_name)).getText().toString();
	}

	/** Opens the row's menu with its toggle, then taps the menu's button; the row stays listed. */
	private static void tap(ListView list, int row, int button) {
		// Each step looks the row up again through a fresh layout, because a click can change
		// which views the row shows.
		View toggle = row(list, row).findViewById(R.id.btn_hint);
		assertTrue(toggle.isShown());
		toggle.performClick();
		View action = row(list, row).findViewById(button);
		assertTrue(action.isShown());
		action.performClick();
		AppHost.run(100);
		// Once the action has run, the row must still be listed and its opera_menu hidden again.
		assertTrue(row(list, row).isShown());
		assertFalse(row(list, row).findViewById(R.id.opera_menu).isShown());
	}

	@Test
	public void copySetDefaultAndDelete() throws Exception {
		TRecommendActivity main = (TRecommendActivity) ResumeSteps.startLoggedIn("student01");
		ResumeSteps.openMyResumes(main);
		ListView list = (ListView) main.findViewById(R.id.swipeview);
		// The stub starts this account with a single resume.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("我的简历", name(list, 0));

		tap(list, 0, R.id.btn_copy);
		assertEquals("是否复制简历?", ResumeSteps.dialogText());
		ResumeSteps.confirm();
		Intent detail = AppHost.nextStarted(3000);
		assertEquals(ResumeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("我的简历副本", detail.getStringExtra("title"));
		// The copy is checked in the stub's stored user, whose Resumes array grows from 1 to 2.
		assertEquals(2, server.user("student01").getAsJsonArray("Resumes").size());

		// loadResumes fetches the list from the stub again, and time runs so the copy appears as
		// row 1 before it is read.
		main.resumeFragment.loadResumes();
		AppHost.run(1000);
		assertEquals("我的简历副本", name(list, 1));
		tap(list, 1, R.id.btn_set_default);
		AppHost.run(1000);
		// Making the copy the default moves it to the top, so the two rows swap places.
		assertEquals("我的简历副本", name(list, 0));
		assertEquals("我的简历", name(list, 1));

		// Row 0 is now the copy; deleting it leaves the original as the only resume, both in the
		// list and in the stub.
		tap(list, 0, R.id.btn_delete);
		ResumeSteps.confirm();
		AppHost.run(1000);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("我的简历", name(list, 0));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.user("student01").getAsJsonArray("Resumes").size());
	}

	/** Create: the new resume starts from the default one's base info, saved as a new resume of the chosen kind. */
	@Test
	public void createFromTheDefaultResume() throws Exception {
		TRecommendActivity main = (TRecommendActivity) ResumeSteps.startLoggedIn("student01");
		ResumeSteps.openMyResumes(main);
		main.findViewById(R.id.actionbar_item1_view).performClick();
		// Choosing the social recruitment kind opens the base info editor, prefilled with that
		// kind's resume name and with the person's name from the default resume.
		ShadowDialog.getLatestDialog().findViewById(R.id.rl_social_recruitment).performClick();
		BaseInfoNotPerfectActivity editor = (BaseInfoNotPerfectActivity) ResumeSteps.next();
		assertEquals("创建简历", editor.getIntent().getStringExtra("title"));
		assertEquals("社会招聘简历", ((EditTextResume) editor.findViewById(R.id.btn_jlmc)).getEditText().getText().toString());
		assertEquals("王小明", ((EditTextResume) editor.findViewById(R.id.btn_xm)).getEditText().getText().toString());

		editor.findViewById(R.id.btn_create_resume).performClick();
		AppHost.run(1000);
		Intent detail = AppHost.nextStarted(1000);
		assertEquals(ResumeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("r10004", detail.getStringExtra("resumeId"));
		// The created resume is stored second, at index 1, after the default one.
		JsonObject created = server.user("student01").getAsJsonArray("Resumes").get(1).getAsJsonObject();
		assertEquals("社会招聘简历", created.get("ResumeName").getAsString());
		assertEquals("王小明", created.get("ChineseName").getAsString());

		main.resumeFragment.loadResumes();
		AppHost.run(1000);
		ListView list = (ListView) main.findViewById(R.id.swipeview);
		assertEquals("社会招聘简历", name(list, 1));
	}

	/** A push "我的简历" opens ResumeListActivity, which hosts the same list; its add button offers the kinds of resume. */
	@Test
	public void resumeListScreenOfAPush() throws Exception {
		ResumeSteps.startLoggedIn("student01");
		android.app.Application app = RuntimeEnvironment.getApplication();
		UMessage msg = new UMessage();
		msg.custom = "我的简历";
		// The push click handler is called directly with a custom message, as a tap on the
		// notification would; its custom text picks the screen to open.
		PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
		ResumeListActivity screen = (ResumeListActivity) ResumeSteps.next();
		ListView list = (ListView) screen.findViewById(R.id.swipeview);
		assertEquals("我的简历", name(list, 0));

		screen.findViewById(R.id.actionbar_item1_view).performClick();
		// A visible school recruitment option shows that this screen's add button offers the kinds
		// of resume too.
		View kinds = ShadowDialog.getLatestDialog().findViewById(R.id.rl_scholl_recruitment);
		assertEquals(View.VISIBLE, kinds.getVisibility());
	}
}
