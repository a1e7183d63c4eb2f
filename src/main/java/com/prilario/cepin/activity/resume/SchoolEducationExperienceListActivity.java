/*
 * Lists the education entries of one resume, loads them from the server and opens the edit screen
 * for them. A tapped entry is sent to the edit screen with the resume and its id and type. Adding
 * sends "false" for seeDelete and title, which hides the delete button there and selects the add
 * title. Deletion and loading are server requests queued through RequestManager. The list reloads
 * whenever the screen restarts.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;

public class SchoolEducationExperienceListActivity extends
		AbstractListActivity {
	
	EducationAdapter educationAdapter;
	public Resume resume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarTitle("教育经历");
		new MobclickTracker().onEvent(this, "into_education_experienceactivity");
		// Kept so that both the edit and the add paths can forward the same resume to the edit
		// screen.
		resume = (Resume) this.getIntent().getSerializableExtra("resume");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Education education = (Education) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(this,
				SchoolEducationExperienceEditActivity.class);
		intent.putExtra("education", education);
		intent.putExtra("resume", resume);
		intent.putExtra("resumeId", getResumeId());
		intent.putExtra("resumeType", getResumeType());
		
        this.startActivityForResult(intent, 10000); 
	}

	@Override
	public BaseAdapter createAdapter() {
		// Created once and reused, so loadData can read its current count on later calls.
		if (educationAdapter == null) {
			educationAdapter = new EducationAdapter(this);
		}
		return educationAdapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this,
				SchoolEducationExperienceEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		intent.putExtra("resumeType", getResumeType());
		intent.putExtra("seeDelete", "false"); 
		intent.putExtra("title", "false"); 
		intent.putExtra("resume", resume);
		this.startActivityForResult(intent, 10000);
	}

	@Override
	public void loadData() {
		int startIndex = educationAdapter.getCount();
		ResponseListener typedRequest = new ResponseListener(ReturnDataList.class,
				Education.class);
		RequestManager.enqueue(new EducationListCallback(this, this,
				1, typedRequest), this);
	}

	@Override
	public void deleteItem(Object item) {
		Education education = (Education) item;

		showLoadingDialog(this, "正在删除...");
		ResponseListener typedRequest = new ResponseListener(ReturnData.class,
				String.class);
		RequestManager
				.enqueue(new DeleteEducationListCallback(this, this, 1,
						typedRequest, education), this);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarting follows a return from the edit screen, so reloading here picks up entries
		// that were saved or deleted there.
		loadData();
	}

}
