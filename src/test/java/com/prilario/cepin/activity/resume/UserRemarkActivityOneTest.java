/*
 * Opens UserRemarkActivityOne with the extras the guided resume passes, then checks the title
 * mark, the refusal of an empty save, the countdown from 100 and the text handed back in the
 * "result" extra.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The 100-character self-description step of the guided resume: counts down, refuses an empty text, answers it. */
@RunWith(RobolectricTestRunner.class)
public class UserRemarkActivityOneTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void answersTheTypedRemark() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRemarkActivityOne.class);
		intent.putExtra("title", "一句话优势");
		intent.putExtra("hint", "用一句话介绍你的优势");
		intent.putExtra("showPage", "1");
		UserRemarkActivityOne screen = (UserRemarkActivityOne) AppHost.start(UserRemarkActivityOne.class, intent);
		// With showPage set to 1, the title is followed by two spaces and the page mark 4/4.
		assertTrue(AppHost.texts(screen).contains("一句话优势  4/4"));

		screen.findViewById(R.id.actionbar_item1_view).performClick();
		assertEquals("你没有输入内容，请重新输入", ShadowToast.getTextOfLatestToast());

		screen.editText.setText("三年安卓开发经验");
		// The text is eight characters long, so 100 − 8 = 92 remain.
		assertEquals("还可以输入92个字符", ((TextView) screen.findViewById(R.id.surplusLen)).getText().toString());
		// Time passes before the save action is pressed a second time, because the first, refused
		// press came only moments earlier.
		AppHost.run(2100);
		screen.findViewById(R.id.actionbar_item1_view).performClick();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		assertEquals("三年安卓开发经验", Shadows.shadowOf(screen).getResultIntent().getStringExtra("result"));
	}
}
