/*
 * Reuses the education form as one step of a guided fill-in. Item 1 and the main-course row are
 * hidden, and a button bar offers next, which saves, or skip, which opens TRecommendActivity and
 * finishes every activity in ActivityStack. After a save, finishWithResult starts the next step
 * for the resume type instead of returning a result.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.util.DebouncedClickListener;

public class EducationExperienceNotPerfectActivity extends
		EducationExperienceEditActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideItem(1);
		// Because this row is hidden, save no longer requires main courses.
		mainCourseIndicator.setVisibility(View.GONE);
		helper.trackEvent(this, "into_educationexperience_editactivity");

		findViewById(R.id.button_view).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_next).setOnClickListener(
				new DebouncedClickListener(this));
		findViewById(R.id.btn_jump).setOnClickListener(
				new DebouncedClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Calls the parent first so the form rows keep their pickers; the two button ids are
		// handled afterwards.
		super.onClick(v);
		if (v.getId() == R.id.btn_next) {
			helper.trackEvent(this, "education_not_perfect_next");
			save();
		}
		if (v.getId() == R.id.btn_jump) {
			helper.trackEvent(this, "education_not_perfect_skip");
			Intent intent = new Intent(this, TRecommendActivity.class);
			startActivity(intent);
			ActivityStack.finishAll();

		}

	}

	@Override
	public void finishWithResult() {
		// Type 1 continues to work experience and type 2 to the self-description screen. This
		// screen is not finished here, and any other type starts nothing.
		if (resumeType == 1) {
			Intent intent = new Intent(this,
					WorkExperienceNotPerfectActivity.class);
			intent.putExtra("resumeId", resumeId);
			intent.putExtra("resumeType", resumeType);
			intent.putExtra("title", "工作经历");
			startActivity(intent);

		} else if (resumeType == 2) {
			Intent intent = new Intent(this, UserRemarkActivity.class);
			intent.putExtra("resumeId", resumeId);
			intent.putExtra("resumeType", resumeType);
			intent.putExtra("title", "自我描述");
			intent.putExtra("hint", "添加性格、能力、优势等，最多填写500字");
			intent.putExtra("showNext", true);
			startActivity(intent);
		}
	}

}
