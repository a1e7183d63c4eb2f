/*
 * Work information page marked 2/3 in the same resume-completion sequence, built on the form of
 * WorkInfoActivity. onCreate reconfigures the action bar, shows next and skip buttons and prefills
 * the city from the stored "city" preference. Next records events and calls the inherited save().
 * finishWithOk then opens SocialEducationExperienceNotPerfectActivity as page 3/3 with the resume.
 * Skip and back use the page_from extra to route to TRecommendActivity, as the page 3 screen does.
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
import com.prilario.cepin.util.ThrottledClickListener;

public class SocialExpectNotPerfectActivity extends WorkInfoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarPageTitle("2/3");
		super.setActionbarItem1IconResource(8);
		super.hideBackLayout();
		super.hideActionbarTitle();
		super.showActionbarTitle1();
		super.setActionbarTitle1("工作信息");
		hideActionbarItem(1);
		helper.trackEvent(this, "into_expectactivity");// 自定义事件

		findViewById(R.id.button_view).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_next).setOnClickListener(new ThrottledClickListener(this));
		findViewById(R.id.btn_jump).setOnClickListener(new ThrottledClickListener(this));
		
		// The stored city name is matched against regions by name; when it contains 市, its last
		// character is dropped first, so a name ending in that suffix is looked up without it.
		String cityName = com.prilario.cepin.util.PrefsUtils.getString(this,"city", "");
		if (!TextUtils.isEmpty(cityName)) {
			if (cityName.contains("市")) {
				cityName = cityName.substring(0, cityName.length() - 1);
			}
			Region region = getRegionByName(cityName);
			// Only a matched region fills the indicator, with its name as the text and its path
			// code as the tag; an unknown name leaves the indicator as the base class set it.
			if (region != null) {
				cityIndicator.getTextView().setText(region.getRegionName());
				cityIndicator.getTextView().setTag(region.getPathCode());
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Base back handling runs first, and page_from routing then adds the TRecommendActivity
		// launch.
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
		}
		
	}
	
	@Override
	public void finishWithOk() {
		// resume must already be set by the base class, since its id, its type and the object
		// itself are read here.
		Intent it = new Intent(this, SocialEducationExperienceNotPerfectActivity.class);

		it.putExtra("resumeId", resume.getResumeId());
		it.putExtra("resumeType", resume.getResumeType());
		it.putExtra("resume", resume);
		// When page_from is present, all incoming extras are copied onto the page 3 intent so that
		// page can route the same way, and this page finishes; otherwise it stays below page 3 on
		// the back stack.
		if(getIntent() != null && getIntent().hasExtra("page_from")){
			it.putExtras(getIntent().getExtras());
			startActivity(it);
			finish();
		}else{
			startActivity(it);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Next and skip each record two tracking events before acting; skip never calls save().
		if (v.getId() == R.id.btn_next) {
			helper.trackEvent(this, "expected_not_perfect_next");
			helper.trackEvent(this, "practical_not_perfect_next");
			save();
		}
		if (v.getId() == R.id.btn_jump) {
			helper.trackEvent(this, "expected_not_perfect_skip");
			helper.trackEvent(this, "practical_not_perfect_skip");
			//完善系统中跳转的逻辑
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
					// 从首次注册并且点击系统首页进入的
					startActivity(new Intent(this, TRecommendActivity.class));
					ActivityStack.removeCurrent();
					finish();
				}

			} else {
				startActivity(new Intent(this, TRecommendActivity.class));
				ActivityStack.removeCurrent();
				finish();
			}
		}
	}
	
}
