/*
 * Single-choice variant of FiltrateCommonActivity. A tap unchecks the previous pick, checks the
 * tapped item and refreshes the list, then returns the item as "result" and closes.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;

public class JobStatusActivity extends FiltrateCommonActivity {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		BaseCode item = (BaseCode) parent.getItemAtPosition(index);
		if (selected != null) {
			selected.setChecked(false);
		}
		item.setChecked(true);
		selected = item;
		adapter.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.putExtra("result", item);
		setResult(RESULT_OK, intent);
		finish();
	}

}
