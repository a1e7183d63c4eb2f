/*
 * Lists the companies that viewed a given resume by hosting FragmentCompanyCollect. The resumeId
 * extra and seeResumeList=true are passed to the fragment as arguments, and tapping the action bar
 * icon closes the screen.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.TBaseActivity;
import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.FragmentCompanyCollect;
import com.prilario.cepin.analytics.MobclickTracker;

public class SeeResumeCompanyActivity extends TBaseActivity {

	FragmentCompanyCollect companyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarTitle("查看过我简历的");
		MobclickTracker mEventTracker = new MobclickTracker();
		mEventTracker.onEvent(this, "into_see_resume_company"); // 事件统计
		String resumeId = getIntent().getStringExtra("resumeId");
		companyFragment = new FragmentCompanyCollect();
		Bundle bundle = new Bundle();
		// seeResumeList=true sets this use of FragmentCompanyCollect apart. resumeId is null when
		// the extra is missing.
		bundle.putBoolean("seeResumeList", true);
		bundle.putString("resumeId", resumeId);
		companyFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, companyFragment).commit();
	}

	@Override
	public void onActionbarIconClick(View v) {
		super.onActionbarIconClick(v);
		finish();
	}
}
