/*
 * Runs the first-resume wizard for a user who has no resume yet, once for each recruitment path,
 * against a stub server reset before each test. After the saved login the app opens the leader
 * screen, and a choice there opens the base-info page. Every page's next button saves the page and
 * opens the following one, until the last page sends the user to the main screen. Each test fills
 * the pages with ResumeSteps and then checks the resume the server stored for the account.
 */
package com.prilario.cepin.activity.resume;

import static com.prilario.cepin.activity.resume.ResumeSteps.date;
import static com.prilario.cepin.activity.resume.ResumeSteps.next;
import static com.prilario.cepin.activity.resume.ResumeSteps.pick;
import static com.prilario.cepin.activity.resume.ResumeSteps.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.db.model.School;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: a user without a resume chooses social recruitment and fills the first resume page by page. */
@RunWith(RobolectricTestRunner.class)
public class ResumeWizardTest {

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

	/** Taps a page's next button, which saves the page and opens the next one. */
	private static Activity nextPage(Activity page) throws Exception {
		// The wait of 1000 lets the page's save request answer before next() takes the screen the
		// page started.
		page.findViewById(R.id.btn_next).performClick();
		AppHost.run(1000);
		return next();
	}

	@Test
	public void firstResumeBaseInfoExpectationEducationWork() throws Exception {
		// newbie02 has no resume, so the login ends on the leader screen rather than the main
		// screen.
		DetailLeaderActivity leader = (DetailLeaderActivity) ResumeSteps.startLoggedIn("newbie02");
		// The worker choice leads to the social path, which the server records as ResumeType 1.
		leader.findViewById(R.id.worker).performClick();
		BaseInfoNotPerfectActivity base = (BaseInfoNotPerfectActivity) next();
		type(base, R.id.btn_xm, "赵新");
		date(base, R.id.btn_birthday, 1995, 3);
		type(base, R.id.btn_email, "newbie02@mail.example");
		type(base, R.id.btn_mobile, "13800000002");
		// The residence picker answers with a region name and key as extras rather than a
		// BaseCode.
		pick(base, R.id.btn_jzd, new Intent().putExtra("regionName", "北京").putExtra("regionKey", "1.1"));

		ExpectNotPerfectActivity expect = (ExpectNotPerfectActivity) nextPage(base);
		pick(expect, R.id.btn_znlb, new Intent().putExtra("function", "会计").putExtra("functionKey", "120201"));
		pick(expect, R.id.btn_qwcs, new Intent().putExtra("regionName", "北京").putExtra("regionKey", "1.1"));
		pick(expect, R.id.btn_qwxc, "4K-6K", "4K-6K");

		EducationExperienceNotPerfectActivity education = (EducationExperienceNotPerfectActivity) nextPage(expect);
		pick(education, R.id.btn_degree, "4", "本科");
		School school = new School();
		school.setSchoolId("1003");
		school.setName("中国人民大学");
		pick(education, R.id.btn_school, new Intent().putExtra("result", school));
		pick(education, R.id.btn_major, "5", "会计学");
		date(education, R.id.btn_rxsj, 2013, 9);
		date(education, R.id.btn_bysj, 2017, 6);

		WorkExperienceNotPerfectActivity work = (WorkExperienceNotPerfectActivity) nextPage(education);
		date(work, R.id.btn_kssj, 2017, 7);
		type(work, R.id.btn_gsmc, "示例会计师事务所");
		pick(work, R.id.btn_hylx, "11", "金融");
		pick(work, R.id.btn_gsxz, "1", "民营");
		pick(work, R.id.btn_zwmc, new Intent().putExtra("function", "会计").putExtra("functionKey", "120201"));
		// The last page is not followed like the others; only the intent it starts is checked, and
		// it must be for the main screen.
		work.findViewById(R.id.btn_next).performClick();
		AppHost.run(1000);
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());

