/*
 * Lists the resume's work-experience entries. A tap or the add action opens
 * WorkExperienceEditActivity with the resume id, resume type and title, and a RESULT_OK return
 * triggers a reload. Loading and deleting go through requests queued on RequestManager.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class WorkExperienceListActivity extends AbstractListActivity {

	private String title;
	WorkExperienceAdapter adapter;
	/**
	 * Taken from the intent and defaults to 1. It is forwarded to the edit screen, which shows its
	 * school rows only for 2.
	 */
	private int resumeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		this.title = title;
		super.setTitleText(title);
		resumeType = getIntent().getIntExtra("resumeType", 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sends the tapped entry as "we" so the edit screen opens pre-filled. Adding sends no
		// "we", so the edit screen starts blank.
		WorkExperience we = (WorkExperience) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, WorkExperienceEditActivity.class);
		intent.putExtra("we", we);
		intent.putExtra("resumeId", this.getResumeId());
		intent.putExtra("resumeType", resumeType);
		intent.putExtra("title", "编辑" + title);
		startActivityForResult(intent, 10000);
	}

	@Override
	public BaseAdapter createAdapter() {
		if (adapter == null) {
			adapter = new WorkExperienceAdapter(this);
		}
		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, WorkExperienceEditActivity.class);
		intent.putExtra("resumeId", this.getResumeId());
		intent.putExtra("resumeType", resumeType);
		intent.putExtra("title", "编辑" + title);
		startActivityForResult(intent, 10000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 10000) {
			loadData();
		}
	}

	@Override
	public void loadData() {
		// The loading dialog appears only while the list is empty. This reads adapter, so
		// createAdapter must have run first.
		if (adapter.getCount() == 0) {
			this.showLoading(this, "正在加载...");
		}

		ResponseListener rl = new ResponseListener(ReturnDataList.class, WorkExperience.class);
		LoadWorkExperienceListTask paet = new LoadWorkExperienceListTask(this, this, 0, rl);
		RequestManager.addRequest(paet, this);
	}

	@Override
	public void deleteItem(Object item) {
		// Shows a loading dialog and queues a delete request for this entry, with the response
		// parsed as ReturnData of String.
		WorkExperience pe = (WorkExperience) item;
		this.showLoading(this, "正在删除...");
		ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
		DeleteWorkExperienceRequest request = new DeleteWorkExperienceRequest(this, this, 1, listener,
				pe);
		RequestManager.addRequest(request, this);
	}
}
