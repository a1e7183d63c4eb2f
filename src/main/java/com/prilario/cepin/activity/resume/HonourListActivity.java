/*
 * Lists the resume's honour entries and opens HonourEditActivity to add or edit one.
 * HonourListRequest fills adapter and DeleteHonourRequest removes from it. The back button reports
 * the final count to the caller.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.model.Honour;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class HonourListActivity extends AbstractListActivity {

	/**
	 * Shared with both request classes, which update its list and notify it directly.
	 */
	HonourAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleText("曾获奖励");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Honour honour = (Honour) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, HonourEditActivity.class);
		// Editing passes both the entry and the resume id, while adding passes only the resume id.
		intent.putExtra("honour", honour);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The caller receives the current item count under "size" with RESULT_OK, even when
		// nothing changed.
		intent.putExtra("size", adapter.getCount());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public BaseAdapter createAdapter() {
		// Created once and then reused, so repeated calls return the same instance that the
		// requests write to.
		if (adapter == null) {
			adapter = new HonourAdapter(this);
		}
		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, HonourEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public void loadData() {
		// The loading dialog shows only when the list is empty. With items already listed, the
		// refresh runs without it.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}
		ResponseListener listener = new ResponseListener(ReturnDataList.class, Honour.class);
		RequestManager.addRequest(new HonourListRequest(this, this, 1, listener), this);
	}

	@Override
	public void deleteItem(Object item) {
		Honour honour = (Honour) item;
		showLoading(this, "正在删除...");
		ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new DeleteHonourRequest(this, this, 1, listener, honour), this);
	}
}
