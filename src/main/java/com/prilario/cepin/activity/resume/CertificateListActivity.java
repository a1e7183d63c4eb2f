/*
 * Lists the professional certificates of one résumé and opens CertificateEditActivity to edit a
 * tapped certificate or add a new one, always passing the résumé id. The adapter is built once and
 * reused. loadData and deleteItem queue POST requests through RequestManager with
 * ResponseListeners set up for list and single results. Back returns the entry count to the
 * caller.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.prilario.cepin.model.Certificate;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 专业证书列表
 */
public class CertificateListActivity extends AbstractListActivity {

	/**
	 * Created lazily in createAdapter. loadData and onBackPressed use its count and need it to
	 * exist.
	 */
	CertificateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleText("专业证书");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the adapter holding only Certificate items.
		Certificate certificate = (Certificate) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, CertificateEditActivity.class);
		intent.putExtra("certificate", certificate);
		intent.putExtra("resumeId", getResumeId());
		// Editing and adding share request code 10000.
		startActivityForResult(intent, 10000);
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// The caller receives the current count as "size", e.g. 0 when every certificate was
		// deleted.
		data.putExtra("size", adapter.getCount());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public BaseAdapter createAdapter() {
		// The null check makes repeated calls return the same adapter.
		if (adapter == null) {
			adapter = new CertificateAdapter(this);
		}
		return adapter;
	}

	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, CertificateEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}

	@Override
	public void loadData() {
		// Loading is shown only for an empty list, so later refreshes don't block the screen.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}
		ResponseListener responseListener = new ResponseListener(
				ReturnDataList.class, Certificate.class);
		Request request = new GetCertificateListRequest(this, this, Method.POST,
				responseListener);
		RequestManager.addRequest(request, this);
	}

	@Override
	public void deleteItem(Object obj) {
		Certificate certificate = (Certificate) obj;
		// This delete queues its request without showing any loading message.
		ResponseListener responseListener = new ResponseListener(
				ReturnData.class, String.class);
		Request request = new DeleteCertificateRequest(this, this, Method.POST,
				responseListener, certificate);
		RequestManager.addRequest(request, this);
	}
}
