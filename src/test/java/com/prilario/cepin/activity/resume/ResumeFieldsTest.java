/*
 * Edits the fields of a resume from its overview screen and checks both the form's checks and what
 * the stub server stores. Helpers from ResumeSteps open sub-screens with tap, return picker
 * results with pick, save with item1 and go back with back. The stored resume is then read from
 * the stub through resume(). Each test begins from a reset server, and tearDown closes ResumeSteps
 * before the host.
 */
package com.prilario.cepin.activity.resume;

import static com.prilario.cepin.activity.resume.ResumeSteps.back;
import static com.prilario.cepin.activity.resume.ResumeSteps.item1;
import static com.prilario.cepin.activity.resume.ResumeSteps.pick;
import static com.prilario.cepin.activity.resume.ResumeSteps.tap;
import static com.prilario.cepin.activity.resume.ResumeSteps.type;
import static com.prilario.cepin.activity.resume.ResumeSteps.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.widget.EditTextResume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23, 24, 30 (English level) and 31: the resume's own fields, edited from its overview. */
@RunWith(RobolectricTestRunner.class)
public class ResumeFieldsTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		ResumeSteps.close();
		AppHost.close();
	}

	/**
	 * Re-reads the first resume of student01 from the stub on each call, so it always reflects the
	 * latest save.
	 */
	private JsonObject resume() {
		return server.user("student01").getAsJsonArray("Resumes").get(0).getAsJsonObject();
	}

	/** Job 23. */
	@Test
	public void baseInfoJobStatusAndPhoto() throws Exception {
		ResumeDetailActivity detail = ResumeSteps.openStudentResume();
		BaseInfoActivity base = (BaseInfoActivity) tap(detail, R.id.btn_baseinfo);
		EditTextResume name = (EditTextResume) base.findViewById(R.id.btn_xm);
		assertEquals("王小明", name.getEditText().getText().toString());
		// An empty name is saved first to trigger the 请输入姓名 dialog, and then the name is
		// corrected.
		type(base, R.id.btn_xm, "");
		item1(base);
		assertEquals("请输入姓名", ResumeSteps.dialogText());
		type(base, R.id.btn_xm, "王大明");

		JobStatusActivity status = (JobStatusActivity) tap(base, R.id.btn_qzzt);
		ListView options = (ListView) status.findViewById(R.id.listview);
		// Row 2 of the job status list is 目前不想换工作, which the server stores as JobStatus "3".
		options.performItemClick(ResumeSteps.row(options, 2), 2, 2);
		back(status, base);
		assertEquals("目前不想换工作", value(base, R.id.btn_qzzt));

		base.findViewById(R.id.img_person).performClick();
		Intent gallery = AppHost.nextStarted(1000);
		assertEquals(ImageBucketActivity.class.getName(), gallery.getComponent().getClassName());
		// The gallery's answer is faked with a 120×120 bitmap under "data", delivered with the
		// intent that was started so the request code matches.
		shadowOf(base).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
		// The wait lets the photo upload reach the stub.
		AppHost.run(1500);
		assertEquals("10001", server.last("/Resume/UploadResumePhoto").params.get("userId"));

		// Saving and going back makes the overview show the new name; the stored photo path
		// contains the upload prefix for user 10001.
		item1(base);
		back(base, detail);
		assertEquals("王大明", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("3", resume().get("JobStatus").getAsString());
		assertTrue(resume().get("PhotoUrlPath").getAsString().contains("/Images/upload/resume_10001_"));
	}

	/** Job 24. */
	@Test
	public void expectation() throws Exception {
		ResumeDetailActivity detail = ResumeSteps.openStudentResume();
		ExpectActivity expect = (ExpectActivity) tap(detail, R.id.btn_qwgz);
		assertEquals("北京", value(expect, R.id.btn_qwcs));
		// The city picker's answer carries names and keys; the keys "1.2,1.5.2" are what is stored
		// as ExpectCity, while the overview shows the names.
		pick(expect, R.id.btn_qwcs, new Intent().putExtra("regionName", "上海,深圳").putExtra("regionKey", "1.2,1.5.2"));
		pick(expect, R.id.btn_znlb, new Intent().putExtra("function", "测试工程师").putExtra("functionKey", "100201"));
		// The salary is picked as plain strings, not as an intent.
		pick(expect, R.id.btn_qwxc, "8K-10K", "8K-10K");
		item1(expect);
		back(expect, detail);
		assertEquals("测试工程师 | 上海,深圳 | 8K-10K | 全职", value(detail, R.id.btn_qwgz));
		assertEquals("1.2,1.5.2", resume().get("ExpectCity").getAsString());
	}

	/** Job 30: the English level, its range check and its next read. */
	@Test
	public void englishLevel() throws Exception {
		ResumeDetailActivity detail = ResumeSteps.openStudentResume();
		Activity skills = tap(detail, R.id.btn_yyjn);
		EnglishLevelEditActivity english = (EnglishLevelEditActivity) tap(skills, R.id.btn_yydj);
		// 1200 is rejected as a CET6 score and 560 is accepted. A lone "." is rejected for TOEFL,
		// while an empty TOEFL field passes.
		type(english, R.id.et_cet6, "1200");
		item1(english);
		assertEquals("请输入正确的CET6成绩", ShadowToast.getTextOfLatestToast());
		type(english, R.id.et_cet6, "560");
		type(english, R.id.et_toefl, ".");
		item1(english);
		assertEquals("请输入正确的托福成绩", ShadowToast.getTextOfLatestToast());
		type(english, R.id.et_toefl, "");
		item1(english);
		back(english, skills);
		assertEquals("560", resume().get("CET6Score").getAsString());

		// Reopening the editor shows that the saved 560 is read back into the field.
		english = (EnglishLevelEditActivity) tap(skills, R.id.btn_yydj);
		assertEquals("560", ((EditTextResume) english.findViewById(R.id.et_cet6)).getEditText().getText().toString());
	}

	/** Job 31: self-evaluation, additional info and labels. */
	@Test
	public void remarkAdditionAndLabels() throws Exception {
		ResumeDetailActivity detail = ResumeSteps.openStudentResume();
		UserRemarkActivity remark = (UserRemarkActivity) tap(detail, R.id.btn_social_zwms);
		assertEquals("踏实肯干，喜欢写代码", remark.inputView.getText().toString());
		// A single space counts as no content and brings up the 你没有输入内容 dialog.
		remark.inputView.setText(" ");
		item1(remark);
		assertEquals("你没有输入内容，请重新输入", ResumeSteps.dialogText());
		remark.inputView.setText("认真负责，善于沟通");
		item1(remark);
		back(remark, detail);

		AdditionActivity addition = (AdditionActivity) tap(detail, R.id.btn_fjxx);
		addition.inputView.setText("有驾照");
		item1(addition);
		// Once filled, the additional-info row reads 已完善.
		back(addition, detail);
		assertEquals("已完善", value(detail, R.id.btn_fjxx));

		ResumeLabelActivity labels = (ResumeLabelActivity) tap(detail, R.id.fl_post_feature);
		labels.findViewById(R.id.fl_post_feature);
		((com.prilario.cepin.widget.EditTextHorizontal) labels.findViewById(R.id.et_label)).getEditText().setText("细心");
		// The typed label is appended after the two existing ones; the stored Keywords joins all
		// three with commas.
		labels.findViewById(R.id.btn_add).performClick();
		item1(labels);
		back(labels, detail);

		assertEquals("认真负责，善于沟通", resume().get("UserRemark").getAsString());
		assertEquals("有驾照", resume().get("AdditionInfo").getAsString());
		assertEquals("踏实,爱学习,细心", resume().get("Keywords").getAsString());
		assertTrue(AppHost.texts(detail).contains("细心"));
	}
}
