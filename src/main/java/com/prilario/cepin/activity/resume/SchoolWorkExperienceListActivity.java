/*
 * Lists the work experience entries of one resume and hands adding, editing and deleting them to
 * SchoolWorkExperienceEditActivity and RequestManager. onCreate reads the title, resume type and
 * resume from the launching intent. Each editor launch forwards them, together with getResumeId(),
 * under request code 10000. The list refreshes through loadData when that editor returns RESULT_OK
 * and whenever the activity restarts.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;

/**
 * 校园招聘：实习经验
 */
public class SchoolWorkExperienceListActivity extends AbstractListActivity {
	private String title;
	WorkExperienceAdapter adapter;
	private Resume resume;

	/**
	 * Read in onCreate with 1 as the default when the launcher sets no resumeType extra; it is
	 * passed unchanged to the editor.
	 */
	private int resumeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		super.setActionbarTitle(title);
		resumeType = getIntent().getIntExtra("resumeType", 1);
		resume=(Resume) getIntent().getSerializableExtra("resume");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked WorkExperience goes to the editor under the "we" key so the editor opens
		// prefilled; the editor title puts the edit prefix before this list's title.
		WorkExperience item = (WorkExperience) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(this, SchoolWorkExperienceEditActivity.class);
		intent.putExtra("we", item);
		intent.putExtra("resumeId", getResumeId());
		intent.putExtra("resumeType", resumeType);
		intent.putExtra("title", "编辑" + title);
		intent.putExtra("resume", resume);
		startActivityForResult(intent, 10000);
	}

	@Override
	public BaseAdapter createAdapter() {
		// Created once and reused, so loadData can read this adapter's count.
		if (adapter == null) {
			adapter = new WorkExperienceAdapter(this);
		}
		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, SchoolWorkExperienceEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		intent.putExtra("resumeType", resumeType);
		intent.putExtra("title", "添加" + title);
		// 新建时候无删除按钮
		intent.putExtra("seeDelete", "false");
		intent.putExtra("resume", resume);
		startActivityForResult(intent, 10000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a RESULT_OK reply to the editor's request code 10000 reloads here; a cancelled edit
		// leaves the list as it is.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			loadData();
		}
	}

	@Override
	public void loadData() {
		int count = this.adapter.getCount();
		// The response class and the element class are passed separately because the generic type
		// ReturnDataList<WorkExperience> is erased at runtime.
		ResponseListener<ReturnDataList<WorkExperience>> request = new ResponseListener<ReturnDataList<WorkExperience>>(
				ReturnDataList.class, WorkExperience.class);
		RequestManager.send(new ListRequestListener(this, this, 0, request),
				this);
	}

	@Override
	public void deleteItem(Object d) {
		// d must be a WorkExperience; anything else makes the cast throw ClassCastException before
		// the dialog or request.
		WorkExperience experience = (WorkExperience) d;
		showLoadingDialog(SchoolWorkExperienceListActivity.this, "正在删除...");
		ResponseListener<ReturnData<String>> request = new ResponseListener<ReturnData<String>>(
				ReturnData.class, String.class);
		RequestManager
				.send(new DeleteRequestListener(this, this, 1, request, experience), this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads whenever the activity comes back from being stopped, whatever the editor
		// returned.
		loadData();
	}

}
