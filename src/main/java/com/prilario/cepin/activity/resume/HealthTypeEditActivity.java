/*
 * Extends the single-choice code picker for health status with a free-text box that appears only
 * while the selected option is named 有病史. The box is built in code and inserted as the root's
 * second child. Its text starts from the "Health" extra and is kept in healthText while the box is
 * hidden. Saving requires text for that option and caps it at 50 characters. It returns the chosen
 * BaseCode as "result" and the text as "Health", which is an empty string when the box is hidden.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.util.LayoutUtils;

/**
 * 选择健康状况
 * 
 */
public class HealthTypeEditActivity extends FiltrateCommonActivity {

	private LinearLayout container;
	private EditText editText;
	private String healthText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setItem1Icon(R.drawable.ic_save);
		container = (LinearLayout) findViewById(R.id.root);

		healthText = getIntent().getStringExtra("Health");

		editText = new EditText(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins and padding both convert 48 design units to screen pixels, and the text size
		// converts 42 the same way.
		int test = LayoutUtils.toScreenPx(this, 48);
		int test2 = LayoutUtils.toScreenPx(this, 48);
		layoutParams.setMargins(test, test, test, test);
		editText.setLayoutParams(layoutParams);
		editText.setBackgroundResource(R.drawable.edittext_normal);
		editText.setGravity(Gravity.TOP | Gravity.LEFT);
		editText.setMaxLines(5);
		editText.setMinLines(3);
		editText.setPadding(test2, test2, test2, test2);
		editText.setTextColor(getResources().getColor(R.color.c_404040));
		editText.setHintTextColor(getResources().getColor(R.color.c_999999));
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.toScreenPx(this, 42));
		editText.setHint("请简单描述您的病史，不超过50个字");
		// Runs before the box is inserted, so it starts visible only if the inherited selection is
		// already that option.
		updateEditVisibility();
		// Index 1 places the box directly after the root's first child.
		container.addView(editText, 1);
	}

	private void updateEditVisibility() {
		if (selected != null && TextUtils.equals(selected.getCodeName(), "有病史")) {
			editText.setVisibility(View.VISIBLE);
			editText.setText(healthText);
		} else {
			// The typed text is kept before the box hides, so choosing the option again restores
			// it through setText.
			if (editText.getVisibility() == View.VISIBLE)
				healthText = editText.getText().toString();
			editText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Single choice is kept by hand: the old selection is unchecked before the new one is
		// checked, then the box is updated and the list redrawn.
		BaseCode currentBaseCode = (BaseCode) parent.getItemAtPosition(position);
		// 只允许单选,所以把之前点的去掉
		if (selected != null)
			selected.setChecked(false);
		currentBaseCode.setChecked(true);
		selected = currentBaseCode;
		updateEditVisibility();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItem1Click(View v) {
		// The parent's handler runs first; the checks below decide whether this screen then
		// returns a result.
		super.onItem1Click(v);
		if (selected != null && TextUtils.isEmpty(editText.getText().toString())
				&& TextUtils.equals(selected.getCodeName(), "有病史")) {
			showToast("请简单描述您的病史");
		} else if (editText.getVisibility() == View.VISIBLE && editText.getText().toString().length() > 50) {
			showToast("病史描述超出50字字数限制，请重新编辑");
		} else {
			Intent data = new Intent();
			data.putExtra("result", selected);
			// Hidden text is cleared, so an earlier history description is never returned with a
			// different option.
			if (editText.getVisibility() == View.VISIBLE)
				healthText = editText.getText().toString();
			else
				healthText = "";
			data.putExtra("Health", healthText);
			setResult(RESULT_OK, data);
			finish();
		}
	}

}
