package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.SlidMenuAdapter;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TStartActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the way to and inside the resume screens. */
public final class ResumeSteps {

	private ResumeSteps() {
	}

	/** A start with this login saved, as after an earlier login: the app logs in and opens its next screen. */
	public static Activity startLoggedIn(String account) throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		PrefsUtils.putBoolean(app, "is_first_use", false);
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", account);
		PrefsUtils.putString(app, "user_password", "abc123");
		AppHost.start(TStartActivity.class, new Intent(Intent.ACTION_MAIN));
		return AppHost.follow(AppHost.nextStarted(12000));
	}

	/** Taps "我的简历" in the drawer of the main screen. */
	public static void openMyResumes(TRecommendActivity main) {
		ListView menu = (ListView) main.findViewById(R.id.drawer_list);
		SlidMenuAdapter adapter = (SlidMenuAdapter) menu.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getStrId2(i) == R.string.slide_resume)
				menu.performItemClick(null, i, i);
		AppHost.run(1500);
	}

	/** Taps a resume of the list in my resumes: its overview opens. */
	public static ResumeDetailActivity openResume(TRecommendActivity main, int row) throws Exception {
		ListView list = (ListView) main.findViewById(R.id.swipeview);
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		list.getChildAt(row).findViewById(R.id.ly_resume).performClick();
		return (ResumeDetailActivity) next();
	}

	/** Logs in as student01 and opens the overview of the resume r10001. */
	public static ResumeDetailActivity openStudentResume() throws Exception {
		TRecommendActivity main = (TRecommendActivity) startLoggedIn("student01");
		openMyResumes(main);
		return openResume(main, 0);
	}

	/** Taps OK on the dialog shown last. */
	public static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.sure).performClick();
	}

	/** The message of the dialog shown last. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
	}

	/** Starts the screen the app asked for last and lets its first requests answer. */
	public static Activity next() throws Exception {
		Activity screen = AppHost.follow(AppHost.nextStarted(3000));
		AppHost.run(800);
		return screen;
	}
}
