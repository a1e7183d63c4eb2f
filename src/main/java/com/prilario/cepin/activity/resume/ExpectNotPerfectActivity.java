/*
 * Runs the expected-job form as one step of a setup flow, adding next and skip buttons and
 * prefilling the city from a stored preference. Next goes through the parent's validation and
 * save. finishWithResult is replaced so that, instead of returning, it opens
 * EducationExperienceNotPerfectActivity with the resume id and type. Skip opens TRecommendActivity
 * and finishes every activity on the stack.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.sdk.StatisticsAgent;

/**
 * 期望工作
 * 
 */

public class ExpectNotPerfectActivity extends ExpectActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideItem(1);
		StatisticsAgent.onEvent(this, "into_expectactivity");
		findViewById(R.id.button_view).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_next).setOnClickListener(new DebouncedClickListener(this));
		findViewById(R.id.btn_jump).setOnClickListener(new DebouncedClickListener(this));

		String city = PrefsUtils.getString(this, "city", "");
		if (!TextUtils.isEmpty(city)) {
			// The last character of the stored city name is dropped before lookup, so a
			// five-character name is searched by its first four. The city row changes only when a
			// region matches.
			Region region = findRegionByName(city.substring(0, city.length() - 1));
			if (region != null) {
				cityIndicate.getValueView().setText(region.getRegionName());
				cityIndicate.getValueView().setTag(region.getPathCode());
			}
		}
	}

	@Override
	public void finishWithResult() {
		Intent intent = new Intent(this, EducationExperienceNotPerfectActivity.class);
		// Reads both id and type from resume, so this step needs the "resume" extra to have been
		// supplied.
		intent.putExtra("resumeId", resume.getResumeId());
		// 传递简历类型
		intent.putExtra("resumeType", resume.getResumeType());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The parent handles the form rows first. next and skip are not among its ids, so a click
		// is acted on by only one of the two methods.
		super.onClick(v);
		if (v.getId() == R.id.btn_next) {
			StatisticsAgent.onEvent(this, "expected_not_perfect_next");
			save();
		}

		if (v.getId() == R.id.btn_jump) {
			StatisticsAgent.onEvent(this, "expected_not_perfect_skip");
			Intent intent = new Intent(this, TRecommendActivity.class);
			startActivity(intent);
			ActivityStack.finishAll();
		}
	}
}
