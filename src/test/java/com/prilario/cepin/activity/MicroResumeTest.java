/*
 * Covers micro resumes, using the stub server and the base database copied in setUp, which the
 * form needs to match schools and majors. One test writes a new resume as newbie02, whose server
 * record is user 10002. A school not in the database is refused, a listed school is accepted, and
 * the test checks what the server stored. Another test edits student01's resume and passes the
 * edit's result back to the list. The last two deliver a resume from a position: student01 picks
 * an existing one, while newbie02 first writes one. Results between screens are handed back with
 * receiveResult, because only the started activity is followed.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.widget.TextEditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 54: write a micro resume (the form takes schools and majors only from the base database) and deliver one. */
@RunWith(RobolectricTestRunner.class)
public class MicroResumeTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.baseDatabase();
		// newbie02 has no micro resume, so the tests that add or write-then-deliver start from an
		// empty Resumes list.
		LoggedIn.as("newbie02", "abc123");
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/**
	 * School and major are chip widgets; the text goes into the EditText with id chips inside the
	 * given container.
	 */
	private static void type(Activity form, int chips, String text) {
		((EditText) form.findViewById(chips).findViewById(R.id.chips)).setText(text);
	}

	@Test
	public void newMicroResumeIsCheckedThenSaved() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("resume.operate", MicroResumeOperateActivity.ADD_RESUME);
		intent.putExtra("resume.name.list", new ArrayList<String>());
		MicroResumeOperateActivity form = (MicroResumeOperateActivity) AppHost.start(MicroResumeOperateActivity.class, intent);
		AppHost.run(500);
		((EditText) form.findViewById(R.id.et_resume_name)).setText("实习简历");
		((TextEditLayout) form.findViewById(R.id.te_name)).setEditText("李新");
		type(form, R.id.tc_school, "火星大学");
		type(form, R.id.tc_specialty, "软件工程");
		((EditText) form.findViewById(R.id.et_self_eval)).setText("认真负责，学习能力强");
		form.findViewById(R.id.btn_edit).performClick();
		// The check runs before any request, so the toast appears without running the loop and the
		// form stays open.
		assertEquals("请选择列表中的学校", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		// Only the school changes. The major typed earlier is kept and is saved as MajorKey 2,
		// looked up in the base database.
		type(form, R.id.tc_school, "北京大学");
		form.findViewById(R.id.btn_edit).performClick();
		AppHost.run(1000);
		assertTrue(form.isFinishing());
		JsonArray resumes = server.user("10002").getAsJsonArray("Resumes");
		assertEquals(1, resumes.size());
		JsonObject saved = resumes.get(0).getAsJsonObject();
		assertEquals("实习简历", saved.get("ResumeName").getAsString());
		assertEquals("北京大学", saved.get("School").getAsString());
		assertEquals("2", saved.get("MajorKey").getAsString());
		// Gender was never set in the form, so 1 is the value saved when it is left untouched.
		assertEquals("1", saved.get("Gender").getAsString());
		Intent result = shadowOf(form).getResultIntent();
		// The form returns the saved resume as its result, and the id matches the server's record.
		assertEquals(saved.get("ResumeId").getAsString(), ((MicroResume) result.getSerializableExtra("resume")).getResumeId());
	}

	@Test
	public void listShowsTheResumesAndAnUpdateComesBack() throws Exception {
		// This second login replaces the session from setUp, so the list shows student01's resume
		// r10001.
		LoggedIn.as("student01", "abc123");
		MicroResumeActivity list = (MicroResumeActivity) AppHost.start(MicroResumeActivity.class, new Intent());
		AppHost.run(1000);
		assertTrue(AppHost.texts(list).contains("我的简历"));
		assertTrue(AppHost.texts(list).contains("王小明"));
		assertEquals("踏实肯干，喜欢写代码", ((android.widget.TextView) list.findViewById(R.id.tv_self_eval)).getText().toString());

		list.findViewById(R.id.btn_update).performClick();
		Intent edit = AppHost.nextStarted(500);
		MicroResumeOperateActivity form = (MicroResumeOperateActivity) AppHost.follow(edit);
		AppHost.run(500);
		assertEquals("我的简历", ((EditText) form.findViewById(R.id.et_resume_name)).getText().toString());
		((EditText) form.findViewById(R.id.et_self_eval)).setText("喜欢写代码，也爱带新人");
		form.findViewById(R.id.btn_edit).performClick(); // its school and major as they were
		AppHost.run(1000);
		// SchoolId 1001 comes from the loaded resume, which shows that the form keeps the school
		// it was given.
		assertEquals("r10001", server.last("/Resume/UpdateMicroResume").params.get("ResumeId"));
		assertEquals("1001", server.last("/Resume/UpdateMicroResume").params.get("SchoolId"));
		// The list updates only through the result, so the form's result intent is handed back to
		// it directly.
		shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		assertEquals("喜欢写代码，也爱带新人", ((android.widget.TextView) list.findViewById(R.id.tv_self_eval)).getText().toString());
	}

	@Test
	public void deliveryFromAPositionSendsTheChosenMicroResume() throws Exception {
		LoggedIn.as("student01", "abc123");
		Intent intent = new Intent();
		intent.putExtra("post_id", "p1003");
		PostDetailActivity detail = (PostDetailActivity) AppHost.start(PostDetailActivity.class, intent);
		AppHost.run(1000);
		detail.findViewById(R.id.btn_send_resume).performClick();
		Intent pick = AppHost.nextStarted(1000);
		MicroResumeDeliverActivity deliver = (MicroResumeDeliverActivity) AppHost.follow(pick);
		AppHost.run(1000);
		assertTrue(AppHost.texts(deliver).contains("我的简历"));
		// btn confirms the shown resume, and the request carries r10001.
		deliver.findViewById(R.id.btn).performClick();
		AppHost.run(1000);
		assertTrue(deliver.isFinishing());
		assertEquals("r10001", server.last("/Resume/Delivery").params.get("resumeId"));
		assertTrue(server.user("10001").getAsJsonArray("Delivered").toString().contains("p1003"));
		// Handing back the deliver screen's result code and data is what makes the detail screen
		// mark the position as delivered.
		shadowOf(detail).receiveResult(pick, shadowOf(deliver).getResultCode(), shadowOf(deliver).getResultIntent());
		assertEquals("已投递", ((android.widget.TextView) detail.findViewById(R.id.btn_send_resume)).getText().toString());
	}

	@Test
	public void withoutAMicroResumeOneIsWrittenThenDelivered() throws Exception {
		Intent intent = new Intent();
		intent.putExtra("post_id", "p1006");
		PostDetailActivity detail = (PostDetailActivity) AppHost.start(PostDetailActivity.class, intent);
		AppHost.run(1000);
		// For a user with no micro resume, the same button opens the write-and-deliver form
		// instead of the picker.
		detail.findViewById(R.id.btn_send_resume).performClick();
		MicroResumeNewDeliverActivity form = (MicroResumeNewDeliverActivity) AppHost.follow(AppHost.nextStarted(1000));
		AppHost.run(500);
		assertEquals("保存并投递", ((android.widget.TextView) form.findViewById(R.id.btn_edit)).getText().toString());
		((EditText) form.findViewById(R.id.et_resume_name)).setText("实习简历");
		((TextEditLayout) form.findViewById(R.id.te_name)).setEditText("李新");
		type(form, R.id.tc_school, "北京大学");
		type(form, R.id.tc_specialty, "软件工程");
		((EditText) form.findViewById(R.id.et_self_eval)).setText("认真负责，学习能力强");
		form.findViewById(R.id.btn_edit).performClick();
		// Two seconds covers both requests: saving the resume, then delivering it.
		AppHost.run(2000);
		assertTrue(form.isFinishing());
		JsonArray resumes = server.user("10002").getAsJsonArray("Resumes");
		assertEquals(1, resumes.size());
		// The delivery uses the id the server just gave the new resume.
		assertEquals(resumes.get(0).getAsJsonObject().get("ResumeId").getAsString(), server.last("/Resume/Delivery").params.get("resumeId"));
		assertTrue(server.user("10002").getAsJsonArray("Delivered").toString().contains("p1006"));
	}
}
