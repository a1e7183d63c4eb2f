/*
 * Plays a user's taps and entries on the app's screens under Robolectric. Screens the app asks for
 * do not start by themselves: next and open take the requested intent, build the activity with a
 * Robolectric controller and record the controller in a static list. back mirrors Android's
 * return: it destroys the finished screen's controller, hands its result to the screen below, and
 * pauses and resumes that one. close destroys whatever is left. Pickers are never started; pick
 * answers the screen directly with the result a choice would give.
 */
package com.prilario.cepin.activity.resume;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.prilario.cepin.widget.NumberPicker;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.SlidMenuAdapter;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TStartActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the way to and inside the resume screens; the screens it opens come back to the front as on a device. */
public final class ResumeSteps {

	/**
	 * Controllers of screens built through follow, in opening order. The list is shared by every
	 * test in the run, so close must run after each one.
	 */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	private ResumeSteps() {
	}

	/**
	 * A start with this login saved, as after an earlier login (an account with password abc123, or a QQ user's
	 * "qq-" id): the app logs in and opens its next screen.
	 */
	public static Activity startLoggedIn(String account) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// Marked as not the first use, so the start screen goes straight to logging in with the
		// values saved below.
		PrefsUtils.putBoolean(app, "is_first_use", false);
		if (account.startsWith("qq-")) {
			PrefsUtils.putString(app, "platform", "QQ");
			PrefsUtils.putString(app, "uid", account);
		} else {
			PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
			PrefsUtils.putString(app, "user_account", account);
			PrefsUtils.putString(app, "user_password", "abc123");
		}
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		// The screen the start screen asks for after logging in, built and resumed. Which one it
		// is depends on the account: the main screen for a user with resumes, the leader screen
		// for the new user the wizard tests use.
		return follow(AppHost.nextStarted(12000));
	}

	/** Taps "我的简历" in the drawer of the main screen. */
	public static void openMyResumes(TRecommendActivity main) {
		ListView menu = (ListView) main.findViewById(R.id.drawer_list);
		SlidMenuAdapter adapter = (SlidMenuAdapter) menu.getAdapter();
		// The drawer item is found by its string resource, not its position; the click carries no
		// view, only the position.
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getStrId2(i) == R.string.slide_resume)
				menu.performItemClick(null, i, i);
		AppHost.run(1500);
	}

	/** Row of a list, laid out as on the screen. */
	public static View row(ListView list, int row) {
		// A list creates its child views only once measured and laid out; an exact 1080 by 1920
		// makes that happen off screen. getChildAt counts laid-out children, so row must be among
		// those that fit, and a higher index gives null.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.getChildAt(row);
	}

	/** Taps a resume of the list in my resumes: its overview opens. */
	public static ResumeDetailActivity openResume(TRecommendActivity main, int row) throws Exception {
		// The clickable layout inside the row is tapped, not the row itself, so the list's item
		// click is not what opens the resume.
		row((ListView) main.findViewById(R.id.swipeview), row).findViewById(R.id.ly_resume).performClick();
		return (ResumeDetailActivity) next();
	}

	/** Logs in as student01 and opens the overview of the resume r10001. */
	public static ResumeDetailActivity openStudentResume() throws Exception {
		return openFirstResume("student01");
	}

	/** Logs in and opens the overview of the user's first resume. */
	public static ResumeDetailActivity openFirstResume(String account) throws Exception {
		TRecommendActivity main = (TRecommendActivity) startLoggedIn(account);
		openMyResumes(main);
		return openResume(main, 0);
	}

	/** Taps a view and starts the screen it asks for. */
	public static Activity tap(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		return next();
	}

	/** Taps the first button of the action bar (add, save, more); it takes a new tap 1.2 s later. */
	public static void item1(Activity screen) {
		screen.findViewById(R.id.actionbar_item1_view).performClick();
		// The wait of 1300 is longer than the 1.2 s the button needs, so a following item1 call
		// counts as a new tap.
		AppHost.run(1300);
	}

	/** Taps OK on the dialog shown last. */
	public static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		AppHost.run(800);
	}

	/** The message of the dialog shown last. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
	}

	/** Starts the screen the app asked for last and lets its first requests answer. */
	public static Activity next() throws Exception {
		Activity screen = follow(AppHost.nextStarted(3000));
		AppHost.run(800);
		return screen;
	}

	/** Starts a screen through its manifest entry, as another app or screen of the program would, and lets it load. */
	public static Activity open(Intent intent) throws Exception {
		Activity screen = follow(intent);
		AppHost.run(1500);
		return screen;
	}

	private static Activity follow(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume, as a launch would.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	/**
	 * The screen on top has finished: Android gives its result to the one below (if it asked for one) and brings
	 * that back to the front, which runs its onResume.
	 */
	public static void back(Activity finished, Activity below) {
		// The top screen must have called finish itself; if not, the step meant to end it did not,
		// and the assertion names the screen.
		if (!finished.isFinishing())
			throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
		for (ActivityController<? extends Activity> c : screens)
			if (c.get() == finished)
				c.pause().stop().destroy();
		// A result is handed down only when one was set: RESULT_OK or any result intent.
		// receiveResult fails when the screen below never started this one for a result, and that
		// failure is ignored.
		if (shadowOf(finished).getResultCode() == Activity.RESULT_OK || shadowOf(finished).getResultIntent() != null) {
			try {
				shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
						shadowOf(finished).getResultIntent());
			} catch (RuntimeException notForResult) {
				// started without asking for a result
			}
		}
		// Only a screen built through follow is found here; one started through AppHost gets the
		// result but is not paused and resumed by this step.
		for (ActivityController<? extends Activity> c : screens)
			if (c.get() == below)
				c.pause().resume();
		AppHost.run(800);
	}

	/** Types into a resume text field. */
	public static void type(Activity screen, int id, String text) {
		((EditTextResume) screen.findViewById(id)).getEditText().setText(text);
	}

	/** The value a resume row shows. */
	public static String value(Activity screen, int id) {
		return ((TextViewResume) screen.findViewById(id)).getValueView().getText().toString();
	}

	/** Taps a date row and picks year and month in the date dialog. */
	public static void date(Activity screen, int id, int year, int month) {
		screen.findViewById(id).performClick();
		// The date dialog is taken as the latest dialog shown, so the click must be what opened
		// it; the year and month are kept only when sure is tapped.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.year)).setValue(year);
		((NumberPicker) dialog.findViewById(R.id.month)).setValue(month);
		dialog.findViewById(R.id.sure).performClick();
	}

	/** Taps a row that opens a code picker and gives back what the picker returns on a choice. */
	public static void pick(Activity screen, int id, Intent result) {
		screen.findViewById(id).performClick();
		// The picker's intent is taken but never turned into an activity; the screen receives
		// RESULT_OK with the given intent as if the picker had returned it.
		Intent picker = AppHost.nextStarted(1000);
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
	}

	public static void pick(Activity screen, int id, String key, String name) {
		// Wraps key and name in a BaseCode under "result", the shape the code pickers give back.
		BaseCode code = new BaseCode();
		code.setCodeKey(key);
		code.setCodeName(name);
		pick(screen, id, new Intent().putExtra("result", code));
	}

	/** Taps a row that opens the text input screen, types there and saves. */
	public static void input(Activity screen, int id, String text) throws Exception {
		InputActivity input = (InputActivity) tap(screen, id);
		input.inputView.setText(text);
		item1(input);
		back(input, screen);
	}

	/** Taps the delete button that swiping a list row reveals. */
	public static void swipeDelete(ListView list, int row) {
		((ViewGroup) ((ViewGroup) row(list, row)).getChildAt(1)).getChildAt(0).performClick();
		AppHost.run(800);
	}

	/** Closes the screens opened here, as AppHost.close() does for its own. */
	public static void close() {
		// Screens are destroyed newest first, as a back stack unwinds; a controller already
		// destroyed throws, and that is skipped.
		for (int i = screens.size() - 1; i >= 0; i--) {
			try {
				screens.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already destroyed
			}
		}
		screens.clear();
	}
}
