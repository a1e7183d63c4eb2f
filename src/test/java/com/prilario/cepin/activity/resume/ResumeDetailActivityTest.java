/*
 * Checks a resume's overview screen and the screens reached from its options dialog. These are the
 * full view with its exam report link, setting the resume as default, and deleting it. ResumeSteps
 * opens the resume and follows screen changes, and value reads the right-hand text of a resume
 * row. Deleting is checked on the stub server, where the user's resume list ends up empty.
 */
package com.prilario.cepin.activity.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.widget.TextViewResume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 22: a resume's overview, its full view with the exam report. */
@RunWith(RobolectricTestRunner.class)
public class ResumeDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		// ResumeSteps is closed before the host is closed.
		ResumeSteps.close();
		AppHost.close();
	}

	/**
	 * Reads the value part of a TextViewResume row, not its label.
	 */
	static String value(android.app.Activity screen, int id) {
		return ((TextViewResume) screen.findViewById(id)).getValueView().getText().toString();
	}

	@Test
	public void overviewThenFullViewWithReport() throws Exception {
		ResumeDetailActivity detail = ResumeSteps.openStudentResume();
		assertEquals("王小明", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("13800000001", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
		assertEquals("已完善", value(detail, R.id.btn_jyjl));
		assertEquals("已完善", value(detail, R.id.btn_social_gzjl));
		// An empty value means the project experience section has nothing filled in.
		assertEquals("", value(detail, R.id.btn_xmjy));
		// The expectation row joins function, city, salary and job type with " | ".
		assertEquals("前端开发工程师 | 北京 | 6K-8K | 全职", value(detail, R.id.btn_qwgz));
		assertTrue(AppHost.texts(detail).contains("踏实"));

		detail.findViewById(R.id.actionbar_item1_view).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.btn_read).performClick();
		// next returns the activity started by the last click.
		FullResumeActivity full = (FullResumeActivity) ResumeSteps.next();
		assertEquals("王小明", ((TextView) full.findViewById(R.id.tv_resume_name)).getText().toString());
		// The age is computed from the fixture's birth date at run time, so the expected text
		// follows the clock instead of a fixed number.
		int age = java.time.Period.between(java.time.LocalDate.of(1994, 5, 1), java.time.LocalDate.now()).getYears();
		assertEquals("男 | " + age + " | 1-3年 | 观望，有好机会会考虑",
				((TextView) full.findViewById(R.id.tv_resume_base_describe)).getText().toString());
		assertTrue(String.join("\n", AppHost.texts(full)).contains("北京大学"));
		// rd_ckbg is the report button, shown because this resume has an exam report.
		assertEquals(View.VISIBLE, full.findViewById(R.id.rd_ckbg).getVisibility());

		full.findViewById(R.id.rd_ckbg).performClick();
		Intent report = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), report.getComponent().getClassName());
		// The report opens in the speed-exam web screen with the report id and isPreview=1 in the
		// URL.
		assertEquals("http://m.testhub.example/#/report?id=ue1001&isPreview=1", report.getStringExtra("url"));
	}

	/** The overview's options: set as default, then delete, which closes the overview. */
	@Test
	public void setDefaultAndDeleteFromTheOverview() throws Exception {
		// The resume of the QQ user 10003 is opened, the user whose resume list is checked at the
		// end.
		ResumeDetailActivity detail = ResumeSteps.openFirstResume("qq-openid-10003");
		detail.findViewById(R.id.actionbar_item1_view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).performClick();
		AppHost.run(1000);
		assertEquals("已设为默认简历", ShadowToast.getTextOfLatestToast());

		// A further wait passes before the options dialog is opened again.
		AppHost.run(1300);
		detail.findViewById(R.id.actionbar_item1_view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
		// dialogText and confirm read and accept the latest confirmation dialog.
		assertEquals("是否删除简历?", ResumeSteps.dialogText());
		ResumeSteps.confirm();
		assertTrue(detail.isFinishing());
		// After confirming, the overview finishes and the stub holds no resumes for the user.
		assertEquals(0, StubServer.get().user("10003").getAsJsonArray("Resumes").size());
	}
}
