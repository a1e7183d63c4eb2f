/*
 * Variant of the work experience editor that leads to the recommendation screen. On creation it
 * hides one form item, logs a statistics event, shows the next and skip buttons and hides the more
 * button. Next runs the inherited save. Because finishWithResult is overridden, a successful save
 * through SaveWorkExperienceTask opens TRecommendActivity and finishes every activity in
 * ActivityStack instead of returning a result. Skip does the same without saving.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.sdk.StatisticsAgent;

public class WorkExperienceNotPerfectActivity extends WorkExperienceEditActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideItem(1);
		StatisticsAgent.onEvent(this, "into_workexperience_editactivity");
		findViewById(R.id.button_view).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.btn_next)).setText("完成，马上发现好工作");
		findViewById(R.id.btn_next).setOnClickListener(new DebouncedClickListener(this));
		findViewById(R.id.btn_jump).setOnClickListener(new DebouncedClickListener(this));
		findViewById(R.id.btn_more).setVisibility(View.GONE);
	}
	
	
	@Override
	public void onClick(View v) {
		// The parent's click handling runs first for every click, and only then are the next and
		// skip buttons checked.
		super.onClick(v);
		if (v.getId() == R.id.btn_next) {
			StatisticsAgent.onEvent(this, "practical_not_perfect_next");
			save();
		}

		if (v.getId() == R.id.btn_jump) {
			StatisticsAgent.onEvent(this, "practical_not_perfect_skip");
			Intent intent = new Intent(this, TRecommendActivity.class);
			startActivity(intent);
			ActivityStack.finishAll();
		}

	}
	
	@Override
	public void finishWithResult() {
		Intent intent = new Intent(this, TRecommendActivity.class);
		startActivity(intent);
		ActivityStack.finishAll();
	}
}
