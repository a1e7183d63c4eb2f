/*
 * Lists a resume's skills through the AbstractListActivity hooks. loadData fetches them with
 * SkillListRequest, and deleteItem sends DeleteSkillRequest. Adding or tapping an item opens
 * SkillEditActivity with request code 10000, passing the tapped Skill when editing.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.Request.Method;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 专业技能列表
 */
public class SkillListActivity extends AbstractListActivity {
	SkillAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("专业技能");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Skill skill = (Skill) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, SkillEditActivity.class);
		intent.putExtra("skill", skill);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public void onBackPressed() {
		// Back returns the current item count under "size" with RESULT_OK instead of closing
		// plainly.
		Intent data = new Intent();
		data.putExtra("size", adapter.getCount());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public BaseAdapter createAdapter() {
		// A single adapter is created lazily and reused, so repeated calls return the same
		// instance that loadData and onBackPressed read.
		if (adapter == null) {
			adapter = new SkillAdapter(this);
		}
		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, SkillEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public void loadData() {
		// The loading dialog appears only when the list is empty, so reloads over existing items
		// run without it.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}
		ResponseListener responseListener = new ResponseListener(ReturnDataList.class, Skill.class);
		RequestManager.addRequest(new SkillListRequest(this, this, Method.POST, responseListener), this);
	}

	@Override
	public void deleteItem(Object item) {
		// item is cast to Skill, so the list must hold only Skill objects.
		Skill skill = (Skill) item;
		showLoading(this, "正在删除...");
		ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new DeleteSkillRequest(this, this, Method.POST, responseListener, skill), this);
	}
}
