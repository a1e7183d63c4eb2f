/*
 * Starts the two 60-character input screens directly, with the extras their callers set. Checks
 * that each counts down from 60, that blank text is refused, and that the typed text comes back in
 * the "result" extra with RESULT_OK.
 */
package com.prilario.cepin.activity.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.model.Resume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The 60-character text steps: the self-description (UserRemarkActivitySix) and a project's duty (InputActivitySixty). */
@RunWith(RobolectricTestRunner.class)
public class UserRemarkActivitySixTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/**
	 * Reads the remaining-characters line that both screens show in surplusLen.
	 */
	private static String counter(Activity screen) {
		return ((TextView) screen.findViewById(R.id.surplusLen)).getText().toString();
	}

	@Test
	public void remarkStartsFromTheResumeAndRefusesAnEmptyText() {
		Resume resume = new Resume();
		resume.setUserRemark("善于沟通");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRemarkActivitySix.class);
		intent.putExtra("title", "自我描述");
		intent.putExtra("showPage", "1");
		// The text field starts from this Resume's UserRemark.
		intent.putExtra("resume", resume);
		UserRemarkActivitySix screen = (UserRemarkActivitySix) AppHost.start(UserRemarkActivitySix.class, intent);
		assertTrue(AppHost.texts(screen).contains("自我描述  4/4"));
		assertEquals("善于沟通", screen.editText.getText().toString());
		// 善于沟通 is four characters long: 60 − 4 = 56.
		assertEquals("还可以输入56个字符", counter(screen));

		// Text made only of spaces counts as empty and is refused just like an empty field.
		screen.editText.setText("   ");
		screen.findViewById(R.id.actionbar_item1_view).performClick();
		assertEquals("你没有输入内容，请重新输入", ShadowToast.getTextOfLatestToast());
		screen.editText.setText("善于沟通，能吃苦");
		// As in the first test, time passes between the refused press and the next press of the
		// same action.
		AppHost.run(2100);
		screen.findViewById(R.id.actionbar_item1_view).performClick();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		assertEquals("善于沟通，能吃苦", Shadows.shadowOf(screen).getResultIntent().getStringExtra("result"));
	}

	/** As the project experience editor opens it, with the duty typed before. */
	@Test
	public void dutyAnswersTheEditedText() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputActivitySixty.class);
		intent.putExtra("hint", "请描述你在项目中负责的具体工作");
		// The duty typed earlier arrives in "result", the same key the edited text is returned in.
		intent.putExtra("result", "负责客户端");
		intent.putExtra("title", "你的职责");
		InputActivitySixty screen = (InputActivitySixty) AppHost.start(InputActivitySixty.class, intent);
		assertTrue(AppHost.texts(screen).contains("你的职责"));
		// 负责客户端 is five characters long, so 55 of 60 remain; the ten characters of the new text
		// leave 50.
		assertEquals("还可以输入55个字符", counter(screen));

		screen.editText.setText("负责客户端开发与发布");
		assertEquals("还可以输入50个字符", counter(screen));
		// Only one press of the save action is made here, so no wait comes before it.
		screen.findViewById(R.id.actionbar_item1_view).performClick();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		assertEquals("负责客户端开发与发布", Shadows.shadowOf(screen).getResultIntent().getStringExtra("result"));
	}
}
