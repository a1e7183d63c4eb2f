package com.prilario.cepin.activity.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 49: the campus-recruit resume, its education list and editor, and the additional-information editor. */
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
			java.nio.file.Files.copy(in, app.getDatabasePath("base.db").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		// what a login of student01 leaves in the preferences
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
		PrefsUtils.putString(app, "userId", "10001");
		PrefsUtils.putString(app, "tokenId", login("student01", "abc123"));
	}

	/** The TokenId of a /User/Login, as the login screen gets it. */
	private static String login(String account, String password) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://app3.api-host.example/User/Login").openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data").get("TokenId").getAsString();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	private SchoolResumeDetailActivity openResume() {
		Intent intent = new Intent(app, SchoolResumeDetailActivity.class);
		intent.putExtra("resumeId", "r10001");
		SchoolResumeDetailActivity detail = (SchoolResumeDetailActivity) AppHost.start(SchoolResumeDetailActivity.class, intent);
		AppHost.run(3000);
		return detail;
	}

	@Test
	public void showsTheResumeAndAddsAnEducation() throws Exception {
		SchoolResumeDetailActivity detail = openResume();
		assertEquals("王小明", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

		detail.findViewById(R.id.ic_education_experience).performClick();
		SchoolEducationExperienceListActivity list = (SchoolEducationExperienceListActivity) AppHost
				.follow(AppHost.nextStarted(2000));
		AppHost.run(2000);
		assertEquals(1, list.educationAdapter.getCount());

		list.findViewById(R.id.actionbar_item1_view).performClick();
		SchoolEducationExperienceEditActivity editor = (SchoolEducationExperienceEditActivity) AppHost
				.follow(AppHost.nextStarted(2000));
		editor.degreeView.getTextView().setText("硕士");
		editor.degreeView.getTextView().setTag("5");
		editor.schoolView.getEditText().setText("清华大学");
		editor.majorView.getEditText().setText("软件工程");
		editor.startDateView.getTextView().setText("2016-09");
		editor.endDateView.getTextView().setText("2019-06");
		editor.findViewById(R.id.actionbar_item1_view).performClick();
		AppHost.run(2000);

		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
		assertEquals("清华大学", server.last("/ThridEdition/Resume/SaveResumeEdu").params.get("School"));
		list.loadData();
		AppHost.run(2000);
		assertEquals(2, list.educationAdapter.getCount());
	}

	@Test
	public void opensTheInternshipsAndTheirEditor() throws Exception {
		SchoolResumeDetailActivity detail = openResume();
		detail.findViewById(R.id.ic_work_experience).performClick();
		SchoolWorkExperienceListActivity list = (SchoolWorkExperienceListActivity) AppHost
				.follow(AppHost.nextStarted(2000));
		AppHost.run(2000);
		assertTrue(AppHost.texts(list).contains("实习经历"));
		assertEquals(1, list.adapter.getCount());

		list.listView.performItemClick(null, 0, 0);
		Intent edit = AppHost.nextStarted(2000);
		assertEquals(SchoolWorkExperienceEditActivity.class.getName(), edit.getComponent().getClassName());
		SchoolWorkExperienceEditActivity editor = (SchoolWorkExperienceEditActivity) AppHost.follow(edit);
		assertEquals("示例科技有限公司", ((com.prilario.cepin.widget.EditTextResume) editor.findViewById(R.id.btn_gsmc)).getEditText().getText().toString());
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

		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
		assertEquals("r10001", server.last("/ThridEdition/Resume/SaveResumeAdditionInfo").params.get("resumeId"));
		assertEquals("获得过校级奖学金", server.last("/ThridEdition/Resume/SaveResumeAdditionInfo").params.get("additionInfo"));
	}
}
