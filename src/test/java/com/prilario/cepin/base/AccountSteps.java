/*
 * Static helpers the account tests share, all working on the Robolectric application and its
 * looper through AppHost. The start helpers write the preferences a start reads, launch
 * TStartActivity and follow the intent it starts within 12 s. The rest find and fill fields, press
 * views, wait for and answer dialogs, and hand results between activities. Each press runs the
 * looper briefly, so what it posted has happened before the caller checks.
 */
package com.prilario.cepin.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a person does on the account screens: reach them from the start, type, read and answer the dialogs. */
final class AccountSteps {

	private AccountSteps() {
	}

	/** A later start with no saved login: the splash hands on to the login screen. */
	static TLoginActivity startToLogin() throws Exception {
		// Marks the start as a later one, the case in which the splash goes on to the login
		// screen.
		PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_use", false);
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// The wait for the splash's next screen is bounded at 12 s; the cast fails if it starts
		// anything other than the login screen.
		return (TLoginActivity) AppHost.follow(AppHost.nextStarted(12000));
	}

	/** A start with this login saved (as after an earlier login): the main screen. */
	static TRecommendActivity startLoggedIn(String account, String password) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", account);
		PrefsUtils.putString(app, "user_password", password);
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		return (TRecommendActivity) AppHost.follow(AppHost.nextStarted(12000));
	}

	/** Types into the text field of the view with this id. */
	static void type(Activity activity, int id, String text) {
		field(activity, id).setText(text);
	}

	/** The text field of the view with this id. */
	static EditText field(Activity activity, int id) {
		// The id must name a view that holds an EditText, because edit() returns null otherwise.
		return edit(activity.findViewById(id));
	}

	/**
	 * Depth-first search: returns the view itself if it is an EditText, otherwise the first
	 * EditText found among its children in order, and null when there is none.
	 */
	private static EditText edit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText found = edit(((ViewGroup) v).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// 100 ms of looper time lets whatever the click posted run before the caller checks.
		AppHost.run(100);
	}

	/** Runs the looper until a dialog with a message shows; its message (null if none came). */
	static String dialogText(long millis) {
		// The deadline uses wall-clock time. The do-while checks at least once, even when millis
		// is 0.
		long end = System.currentTimeMillis() + millis;
		do {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Only a dialog that is showing and has a content view counts, so a dismissed earlier
			// dialog or one with another layout is skipped.
			if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.content) != null)
				return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
			AppHost.run(100);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** Presses the dialog's OK button, after the time a person takes to read it (the app drops clicks that come within 1.2 s). */
	static void answerDialog() {
		AppHost.run(1200);
		// A dialog must have been shown; sure is pressed on the most recent one.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		AppHost.run(100);
	}

	/** Hands the result a finished activity set back to the activity that started it, as Android does. */
	static void returnResult(Activity from, Activity to, Intent started) {
		// The started intent pairs the result with the request that the receiving activity made.
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		AppHost.run(100);
	}
}
