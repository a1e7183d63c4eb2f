/*
 * Lists the practical entries of a resume using the AbstractListActivity frame. It supplies one
 * PracticalAdapter, loads entries with PracticalListRequest and deletes one with
 * PracticalDeleteRequest. Both requests go through RequestManager with this activity as their
 * context and callback. A row tap or the add action opens PracticalEditActivity with the resume
 * id, plus the tapped entry when editing. Back returns the current row count under "size".
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prilario.cepin.model.Practical;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 社会实践主页面
 * 
 */
public class PracticalListActivity extends AbstractListActivity {
	PracticalAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleText("社会实践");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Practical practical = (Practical) parent.getItemAtPosition(position);

		Intent intent = new Intent(PracticalListActivity.this, PracticalEditActivity.class);
		intent.putExtra("practical", practical);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public BaseAdapter createAdapter() {
		// The adapter is created once and reused, so loadData and onBackPressed read the adapter
		// field only after createAdapter has run.
		if (adapter == null) {
			adapter = new PracticalAdapter(this);
		}

		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(PracticalListActivity.this, PracticalEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// The count goes back as "size", and the caller marks its row complete when it is above 0.
		// The result is RESULT_OK even when nothing changed.
		data.putExtra("size", adapter.getCount());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void loadData() {
		// The blocking loading dialog appears only when the list is empty, so a refresh with rows
		// already shown stays quiet.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}

		ResponseListener<ReturnDataList<Practical>> listener = new ResponseListener<ReturnDataList<Practical>>(ReturnDataList.class, Practical.class);
		PracticalListRequest request = new PracticalListRequest(this, this, 1, listener);
		RequestManager.addRequest(request, this);
	}

	@Override
	public void deleteItem(Object object) {
		// The object must be a Practical; anything else throws ClassCastException here.
		final Practical practical = (Practical) object;

		showLoading(this, "正在删除...");
		ResponseListener<ReturnData<String>> listener = new ResponseListener<ReturnData<String>>(ReturnData.class, String.class);
		PracticalDeleteRequest request = new PracticalDeleteRequest(this, this, 1, listener, practical);
		RequestManager.addRequest(request, this);
	}
}
