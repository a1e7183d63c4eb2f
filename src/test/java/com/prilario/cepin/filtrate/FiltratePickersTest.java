/*
 * Checks that the base-database pickers return a pick to the resume editors that opened them.
 * setUp logs a user in through RecommendJobFragmentTest.startLoggedIn so the base database is
 * present. Most tests start an editor with a resume id and type, tap a field to open its picker
 * with FiltrateActivityTest.opened, choose a row, and return with FiltrateActivityTest.back before
 * reading the field's shown value. The work-year test instead opens its picker directly through
 * ResumeSteps.open and reads the result intent the picker sets. tearDown closes ResumeSteps and
 * then AppHost.
 */
package com.prilario.cepin.filtrate;

import static com.prilario.cepin.filtrate.FiltrateActivityTest.back;
import static com.prilario.cepin.filtrate.FiltrateActivityTest.clickItem;
import static com.prilario.cepin.filtrate.FiltrateActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.activity.filtrate.WorkYearFiltrateCommonActivity;
import com.prilario.cepin.activity.resume.EducationExperienceEditActivity;
import com.prilario.cepin.activity.resume.ResumeSteps;
import com.prilario.cepin.activity.resume.WorkExperienceEditActivity;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.School;
import com.prilario.cepin.fragment.RecommendJobFragmentTest;
import com.prilario.cepin.widget.EditTextHorizontal;
import com.prilario.cepin.widget.TextViewResume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 14: the school, major, industry and work-year pickers of the base database return the pick to the resume editor. */
@RunWith(RobolectricTestRunner.class)
public class FiltratePickersTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
		RecommendJobFragmentTest.startLoggedIn("student01"); // the app has started once: the base database is in place
	}

	@After
	public void tearDown() {
		ResumeSteps.close();
		AppHost.close();
	}

	/** An editor as the resume's list opens it to add an entry. */
	private static Activity editor(Class<? extends Activity> cls) {
		return AppHost.start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("resumeId", "r10001")
				.putExtra("resumeType", 1));
	}

	private static String value(Activity editor, int id) {
		// Reads the value part of a TextViewResume field, where a returned pick is shown.
		return ((TextViewResume) editor.findViewById(id)).getValueView().getText().toString();
	}

	private static void type(Activity picker, String words) {
		((EditTextHorizontal) picker.findViewById(R.id.et_seacher)).getEditText().setText(words);
		// Gives the list time to be filtered by the typed words before the caller reads it.
		AppHost.run(300);
	}

	@Test
	public void schoolAndMajorGoBackToTheEducationEditor() {
		Activity editor = editor(EducationExperienceEditActivity.class);
		editor.findViewById(R.id.btn_school).performClick();
		Activity schools = opened(editor);
		AppHost.run(300);
		// Typing 交通 narrows the schools to exactly these two, in this order; the click below
		// relies on that order.
		type(schools, "交通");
		ListView list = (ListView) schools.findViewById(R.id.listview);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((School) list.getAdapter().getItem(i)).getName());
		assertEquals("[上海交通大学, 西安交通大学]", names.toString());
		// Position 1 is 西安交通大学 in the list just checked.
		list.performItemClick(null, 1, 1);
		back(editor, schools);
		assertEquals("西安交通大学", value(editor, R.id.btn_school));
		// Besides its name, the school's code 1013 is kept as the tag of the value view.
		assertEquals("1013", ((TextViewResume) editor.findViewById(R.id.btn_school)).getValueView().getTag());

		editor.findViewById(R.id.btn_major).performClick();
		Activity majors = opened(editor);
		AppHost.run(300);
		type(majors, "工程");
		clickItem((ListView) majors.findViewById(R.id.listview), "软件工程");
		back(editor, majors);
		assertEquals("软件工程", value(editor, R.id.btn_major));
	}

	@Test
	public void industryGoesBackToTheWorkEditor() {
		Activity editor = editor(WorkExperienceEditActivity.class);
		editor.findViewById(R.id.btn_hylx).performClick();
		FiltrateIndustryActivity industries = (FiltrateIndustryActivity) opened(editor);
		AppHost.run(300);
		ExpandableListView list = industries.expandableList;
		list.expandGroup(0); // IT/互联网/通信
		AppHost.run(100);
		// An ExpandableListView takes flat positions: 0 is the expanded group's own row, so 2 is
		// its second child.
		list.performItemClick(null, 2, 0); // its second child
		back(editor, industries);
		assertEquals("计算机软件", value(editor, R.id.btn_hylx));
	}

	/**
	 * The later rewrite's work-year picker, started through its manifest entry with what the resume's base info hands its
	 * twin (title, the work years of the base database, the current choice): it ticks the current choice and gives back
	 * the one tapped.
	 */
	@Test
	public void workYearPickerGivesBackThePick() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		BaseCode current = new BaseCode();
		current.setCodeKey("3");
		current.setCodeName("1-3年");
		// The picker is given a title, every WorkYear code of the base database as its options,
		// and the current choice under result, the same key it uses for the pick it returns.
		Intent intent = new Intent(app, WorkYearFiltrateCommonActivity.class).putExtra("title", "工作年限")
				.putExtra("options", new BaseCodeDao(app).findAll(" CodeType='WorkYear'", null, "", ""))
				.putExtra("result", current);
		WorkYearFiltrateCommonActivity picker = (WorkYearFiltrateCommonActivity) ResumeSteps.open(intent);
		assertTrue(AppHost.texts(picker).contains("工作年限"));
		ListView list = (ListView) picker.findViewById(R.id.listview);
		// The list shows all six WorkYear options passed in.
		assertEquals(6, list.getAdapter().getCount());
		// The current choice is matched among the options, held in selectedCode and shown ticked.
		assertEquals("1-3年", picker.selectedCode.getCodeName());
		assertTrue(picker.selectedCode.isChecked());

		// A single tap finishes the picker at once, with RESULT_OK and the tapped code (key 4) in
		// the result extra; no confirm step is needed.
		clickItem(list, "3-5年");
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		BaseCode picked = (BaseCode) shadowOf(picker).getResultIntent().getSerializableExtra("result");
		assertEquals("4", picked.getCodeKey());
		assertEquals("3-5年", picked.getCodeName());
		assertFalse(((BaseCode) list.getAdapter().getItem(2)).isChecked()); // the earlier choice is no longer ticked
	}
}
