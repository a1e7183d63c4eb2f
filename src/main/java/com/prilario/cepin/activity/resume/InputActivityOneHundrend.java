/*
 * Edits a single text value against a 100-character budget and returns it to the calling activity.
 * onCreate reads the title, hint, a prior result and a serialized Resume from the launching
 * Intent, pre-fills the field, and then registers the activity as its own TextWatcher so that each
 * edit refreshes the remaining-count label. save hands back the raw text under the "result" extra
 * with RESULT_OK and closes the screen.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.LayoutUtils;

public class InputActivityOneHundrend extends AbstractEditActivity implements
		TextWatcher {
	public EditText editText;
	public TextView surplusLenView;
	private String resultText;
	private Resume resume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_input_one_hundrend);
		String title = getIntent().getStringExtra("title");
		super.initTitle(title);

		editText = (EditText) findViewById(R.id.text);
		surplusLenView = (TextView) findViewById(R.id.surplusLen);
		resume = (Resume) getIntent().getSerializableExtra("resume");
		resultText = getIntent().getStringExtra("result");
		editText.setHint(getIntent().getStringExtra("hint"));
		// A non-empty "result" extra takes precedence, and a Resume field is used only when that
		// extra is null or empty.
		if (TextUtils.isEmpty(resultText)) {
			if (resume != null) {
				String content = null;
				// The title chooses the Resume field: a title containing 一句话优势 loads
				// getIntroduces, and any other title loads getUserRemark.
				if (title.contains("一句话优势"))
					content = resume.getIntroduces();
				else
					content = resume.getUserRemark();
				if (content != null) {
					editText.setText(content);
					editText.setSelection(content.length());
				}
			}
		} else {
			editText.setText(resultText);
			editText.setSelection(resultText.length());
		}
		// The listener is attached after pre-filling, so the setText calls above do not reach
		// onTextChanged, and the first count is computed explicitly below.
		editText.addTextChangedListener(this);
		LayoutUtils.setupRoot((ViewGroup) findViewById(R.id.root));
		// The initial count ignores surrounding whitespace, so "  ab " gives 100 - 2 = 98.
		int op = 100 - editText.getText().toString().trim().length();
		showRemainingCount("还可以输入" + op + "个字符", op);
	}

	/**
	 * Only the digits of op are coloured: op = 98 spans indices 5 to 7, and op = -3 also spans 5
	 * to 7 because the minus sign is counted.
	 */
	private void showRemainingCount(String s, int op) {
		int length = s.length();
		String data = op + "";
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		ForegroundColorSpan grSpan = new ForegroundColorSpan(
				Color.parseColor("#288add"));
		// the count starts right after the five-character prefix
		builder.setSpan(grSpan, 5, 5 + data.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		surplusLenView.setText(builder);
	}

	@Override
	public void save() {
		// The text is returned untrimmed.
		String result = editText.getText().toString();
		hideSoftInput(editText);
		Intent intent = new Intent();
		intent.putExtra("result", result);
		// 设置返回数据
		InputActivityOneHundrend.this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The live count uses the full length including whitespace and goes negative past 100, so
		// 103 characters give -3.
		int op = 100 - s.length();
		showRemainingCount("还可以输入" + op + "个字符", op);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