		// The wizard's saves must add up to one complete resume on the server: the name, the path
		// type, the expected function key, and the school and company of the first education and
		// work items.
		JsonObject resume = server.user("newbie02").getAsJsonArray("Resumes").get(0).getAsJsonObject();
		assertEquals("赵新", resume.get("ChineseName").getAsString());
		assertEquals("1", resume.get("ResumeType").getAsString());
		assertEquals("120201", resume.get("ExpectJobFunction").getAsString());
		assertEquals("中国人民大学", resume.getAsJsonArray("EducationList").get(0).getAsJsonObject().get("School").getAsString());
		assertEquals("示例会计师事务所", resume.getAsJsonArray("WorkList").get(0).getAsJsonObject().get("Company").getAsString());
		assertEquals(true, resume.get("IsCompleteResume").getAsBoolean());
	}

	/** The campus path: its base info has the campus fields (health through its own picker), education ends in the self-description. */
	@Test
	public void campusResumeEndsWithTheSelfDescription() throws Exception {
		DetailLeaderActivity leader = (DetailLeaderActivity) ResumeSteps.startLoggedIn("newbie02");
		// The student choice gives the campus path, recorded as ResumeType 2, whose base info has
		// extra campus rows.
		leader.findViewById(R.id.student).performClick();
		BaseInfoNotPerfectActivity base = (BaseInfoNotPerfectActivity) next();
		type(base, R.id.btn_xm, "钱同学");
		date(base, R.id.btn_birthday, 1998, 8);
		type(base, R.id.btn_email, "newbie02@mail.example");
		type(base, R.id.btn_mobile, "13800000002");
		type(base, R.id.btn_school_mz, "汉族");
		pick(base, R.id.btn_jzd, new Intent().putExtra("regionName", "上海").putExtra("regionKey", "1.2"));
		date(base, R.id.btn_school_bysj, 2020, 6);
		pick(base, R.id.btn_school_zzmm, "2", "共青团员");
		type(base, R.id.btn_school_sg, "170");
		type(base, R.id.btn_school_tz, "60");
		// Health has its own editor. Choosing the third option requires a description, so saving
		// without one shows a toast; the EditText at index 1 of the root holds the description.
		HealthTypeEditActivity health = (HealthTypeEditActivity) ResumeSteps.tap(base, R.id.btn_school_jkzk);
		ListView options = (ListView) health.findViewById(R.id.listview);
		options.performItemClick(ResumeSteps.row(options, 2), 2, 2);
		ResumeSteps.item1(health);
		assertEquals("请简单描述您的病史", ShadowToast.getTextOfLatestToast());
		((EditText) ((ViewGroup) health.findViewById(R.id.root)).getChildAt(1)).setText("曾患哮喘，已痊愈");
		ResumeSteps.item1(health);
		ResumeSteps.back(health, base);
		// The base page's row shows the option's label, while the server receives the typed
		// description as Health.
		assertEquals("有病史", ResumeSteps.value(base, R.id.btn_school_jkzk));
		pick(base, R.id.btn_school_jg, new Intent().putExtra("regionName", "天津").putExtra("regionKey", "1.3"));

		ExpectNotPerfectActivity expect = (ExpectNotPerfectActivity) nextPage(base);
		pick(expect, R.id.btn_znlb, new Intent().putExtra("function", "市场专员").putExtra("functionKey", "110201"));
		pick(expect, R.id.btn_qwcs, new Intent().putExtra("regionName", "上海").putExtra("regionKey", "1.2"));
		pick(expect, R.id.btn_qwxc, "4K-6K", "4K-6K");
		date(expect, R.id.btn_school_dgsj, 2020, 7);
		pick(expect, R.id.btn_school_fp, "", "是");

		EducationExperienceNotPerfectActivity education = (EducationExperienceNotPerfectActivity) nextPage(expect);
		pick(education, R.id.btn_degree, "4", "本科");
		pick(education, R.id.btn_school_xuewei, "", "学士");
		School school = new School();
		school.setSchoolId("1002");
		school.setName("清华大学");
		pick(education, R.id.btn_school, new Intent().putExtra("result", school));
		pick(education, R.id.btn_major, "7", "市场营销");
		date(education, R.id.btn_rxsj, 2016, 9);
		date(education, R.id.btn_bysj, 2020, 6);
		pick(education, R.id.btn_school_cjpm, "5", "年级前5%");
		// On the campus path the main courses row opens the text input screen, which is saved and
		// closed before the page goes on.
		ResumeSteps.input(education, R.id.btn_school_zxkc, "市场营销学");

		// The campus wizard ends with a self-description page instead of a work page.
		UserRemarkActivity remark = (UserRemarkActivity) nextPage(education);
		remark.findViewById(R.id.btn_next).performClick();
		AppHost.run(300);
		// An empty self-description is refused with a dialog and the page stays open.
		assertEquals("请输入自我描述", ResumeSteps.dialogText());
		remark.inputView.setText("乐观开朗，组织过多次校园活动");
		AppHost.run(1000);
		remark.findViewById(R.id.btn_next).performClick();
		AppHost.run(1000);
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());

		JsonObject resume = server.user("newbie02").getAsJsonArray("Resumes").get(0).getAsJsonObject();
		assertEquals("2", resume.get("ResumeType").getAsString());
		assertEquals("曾患哮喘，已痊愈", resume.get("Health").getAsString());
		// IsAllowDistribution is stored as the string true after the yes chosen on the expectation
		// page.
		assertEquals("true", resume.get("IsAllowDistribution").getAsString());
		assertEquals("清华大学", resume.getAsJsonArray("EducationList").get(0).getAsJsonObject().get("School").getAsString());
		assertEquals("乐观开朗，组织过多次校园活动", resume.get("UserRemark").getAsString());
	}
}
