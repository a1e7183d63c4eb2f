/*
 * Lists a resume's education entries and routes add, edit and delete. Add and edit both open
 * EducationExperienceEditActivity under request code 10000 with the resume id and type; edit also
 * passes the tapped Education so the form is prefilled. Loading and deleting go through
 * RequestManager, with replies parsed as a list of Education or as a plain ReturnData.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class EducationExperienceListActivity extends AbstractListActivity {
	/**
	 * Built once by createAdapter and returned again on later calls.
	 */
	EducationAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleText("教育经历");
		new MobclickTracker().trackEvent(this, "into_education_experienceactivity");
	}

	// 点击修改内容
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// The adapter items are Education objects, so the tapped item can be passed on directly as
		// the serializable extra.
		Education education = (Education) adapterView
				.getItemAtPosition(position);
		Intent updateIntent = new Intent(EducationExperienceListActivity.this,
				EducationExperienceEditActivity.class);
		updateIntent.putExtra("education", education);
		updateIntent.putExtra("resumeId", getResumeId());
		updateIntent.putExtra("resumeType", getResumeType());
		startActivityForResult(updateIntent, 10000);
	}

	@Override
	public BaseAdapter createAdapter() {
		if (mAdapter == null) {
			mAdapter = new EducationAdapter(this);
		}
		return mAdapter;
	}

	@Override
	public void onAddClick() {
		Intent addIntent = new Intent(EducationExperienceListActivity.this,
				EducationExperienceEditActivity.class);
		addIntent.putExtra("resumeId", getResumeId());
		addIntent.putExtra("resumeType", getResumeType());

		startActivityForResult(addIntent, 10000);
	}

	@Override
	public void loadData() {
		// The blocking loader appears only while the list is empty, so a reload over existing rows
		// shows none. This reads mAdapter, so createAdapter must have run first.
		if (mAdapter.getCount() == 0)
			showLoading(this, "正在加载...");
		ResponseListener l = new ResponseListener(
				ReturnDataList.class, Education.class);
		RequestManager.addRequest(new GetEducationListRequest(this, this, 1, l), this);
	}

	@Override
	public void deleteItem(Object object) {
		Education education = (Education) object;
		showLoading(this, "正在删除...");
		ResponseListener l = new ResponseListener(
				ReturnData.class, String.class);
		RequestManager.addRequest(new DeleteEducationRequest(this, this, 1, l,
				education), this);
	}
}
