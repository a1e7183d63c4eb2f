/*
 * Shows a single-choice list of codes passed in as "options", pre-checks the entry whose name
 * equals the passed "result", and on a tap returns the tapped code as "result" with RESULT_OK and
 * closes.
 */
package com.prilario.cepin.filtrate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.BaseCodeAdapter;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.db.model.BaseCode;

import java.util.List;

public class FiltrateCommonActivity extends TBaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * The currently checked code, so a new tap can uncheck it before checking the new one.
	 */
	public BaseCode selected;
	public BaseCodeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.base_listview);
		super.setTitleText(getIntent().getStringExtra("title"));

		@SuppressWarnings("unchecked")
		List<BaseCode> codes = (List<BaseCode>) getIntent().getSerializableExtra("options");

		BaseCode result = (BaseCode) getIntent().getSerializableExtra("result");

		// Matching is by name, so every option with the same name as the previous result ends up
		// checked, and selected holds the last one.
		if (result != null) {
			// When a result is passed, the options list must also be present, or this loop fails
			// on null.
			for (BaseCode code : codes) {
				if (TextUtils.equals(result.getCodeName(), code.getCodeName())) {
					code.setChecked(true);
					this.selected = code;
				}
			}
		}

		adapter = new BaseCodeAdapter(this);
		adapter.addCodes(codes);
		ListView listview = (ListView) super.findViewById(R.id.listview);
		listview.setOnItemClickListener(this);
		listview.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		BaseCode selected = (BaseCode) parent.getItemAtPosition(position);
		if (this.selected != null) {
			this.selected.setChecked(false);
		}
		selected.setChecked(true);
		this.selected = selected;
		// Redraws the check marks, though the screen closes right after.
		adapter.notifyDataSetChanged();

		Intent intent = new Intent();
		// The returned object is the list's own item with checked set to true.
		intent.putExtra("result", this.selected);

		setResult(RESULT_OK, intent);
		finish();
	}
}
