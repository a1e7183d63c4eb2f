/*
 * Education experience page marked 3/3 in a resume-completion sequence, built on the form of
 * LeadEducationExperienceEditActivity. onCreate turns the inherited screen into this page with
 * next and skip buttons. Next calls the inherited save(), and skip leaves without saving. The skip
 * branch, onBackPressed and finishWithResult pick the next screen from the page_from intent extra.
 * home and home_register open TRecommendActivity, pop this activity from ActivityStack and finish,
 * while PostDetail opens TRecommendActivity with a PushMessageBundle naming the post details
 * activity and the incoming postId.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.util.ThrottledClickListener;

public class SocialEducationExperienceNotPerfectActivity extends LeadEducationExperienceEditActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Action bar item 1, the course row and the normal back layout and title are hidden; the
		// page shows the secondary title and the page counter instead.
		hideActionbarItem(1);
		courseIndicator.setVisibility(View.GONE);
		super.hideBackLayout();
		super.hideActionbarTitle();
		super.showActionbarTitle1();
		super.setActionbarTitle1("教育经历");
		super.setActionbarPageTitle("3/3");
		findViewById(R.id.button_view).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_next)).setText("完成，马上发现好工作");
		// Both buttons route through ThrottledClickListener into this activity's onClick.
		findViewById(R.id.btn_next).setOnClickListener(new ThrottledClickListener(this));
		findViewById(R.id.btn_jump).setOnClickListener(new ThrottledClickListener(this));
		// The inherited delete button is hidden, so this page only offers saving or skipping.
		findViewById(R.id.delete_work_experience).setVisibility(View.GONE);
		
		helper.trackEvent(this, "into_educationexperience_editactivity");
		
	};
	
	@Override
	public void onBackPressed() {
		// The base back handling runs first; the routing below only adds navigation when page_from
		// is present and does nothing extra without it.
		super.onBackPressed();
		if (getIntent() != null && getIntent().hasExtra("page_from")) {
			if ("home".equals(getIntent().getStringExtra("page_from"))) {
				// 从系统首页传过来的 
				startActivity(new Intent(this, TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			} else if ("PostDetail".equals(getIntent().getStringExtra("page_from"))) {
				// 从职位详情传过来的
				Intent intent = new Intent(this, TRecommendActivity.class);
				// TRecommendActivity receives the post details activity name and the postId copied
				// from this activity's intent, bundled under PushMessageBundle.
				Bundle bundle = new Bundle();
				bundle.putString("activityName", "com.prilario.cepin.activity.base.TPostDetailsActivity");
				bundle.putString("postId", getIntent().getStringExtra("postId"));
				intent.putExtra("PushMessageBundle", bundle);
				startActivity(intent);
				ActivityStack.removeCurrent();
			} else if ("home_register".equals(getIntent().getStringExtra("page_from"))) {
				startActivity(new Intent(this, TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			} else if("home_register".equals(getIntent().getStringExtra("page_from"))){
				startActivity(new Intent(this,TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			}
			
		} 
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs before the checks so the inherited form's own views keep working;
		// each button also records its own tracking event.
		super.onClick(v);
		if (v.getId() == R.id.btn_next) {
			helper.trackEvent(this, "education_not_perfect_next");
			save();
		}
		if (v.getId() == R.id.btn_jump) {
			helper.trackEvent(this, "education_not_perfect_skip");
			if (getIntent() != null && getIntent().hasExtra("page_from")) {
				if ("home".equals(getIntent().getStringExtra("page_from"))) {
					// 从系统首页传过来的
					startActivity(new Intent(this, TRecommendActivity.class));
					ActivityStack.removeCurrent();
					finish();
				} else if ("PostDetail".equals(getIntent().getStringExtra("page_from"))) {
					// 从职位详情传过来的
					Intent intent = new Intent(this, TRecommendActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("activityName", "com.prilario.cepin.activity.base.TPostDetailsActivity");
					bundle.putString("postId", getIntent().getStringExtra("postId"));
					intent.putExtra("PushMessageBundle", bundle);
					startActivity(intent);
					ActivityStack.removeCurrent();
				} else if ("home_register".equals(getIntent().getStringExtra("page_from"))) {
					startActivity(new Intent(this, TRecommendActivity.class));
					ActivityStack.removeCurrent();
					finish();
				}
			} else {
				// With no page_from extra, skipping still ends on TRecommendActivity and finishes
				// this page.
				startActivity(new Intent(this, TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			}
		}
	};
	
	/**
	 * Replaces the inherited completion step with the same page_from routing as the skip button;
	 * without page_from it opens TRecommendActivity and pops this activity from ActivityStack.
	 */
	@Override
	public void finishWithResult() {
		if (getIntent() != null && getIntent().hasExtra("page_from")) {
			if ("home".equals(getIntent().getStringExtra("page_from"))) {
				// 从系统首页传过来的
				startActivity(new Intent(this, TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			} else if ("PostDetail".equals(getIntent().getStringExtra("page_from"))) {
				// 从职位详情传过来的
				Intent intent = new Intent(this, TRecommendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("activityName", "com.prilario.cepin.activity.base.TPostDetailsActivity");
				bundle.putString("postId", getIntent().getStringExtra("postId"));
				intent.putExtra("PushMessageBundle", bundle);
				startActivity(intent);
				ActivityStack.removeCurrent();
			} else if ("home_register".equals(getIntent().getStringExtra("page_from"))) {
				startActivity(new Intent(this, TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			}
		} else {
			startActivity(new Intent(this, TRecommendActivity.class));
			ActivityStack.removeCurrent();
		}
	}
	
}
