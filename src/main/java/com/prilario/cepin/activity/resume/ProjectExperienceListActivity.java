/*
 * Lists the project entries of a resume using the AbstractListActivity frame. It supplies one
 * ProjectAdapter, loads entries with GetProjectListRequest and deletes one with
 * DeleteProjectRequest. Both requests go through RequestManager with this activity as their
 * context and callback. A row tap or the add action opens ProjectExperienceEditActivity with the
 * resume id, plus the tapped project when editing.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 项目经验列表
 * 
 */

public class ProjectExperienceListActivity extends AbstractListActivity {
	ProjectAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MobclickTracker().trackEvent(ProjectExperienceListActivity.this, "into_project_experience_editactivity_1");
		super.setTitleText("项目经验");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Project project = (Project) parent.getItemAtPosition(position);

		Intent intent = new Intent(ProjectExperienceListActivity.this, ProjectExperienceEditActivity.class);
		intent.putExtra("project", project);
		intent.putExtra("resumeId", getResumeId());
		// Editing and adding both use request code 10000.
		startActivityForResult(intent, 10000);
	}

	@Override
	public BaseAdapter createAdapter() {
		// The adapter is created once and reused, so the adapter field that loadData reads is set
		// only after createAdapter has run.
		if (adapter == null) {
			adapter = new ProjectAdapter(this);
		}

		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(ProjectExperienceListActivity.this, ProjectExperienceEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}


	@Override
	public void loadData() {
		// The blocking loading dialog appears only when the list is empty, so a reload with rows
		// already shown stays quiet.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}

		ResponseListener<ReturnDataList<Project>> listener = new ResponseListener<ReturnDataList<Project>>(ReturnDataList.class, Project.class);
		GetProjectListRequest request = new GetProjectListRequest(this, this, 1, listener);
		RequestManager.addRequest(request, this);
	}

	@Override
	public void deleteItem(Object object) {
		// The object must be a Project; anything else throws ClassCastException here.
		final Project project = (Project) object;

		showLoading(this, "正在删除...");
		ResponseListener<ReturnData<String>> listener = new ResponseListener<ReturnData<String>>(ReturnData.class, String.class);
		DeleteProjectRequest request = new DeleteProjectRequest(this, this, 1, listener, project);
		RequestManager.addRequest(request, this);
	}
}
