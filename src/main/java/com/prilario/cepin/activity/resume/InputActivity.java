/*
 * Free-text editor that returns the typed text to its caller. It opens with a title, hint and
 * initial text taken from the intent. A counter below the field shows 500 minus the text length
 * and is refreshed on every change.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

public class InputActivity extends AbstractEditActivity implements TextWatcher {

	public TextView surplusView;
	public EditText inputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_input);
		super.setTitleText(getIntent().getStringExtra("title"));

		inputView = (EditText) findViewById(R.id.text);
		surplusView = (TextView) findViewById(R.id.surplusLen);
		inputView.setHint(getIntent().getStringExtra("hint"));
		inputView.setText(getIntent().getStringExtra("result"));
		inputView.addTextChangedListener(this);

		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));

		String editTextStr = inputView.getText().toString().trim();
		// The initial count uses the trimmed text, e.g. "  ab " gives 500 - 2 = 498.
		int len = 500 - editTextStr.length();

		String str = "还可以输入" + len + "个字符";
		showSurplus(str, len);
	}

	/**
	 * 设置剩余字符数
	 */
	private void showSurplus(String str, int len) {
		int strLen = str.length();
		String lenStrTemp = len + "";
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// 5 is the length of the fixed prefix, so the span covers just the digits. For 480 the
		// span runs from index 5 up to 8.
		int index = 5;
		int colorRes = 0;
		colorRes = Color.parseColor("#5bc4bb");
		style.setSpan(new ForegroundColorSpan(colorRes), index,
				index + lenStrTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		surplusView.setText(style);
	}

	/**
	 * Returns the untrimmed text under "result", the same key the initial text arrived in.
	 */
	@Override
	public void save() {
		String summary = inputView.getText().toString();
		hideKeyboard(inputView);
		Intent intent = new Intent();
		intent.putExtra("result", summary);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Recomputed from the full new text on each change, e.g. 12 characters gives 488.
		int len = 500 - s.length();
		String str = "还可以输入" + len + "个字符";
		showSurplus(str, len);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
