/*
 * Drives the later resume screens under Robolectric against the stub server. Each test logs in by
 * posting to the stub and writing the login preferences, then fetches a resume from the stub. It
 * passes that resume to a screen as extras and works the screen through the ResumeSteps helpers.
 * Results are checked on the activity (finishing, result code, shown texts, adapter counts) and in
 * the stub's stored user record, read through stored(). setUp must run first: it resets the stub,
 * installs the app and copies the base database before any screen opens.
 */
package com.prilario.cepin.activity.resume;

import static com.prilario.cepin.activity.resume.ResumeSteps.date;
import static com.prilario.cepin.activity.resume.ResumeSteps.dialogText;
import static com.prilario.cepin.activity.resume.ResumeSteps.input;
import static com.prilario.cepin.activity.resume.ResumeSteps.item1;
import static com.prilario.cepin.activity.resume.ResumeSteps.next;
import static com.prilario.cepin.activity.resume.ResumeSteps.pick;
import static com.prilario.cepin.activity.resume.ResumeSteps.type;
import static com.prilario.cepin.activity.resume.ResumeSteps.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.PrefsUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The later rewrite's resume screens that nothing of the running program opens, started through their manifest entries
 * with the extras their code reads: the work-info editor, the guided steps 2/3 and 3/3, the education form behind step
 * 3 and the project list with its editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialResumeTest {

	/**
	 * post() puts this base in front of every path, so the stub server has to answer requests sent
	 * to this host.
	 */
	private static final String API = "http://app3.api-host.example";

	/**
	 * Kept for the assertions: stored() reads the saved user records from it, and requests() lists
	 * what the screens sent.
	 */
	private StubServer server;
	private Context app;
	/**
	 * Set by login(); resume() and the EditBaseInfo post send both ids with every request, so
	 * login() must run before either of them.
	 */
	private String userId;
	private String tokenId;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
		// what the first start leaves: the base-code database copied from res/raw
		try (java.io.InputStream in = app.getResources().openRawResource(R.raw.base)) {
			// REPLACE_EXISTING lets the copy overwrite a database file that is already there,
			// instead of failing with FileAlreadyExistsException.
			java.nio.file.Files.copy(in, app.getDatabasePath("base.db").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@After
	public void tearDown() {
		ResumeSteps.close();
		AppHost.close();
	}

	/** What a login leaves in the preferences. */
	private void login(String account) throws Exception {
		// Every test account uses the same password, abc123; the stub's answer carries the user
		// and token ids under Data.
		JsonObject user = post("/User/Login", "account=" + account + "&password=abc123").getAsJsonObject("Data");
		userId = user.get("UserId").getAsString();
		tokenId = user.get("TokenId").getAsString();
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", account);
		PrefsUtils.putString(app, "user_password", "abc123");
		PrefsUtils.putString(app, "userId", userId);
		PrefsUtils.putString(app, "tokenId", tokenId);
	}

	private static JsonObject post(String path, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
		// setDoOutput(true) makes HttpURLConnection send a POST. No content type is set, so the
		// body goes out exactly as the caller built it, and callers must URL-encode values
		// themselves.
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		// The whole answer is read and parsed as one JSON object. An HTTP error status makes
		// getInputStream throw, which fails the test.
		return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	/** The resume as the app reads it from the server and hands it on in the "resume" extra. */
	private Resume resume(String resumeId) throws Exception {
		JsonObject data = post("/ThridEdition/Resume/GetResumeInfo",
				"userId=" + userId + "&tokenId=" + tokenId + "&resumeId=" + resumeId).getAsJsonObject("Data");
		// Gson maps the Data object onto Resume field by field, giving the same object the screens
		// receive in their "resume" extra.
		return new Gson().fromJson(data, Resume.class);
	}

	private Intent intent(Class<? extends Activity> screen, Resume resume) {
		// All three extras are set because the screens read the id, the type and the whole Resume.
		// putExtra only accepts the Resume because it is Serializable or Parcelable.
		return new Intent(app, screen).putExtra("resumeId", resume.getResumeId())
				.putExtra("resumeType", resume.getResumeType()).putExtra("resume", resume);
	}

	private JsonObject stored(String account, int resume) {
		// Reads the account's record on the stub, not the Resume fetched earlier, so the
		// assertions see what the screens saved; index 0 is the first resume in its Resumes list.
		return server.user(account).getAsJsonArray("Resumes").get(resume).getAsJsonObject();
	}

	@Test
	public void workInfoSavesTheLatestJobThenTheExpectation() throws Exception {
		login("student01");
		WorkInfoActivity screen = (WorkInfoActivity) ResumeSteps.open(intent(WorkInfoActivity.class, resume("r10001")));
		// filled from the resume: its salary, and a start counted back by its work years
		assertEquals("6K-8K", value(screen, R.id.btn_qwxc));
		// The year is computed, not written out, so the expectation follows the clock: three years
		// before the current year, month 06.
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 3) + "-06", value(screen, R.id.btn_kssj));

		// Saving the still-empty form is refused: the missing company name is reported in a
		// dialog, and the screen stays open.
		item1(screen);
		assertEquals("请输入公司名称", dialogText());
		type(screen, R.id.btn_gsmc, "新示例网络有限公司");
		type(screen, R.id.btn_zwmc, "Android开发");
		pick(screen, R.id.btn_hylx, "1002", "计算机软件");
		// Year 2018, month 4 is stored below as 2018-04-01 00:00:00: the saved date gets day 01
		// and a zero time.
		date(screen, R.id.btn_kssj, 2018, 4);
		pick(screen, R.id.btn_qwxc, "8K-10K", "8K-10K");
		// With every field filled, the save goes through, and the screen finishes with RESULT_OK.
		item1(screen);

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		JsonObject resume = stored("student01", 0);
		JsonArray work = resume.getAsJsonArray("WorkList");
		// After one job is added the list holds two, so the new job is appended at index 1 and the
		// entry already there is kept.
		assertEquals(2, work.size());
		assertEquals("新示例网络有限公司", work.get(1).getAsJsonObject().get("Company").getAsString());
		assertEquals("2018-04-01 00:00:00", work.get(1).getAsJsonObject().get("StartDate").getAsString());
		assertEquals("8K-10K", resume.get("ExpectSalary").getAsString());
		// The expected city is checked as well, though this test never picks one on the screen.
		assertEquals("1.1", resume.get("ExpectCity").getAsString());
	}

	/** A new user's resume after step 1 (base info): step 2 saves the work info, step 3 the education, then the main screen. */
	@Test
	public void guidedStepsTwoAndThreeCompleteANewResume() throws Exception {
		login("newbie02");
		// The screen fills its expected city from this preference: 上海市 here is shown as 上海 in
		// btn_qwcs below.
		PrefsUtils.putString(app, "city", "上海市");
		// Step 1 is done by posting the base info directly, and the answer's Data is the new
		// resume's id. The name is URL-encoded because post() sends the body as given.
		String resumeId = post("/ThridEdition/Resume/EditBaseInfo", "userId=" + userId + "&tokenId=" + tokenId
				+ "&resumeType=1&ChineseName=" + URLEncoder.encode("赵新", "UTF-8")
				+ "&Mobile=13800000002&Email=newbie02@mail.example").get("Data").getAsString();
		SocialExpectNotPerfectActivity step2 = (SocialExpectNotPerfectActivity) ResumeSteps
				.open(intent(SocialExpectNotPerfectActivity.class, resume(resumeId)).putExtra("page_from", "home"));
		assertTrue(AppHost.texts(step2).contains("工作信息"));
		assertEquals("上海", value(step2, R.id.btn_qwcs));
		// The job function picker is answered with an Intent carrying the name and its key; the
		// key 120201 is what ends up stored as ExpectJobFunction.
		pick(step2, R.id.btn_znlb, new Intent().putExtra("function", "会计").putExtra("functionKey", "120201"));
		type(step2, R.id.btn_gsmc, "示例会计师事务所");
		type(step2, R.id.btn_zwmc, "会计");
		pick(step2, R.id.btn_hylx, "11", "金融");
		step2.findViewById(R.id.btn_next).performClick();
		// Runs the looper for 1.5 s so the save can be answered and step 3 started before next()
		// picks up the started activity.
		AppHost.run(1500);

		SocialEducationExperienceNotPerfectActivity step3 = (SocialEducationExperienceNotPerfectActivity) next();
		assertTrue(step2.isFinishing());
		assertTrue(AppHost.texts(step3).contains("教育经历  3/3"));
		// The degree starts at 本科 without being picked, and it is saved as the DegreeKey checked
		// below.
		assertEquals("本科", value(step3, R.id.btn_degree));
		type(step3, R.id.btn_school, "清华大学");
		type(step3, R.id.btn_major, "会计学");
		step3.findViewById(R.id.btn_next).performClick();
		AppHost.run(1500);
		// After step 3, the flow starts the main screen instead of returning a result.
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());

		JsonObject resume = stored("newbie02", 0);
		assertEquals("1.2", resume.get("ExpectCity").getAsString());
		assertEquals("120201", resume.get("ExpectJobFunction").getAsString());
		assertEquals("示例会计师事务所", resume.getAsJsonArray("WorkList").get(0).getAsJsonObject().get("Company").getAsString());
		JsonObject education = resume.getAsJsonArray("EducationList").get(0).getAsJsonObject();
		assertEquals("清华大学", education.get("School").getAsString());
		assertEquals("14", education.get("DegreeKey").getAsString());
		// The stub marks the resume complete only once both guided steps have saved their parts.
		assertEquals(true, resume.get("IsCompleteResume").getAsBoolean());
	}

	/** Step 2 skipped: nothing is saved and the main screen opens. */
	@Test
	public void skippingStepTwoOpensTheMainScreen() throws Exception {
		login("student01");
		SocialExpectNotPerfectActivity step2 = (SocialExpectNotPerfectActivity) ResumeSteps
				.open(intent(SocialExpectNotPerfectActivity.class, resume("r10001")));
		// The skip button leaves the form untouched: it starts the main screen and finishes step
		// 2.
		step2.findViewById(R.id.btn_jump).performClick();
		assertEquals(TRecommendActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
		assertTrue(step2.isFinishing());
		// No request reached the expectation endpoint, which shows that skipping saves nothing.
		assertTrue(server.requests("/ThridEdition/Resume/EditExpectWork").isEmpty());
	}

	/** The education form edits the entry it is given, then deletes it. */
	@Test
	public void educationFormSavesThenDeletesItsEntry() throws Exception {
		login("student01");
		Resume resume = resume("r10001");
		// The first stored entry is passed in the "education" extra, which makes the form edit
		// that entry instead of adding a new one.
		Education education = resume.getEducationList().get(0);
		LeadEducationExperienceEditActivity form = (LeadEducationExperienceEditActivity) ResumeSteps
				.open(intent(LeadEducationExperienceEditActivity.class, resume).putExtra("education", education));
		assertTrue(AppHost.texts(form).contains("编辑教育经历"));
		type(form, R.id.btn_school, "北京大学");
		// The major is cleared so the next save is refused with a dialog; that refusal is checked
		// before the valid save.
		type(form, R.id.btn_major, "");
		item1(form);
		assertEquals("请输入专业名称", dialogText());
		type(form, R.id.btn_major, "软件工程");
		date(form, R.id.btn_rxsj, 2012, 9);
		date(form, R.id.btn_bysj, 2016, 7);
		item1(form);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
		JsonArray stored = stored("student01", 0).getAsJsonArray("EducationList");
		// There is still exactly one entry, so the save replaced the given entry and did not
		// append a new one.
		assertEquals(1, stored.size());
		assertEquals("软件工程", stored.get(0).getAsJsonObject().get("Major").getAsString());
		assertEquals("2016-07-01 00:00:00", stored.get(0).getAsJsonObject().get("EndDate").getAsString());

		// The form is reopened with the entry as first fetched, and its delete button removes that
		// entry from the stored list.
		form = (LeadEducationExperienceEditActivity) ResumeSteps
				.open(intent(LeadEducationExperienceEditActivity.class, resume).putExtra("education", education));
		form.findViewById(R.id.delete_work_experience).performClick();
		// Lets the delete request be answered before the finish and the empty stored list are
		// checked.
		AppHost.run(1500);
		assertTrue(form.isFinishing());
		assertEquals(0, stored("student01", 0).getAsJsonArray("EducationList").size());
	}

	/** Two projects added through the editor; one deleted in its editor, the other by a swipe on the list. */
	@Test
	public void projectListAddsAndDeletesProjects() throws Exception {
		login("student01");
		SocialProjectExperienceListActivity list = (SocialProjectExperienceListActivity) ResumeSteps
				.open(intent(SocialProjectExperienceListActivity.class, resume("r10001")));
		assertTrue(AppHost.texts(list).contains("项目经验"));
		// Each pass adds one project through the full editor flow. The two names keep the rows
		// apart in the list texts checked afterwards.
		for (String name : new String[] { "校园二手书平台", "实验室预约系统" }) {
			item1(list);
			// item1 on the list opens an empty editor, and next() returns the activity it started.
			SocialProjectExperienceEditActivity editor = (SocialProjectExperienceEditActivity) next();
			assertTrue(AppHost.texts(editor).contains("添加项目经验"));
			item1(editor);
			assertEquals("请输入项目名称", dialogText());
			type(editor, R.id.btn_xmmc, name);
			// tap opens the duty input and returns it. Its answer only reaches the editor once
			// back hands the result over on the next step.
			InputActivitySixty duty = (InputActivitySixty) ResumeSteps.tap(editor, R.id.btn_zzms);
			duty.editText.setText("后端开发");
			item1(duty);
			ResumeSteps.back(duty, editor);
			input(editor, R.id.btn_xmms, name + "的设计与实现");
			date(editor, R.id.btn_kssj, 2015, 3);
			date(editor, R.id.btn_jssj, 2015, 12);
			item1(editor);
			// back returns the editor's result to the list, which then shows the new row.
			ResumeSteps.back(editor, list);
		}
		assertEquals(2, list.adapter.getCount());
		String texts = String.join("|", AppHost.texts(list));
		// The joined texts double as the failure message, so a failing check prints everything the
		// list showed.
		assertTrue(texts, texts.contains("项目描述：实验室预约系统的设计与实现"));
		JsonArray projects = stored("student01", 0).getAsJsonArray("ProjectList");
		// Duty holds the text answered in InputActivitySixty, so the result did travel back into
		// the saved project.
		assertEquals("后端开发", projects.get(0).getAsJsonObject().get("Duty").getAsString());

		// Clicking the first row opens the editor for that stored project.
		list.listView.performItemClick(ResumeSteps.row(list.listView, 0), 0, 0);
		SocialProjectExperienceEditActivity editor = (SocialProjectExperienceEditActivity) next();
		// A stored description is shown as 已完善 rather than as its own text.
		assertEquals("已完善", value(editor, R.id.btn_xmms));
		editor.findViewById(R.id.delete_work_experience).performClick();
		AppHost.run(1500);
		ResumeSteps.back(editor, list);
		assertEquals(1, list.adapter.getCount());

		// The last project is removed by a swipe on its row, with no editor opened. The list then
		// shows its empty hint, and the stub holds no projects.
		ResumeSteps.swipeDelete(list.listView, 0);
		assertEquals(0, list.adapter.getCount());
		assertTrue(AppHost.texts(list).contains("您还没有填写项目经验，马上添加为简历加分吧。"));
		assertEquals(0, stored("student01", 0).getAsJsonArray("ProjectList").size());
	}
}
