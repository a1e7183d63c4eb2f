/*
 * Form for posting a career question with a title and a description. One TextWatcher on both
 * fields keeps a character count for the description. On submit, both trimmed fields are checked
 * before an AddQuestionRequest is sent.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class CareerAddQuestionActivity extends BaseActivity implements TextWatcher, View.OnClickListener{
	
	private EditText titleEdit;
	private EditText contentEdit;
	private TextView countView;
	private Button submitButton;
	
	protected void submitQuestion() {
		// Trimming makes input that is only spaces count as empty.
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// The title is checked first, so if both fields are empty only the title toast appears.
		if (TextUtils.isEmpty(title)) {
			ToastUtils.show(this, "请输入标题");
		} else if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入问题描述");
		} else {
			ResponseListener spec = new ResponseListener(ReturnData.class, String.class);
			RequestManager.add(new AddQuestionRequest(this, this, 1, spec, title, content), this);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields share this watcher, so only the focused description updates the count. The
		// count uses trimmed length: "  ab " shows "2/300字符". The 300 is only displayed here, not
		// enforced.
		if (contentEdit.isFocused()) {
			String desc = contentEdit.getText().toString().trim();
				String countString = (new StringBuilder(String.valueOf(desc.length())).append("/300字符").toString());
				countView.setText(countString);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submitQuestion();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_question_add);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		titleEdit = (EditText) this.findViewById(R.id.question_title);
		contentEdit = (EditText) this.findViewById(R.id.question_content);
		countView = (TextView) this.findViewById(R.id.content_count);
		
		// Only the submit button is wired, which is why onClick handles only btn_submit.
		submitButton.setOnClickListener(this);
		titleEdit.addTextChangedListener(this);
		contentEdit.addTextChangedListener(this);
		LayoutUtils.adaptViews((ViewGroup)findViewById(R.id.ll_parent));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending requests tagged with this activity.
		RequestManager.cancelAll(this);
	}

}
