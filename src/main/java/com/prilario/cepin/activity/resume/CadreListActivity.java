/*
 * Lists the student cadre entries of one résumé and opens CadreEditActivity to edit a tapped entry
 * or add a new one, passing the résumé id along. A single adapter is created on first request and
 * reused. loadData and deleteItem queue POST requests through RequestManager, each given a
 * ResponseListener built with the expected response types. Going back returns the current entry
 * count to the caller.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 学生干部列表
 */
public class CadreListActivity extends AbstractListActivity {

	/**
	 * Created lazily in createAdapter. loadData and onBackPressed read its count, so they assume
	 * createAdapter has already run.
	 */
	CadreAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleText("学生干部");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast holds only while the adapter's items are Cadre objects.
		Cadre cadre = (Cadre) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, CadreEditActivity.class);
		intent.putExtra("cadre", cadre);
		intent.putExtra("resumeId", getResumeId());
		// Editing and adding both use request code 10000.
		startActivityForResult(intent, 10000);
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// Returns the number of entries now listed under "size", e.g. 3 after adding one to two.
		data.putExtra("size", adapter.getCount());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public BaseAdapter createAdapter() {
		// The guard keeps one adapter instance across repeated calls, so the list data isn't
		// dropped.
		if (adapter == null) {
			adapter = new CadreAdapter(this);
		}
		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, CadreEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public void loadData() {
		// The spinner appears only while the list is still empty; reloads with entries already on
		// screen run without it.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}
		ResponseListener responseListener = new ResponseListener(
				ReturnDataList.class, Cadre.class);
		Request request = new CadreListRequest(this, this, Method.POST,
				responseListener);
		RequestManager.addRequest(request, this);
	}

	@Override
	public void deleteItem(Object obj) {
		Cadre cadre = (Cadre) obj;
		// Deleting always shows a loading message, unlike reloading.
		showLoading(this, "正在删除...");
		ResponseListener responseListener = new ResponseListener(
				ReturnData.class, String.class);
		Request request = new DeleteCadreRequest(this, this, Method.POST,
				responseListener, cadre);
		RequestManager.addRequest(request, this);
	}
}
