/*
 * Screen for choosing the type of the first resume, social hiring or campus hiring. The two image
 * views share one click handler. That handler builds a Resume of the chosen type, carries over the
 * mobile number this screen was started with, opens BaseInfoNotPerfectActivity, and closes itself.
 */
package com.prilario.cepin.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.LayoutUtils;

@SuppressLint("NewApi")
public class DetailLeaderActivity extends TBaseActivity implements
		View.OnClickListener {

	// 社会招聘
	private ImageView workerView;
	// 校园招聘
	private ImageView studentView;

	/**
	 * Scales the whole layout with LayoutUtils and records an analytics event on entry.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_detail_lead);
		hideActionbar();
		workerView = (ImageView) this.findViewById(R.id.worker);
		studentView = (ImageView) this.findViewById(R.id.student);
		studentView.setOnClickListener(this);
		workerView.setOnClickListener(this);
		ViewGroup mainView = (ViewGroup) findViewById(R.id.detail_leader);
		LayoutUtils.applyScaleToGroup(mainView);
		MobclickTracker mtk = new MobclickTracker();
		mtk.trackEvent(this, "into_detail_lead");
	}

	@Override
	public void onClick(View v) {
		// Any click that is not on the student image, including the worker image, yields a
		// social-hiring resume of type 1. The student image yields type 2.
		Resume mResume = new Resume();
		if (v.getId() == R.id.student) {
			mResume.setResumeType(2);
			mResume.setResumeName("校园招聘简历");
			MobclickTracker mtk = new MobclickTracker();
			mtk.trackEvent(this, "new_graduates");
		} else {
			mResume.setResumeType(1);
			mResume.setResumeName("社会招聘简历");
			MobclickTracker mtk = new MobclickTracker();
			mtk.trackEvent(this, "work_man");
		}
		// The mobile number comes from the "mobile" extra of the launching intent; it is null if
		// that extra is absent.
		mResume.setMobile(getIntent().getStringExtra("mobile"));
		Intent intent = new Intent(DetailLeaderActivity.this,
				BaseInfoNotPerfectActivity.class);
		intent.putExtra("resume", mResume);
		intent.putExtra("showCreateBtn", false);
		startActivity(intent);
		// Finishing here removes this chooser from the back stack, so going back from the resume
		// form skips it.
		finish();
	}
}
