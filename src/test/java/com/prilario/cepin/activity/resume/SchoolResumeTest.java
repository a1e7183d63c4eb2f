/*
 * Exercises the campus-recruit resume screens of student01 against the stub server, starting them
 * straight from intents instead of through the login screen. setUp recreates what a first start
 * and a login leave behind: the base-code database copied into place, and the account, user id and
 * a token from a real login request saved in the preferences. Tests then open the resume by id,
 * drive its list and editor screens, and check the screen texts, the result each editor sets and
 * the parameters of the last matching request the server received. post lets a test call the
 * server itself, here to get a token and to remove an education before a screen loads.
 */
package com.prilario.cepin.activity.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.EditTextResume;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 49: the campus-recruit resume, its education list and editor, its internships and their editor, the
 * additional-information editor, the full resume and the not-perfect screen of a delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolResumeTest {

	private StubServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
		// what the first start leaves: the base-code database copied from res/raw
		try (java.io.InputStream in = app.getResources().openRawResource(R.raw.base)) {
			// The copy replaces an existing file, so a database left by an earlier test does not
			// carry over.
			java.nio.file.Files.copy(in, app.getDatabasePath("base.db").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		// what a login of student01 leaves in the preferences
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		PrefsUtils.putString(app, "userId", "10001");
		// login runs before tokenId is put, so its own form gets the userId and tokenId pair only
		// if a token is already stored.
		PrefsUtils.putString(app, "tokenId", login("student01", "abc123"));
	}

	/** The TokenId of a /User/Login, as the login screen gets it. */
	private static String login(String account, String password) throws Exception {
		// The login answer keeps the token under Data.TokenId.
		return post("http://app3.api-host.example/User/Login", "account=" + account + "&password=" + password)
				.getAsJsonObject("Data").get("TokenId").getAsString();
	}

	/** A form POST as the app sends it (a logged-in user's own userId and tokenId added), its answer. */
	private static JsonObject post(String url, String form) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The session pair is added only once a tokenId is stored, so calls made after setUp carry
		// the user's id and token as the app's own requests do.
		if (PrefsUtils.getString(app, "tokenId", null) != null)
			form += "&userId=" + PrefsUtils.getString(app, "userId", "") + "&tokenId=" + PrefsUtils.getString(app, "tokenId", "");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// doOutput makes the connection send the form as the request body; reading the input
		// stream then sends it and waits for the whole answer, which is parsed as one JSON object.
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return JsonParser.parseString(body).getAsJsonObject();
	}

	@After
	public void tearDown() {
		ResumeSteps.close();
		AppHost.close();
	}

	private SchoolResumeDetailActivity openResume() {
		Intent intent = new Intent(app, SchoolResumeDetailActivity.class);
		intent.putExtra("resumeId", "r10001");
		SchoolResumeDetailActivity detail = (SchoolResumeDetailActivity) AppHost.start(SchoolResumeDetailActivity.class, intent);
		// The wait lets the resume's load answer before the test reads the screen.
		AppHost.run(3000);
		return detail;
	}

	@Test
	public void showsTheResumeAndAddsAnEducation() throws Exception {
		SchoolResumeDetailActivity detail = openResume();
		assertEquals("王小明", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
		assertFalse(shows(detail, "投递简历")); // the send button is the not-perfect screen's

		detail.findViewById(R.id.ic_education_experience).performClick();
		// This screen is followed through AppHost, not ResumeSteps, so ResumeSteps.back cannot
		// bring it back; the test calls loadData itself once the editor has saved.
		SchoolEducationExperienceListActivity list = (SchoolEducationExperienceListActivity) AppHost
				.follow(AppHost.nextStarted(2000));
		AppHost.run(2000);
		assertEquals(1, list.educationAdapter.getCount());

		SchoolEducationExperienceEditActivity editor = addEducation(list);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
		// The save request must carry the school typed into the editor.
		assertEquals("清华大学", server.last("/ThridEdition/Resume/SaveResumeEdu").params.get("School"));
		// Reloading shows the new education next to the existing one, so the count goes from 1 to
		// 2.
		list.loadData();
		AppHost.run(2000);
		assertEquals(2, list.educationAdapter.getCount());
	}

	/** The screen shows this text (on screen or scrolled off). */
	private static boolean shows(Activity screen, String text) {
		for (String shown : AppHost.texts(screen))
			if (shown.replace("  (off screen)", "").equals(text))
				return true;
		return false;
	}

	/** Adds a master's at 清华大学 through the list's add button and its editor. */
	private static SchoolEducationExperienceEditActivity addEducation(Activity list) throws Exception {
		list.findViewById(R.id.actionbar_item1_view).performClick();
		SchoolEducationExperienceEditActivity editor = (SchoolEducationExperienceEditActivity) ResumeSteps.next();
		// The fields are set on the editor's views directly rather than through pickers; the tag
		// on the degree text carries its code key next to the shown label.
		editor.degreeView.getTextView().setText("硕士");
		editor.degreeView.getTextView().setTag("5");
		editor.schoolView.getEditText().setText("清华大学");
		editor.majorView.getEditText().setText("软件工程");
		editor.startDateView.getTextView().setText("2016-09");
		editor.endDateView.getTextView().setText("2019-06");
		// The save uses the same action-bar button as ResumeSteps.item1, with a longer wait so the
		// save request answers before the caller checks the result.
		editor.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(2000);
		return editor;
	}

	/** The preview button of the resume opens the whole resume as a company sees it. */
	@Test
	public void previewShowsTheFullResume() throws Exception {
		SchoolResumeDetailActivity detail = openResume();
		detail.findViewById(R.id.actionbar_item1_view).performClick();
		Intent full = AppHost.nextStarted(2000);
		assertEquals(SchoolFullResumeActivity.class.getName(), full.getComponent().getClassName());
		SchoolFullResumeActivity screen = (SchoolFullResumeActivity) AppHost.follow(full);
		AppHost.run(3000);
		for (String text : new String[] { "我的简历", "王小明", "13800000001", "2012-09-01 - 2016-06-01", "北京大学", "示例科技有限公司" })
			assertTrue(text + " in " + AppHost.texts(screen), shows(screen, text));
		assertFalse(shows(screen, "null")); // no height given
		assertTrue(shows(screen, "查看测评报告")); // the exam list has come
		screen.findViewById(R.id.btn_speed_exam).performClick(); // the first exam's report, as a preview
		Intent web = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), web.getComponent().getClassName());
		String report = web.getStringExtra("url");
		assertEquals("http://m.testhub.example/Cepin/Report?productId=2&isPreview=1", report);
		// The report page is fetched from the URL handed to the web screen, showing that it serves
		// the report's content.
		assertTrue(new String(new URL(report).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("你的优势在沟通与组织"));
	}

	/**
	 * Delivering with an incomplete resume: the not-perfect screen offers no send button until the resume is complete
	 * (here its education is missing); once completed, sending gives the resume back to the position.
	 */
	@Test
	public void completingTheResumeOffersToSendIt() throws Exception {
		// Deleting the resume's only education before the screen opens leaves the resume
		// incomplete, which is what keeps the send button hidden.
		post("https://api.recruit.example/ThridEdition/Resume/DeleteResumeEdu", "resumeId=r10001&eduId=r10001-1");
		Intent intent = new Intent(app, SchoolResumeNotPerfectActivity.class);
		intent.putExtra("title", "我的简历");
		intent.putExtra("resumeId", "r10001");
		SchoolResumeNotPerfectActivity screen = (SchoolResumeNotPerfectActivity) ResumeSteps.open(intent);
		AppHost.run(1500);
		assertEquals(View.GONE, screen.sendButton.getVisibility());

		// Both the list and the editor are opened through ResumeSteps, so back can hand down
		// results and resume each screen below.
		Activity list = ResumeSteps.tap(screen, R.id.btn_add_school_experience);
		SchoolEducationExperienceEditActivity editor = addEducation(list);
		ResumeSteps.back(editor, list);
		// Pressing back finishes the list, which back requires. The not-perfect screen is then
		// resumed and reloads the resume, now complete.
		list.onBackPressed();
		ResumeSteps.back(list, screen);
		AppHost.run(1500);
		assertEquals(View.VISIBLE, screen.sendButton.getVisibility());

		// Sending finishes the screen with RESULT_OK and hands back the resume id, plus the title
		// from its intent as resumeName.
		screen.sendButton.performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		assertEquals("r10001", Shadows.shadowOf(screen).getResultIntent().getStringExtra("resumeId"));
		assertEquals("我的简历", Shadows.shadowOf(screen).getResultIntent().getStringExtra("resumeName"));
	}

	@Test
	public void editsAnInternship() throws Exception {
		SchoolResumeDetailActivity detail = openResume();
		detail.findViewById(R.id.ic_work_experience).performClick();
		SchoolWorkExperienceListActivity list = (SchoolWorkExperienceListActivity) ResumeSteps.next();
		AppHost.run(2000);
		assertTrue(AppHost.texts(list).contains("实习经历"));
		assertEquals(1, list.adapter.getCount());

		// The row click carries no view; only the position selects the item.
		list.listView.performItemClick(null, 0, 0);
		SchoolWorkExperienceEditActivity editor = (SchoolWorkExperienceEditActivity) ResumeSteps.next();
		assertEquals("示例科技有限公司", ((EditTextResume) editor.findViewById(R.id.btn_gsmc)).getEditText().getText().toString());
		ResumeSteps.type(editor, R.id.btn_gsmc, "示例网络有限公司");
		ResumeSteps.pick(editor, R.id.btn_gsxz, "4", "民营企业");
		ResumeSteps.item1(editor);
		ResumeSteps.back(editor, list);

		// The save request carries the existing work item's id, so the edit replaces that item
		// instead of adding one, and the list still has one entry.
		assertEquals("r10001-2", server.last("/ThridEdition/Resume/SaveResumeWork").params.get("Id"));
		JsonObject work = server.user("10001").getAsJsonArray("Resumes").get(0).getAsJsonObject()
				.getAsJsonArray("WorkList").get(0).getAsJsonObject();
		assertEquals("示例网络有限公司", work.get("Company").getAsString());
		assertEquals("民营企业", work.get("Nature").getAsString());
		assertEquals(1, list.adapter.getCount());
		assertEquals("示例网络有限公司", ((WorkExperience) list.adapter.getItem(0)).getCompany());
	}

	@Test
	public void savesTheAdditionalInformation() throws Exception {
		SchoolResumeDetailActivity detail = openResume();
		detail.findViewById(R.id.btn_add_about_info).performClick();
		EditResumeFileActivity editor = (EditResumeFileActivity) AppHost.follow(AppHost.nextStarted(2000));
		assertTrue(AppHost.texts(editor).contains("填写附加信息"));
		((EditText) editor.findViewById(R.id.text)).setText("获得过校级奖学金");
		editor.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(2000);

		// After saving, the editor must set RESULT_OK, and the server must receive both the resume
		// id and the typed text.
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
		assertEquals("r10001", server.last("/ThridEdition/Resume/SaveResumeAdditionInfo").params.get("resumeId"));
		assertEquals("获得过校级奖学金", server.last("/ThridEdition/Resume/SaveResumeAdditionInfo").params.get("additionInfo"));
	}
}
