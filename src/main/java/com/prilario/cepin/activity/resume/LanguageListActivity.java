/*
 * Screen listing a resume's other-language entries, filled in through the hooks of a list base
 * class. Loading and deleting go through Volley requests that write their results straight into
 * the adapter field. Adding or editing opens LanguageEditActivity with the resume id. On back it
 * returns the current entry count, so the opener can mark the section filled or not.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.prilario.cepin.model.Language;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 *
 * 其他语言能力List
 * 
 */

public class LanguageListActivity extends AbstractListActivity {

	/**
	 * Package-visible so the request classes can update it. It is created lazily by createAdapter,
	 * and loadData and onBackPressed use it without a null check.
	 */
	CodeRequest adapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("其他语言能力");
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Language language = (Language) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, LanguageEditActivity.class);
		intent.putExtra("language", language);
		intent.putExtra("resumeId", getResumeId());
		// Adding and editing share request code 10000. Editing also passes the entry, and
		// LanguageSaveRequest then includes its Id.
		startActivityForResult(intent, 10000);
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The opener marks the row 已完善 when this count is above zero. RESULT_OK is returned even
		// when nothing changed.
		intent.putExtra("size", adapter.getCount());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public BaseAdapter createAdapter() {
		if (adapter == null) {
			adapter = new CodeRequest(this);
		}
		return adapter;
	}
	
	@Override
	public void onAddClick() {
		Intent intent = new Intent(this, LanguageEditActivity.class);
		intent.putExtra("resumeId", getResumeId());
		startActivityForResult(intent, 10000);
	}
	
	@Override
	public void loadData() {
		// The blocking loader appears only while the list is empty. Reloading a filled list keeps
		// the old rows visible until the response replaces them.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}
		ResponseListener listener = new ResponseListener(ReturnDataList.class, Language.class);
		RequestManager.addRequest(new LanguageListRequest(this, this, Request.Method.POST, listener), this);
	}
	
	@Override
	public void deleteItem(Object object) {
		Language language = (Language) object;
		showLoading(this, "正在删除...");
		ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new LanguageDeleteRequest(this, this, Request.Method.POST, listener, language), this);
	}
	
}
