/*
 * Composite input row that inflates a layout with a label and an edit field into this frame. It
 * configures them from the textIndicate attributes, which give label and hint text, three colors,
 * an input type word and a maximum length. Callers then read and set the field and label through
 * the getters and setters.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * 带提示文字的输入
 */
public class EditTextWithLogin extends FrameLayout {

	private TextView describeView = null;
	private EditText editView = null;

	public EditTextWithLogin(Context context) {
		this(context, null);
	}

	public EditTextWithLogin(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EditTextWithLogin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(
				attrs,
				R.styleable.textIndicate,
				defStyle,
				0
				);

		// The numbers are positions in the textIndicate styleable array, so they follow the order
		// of its attributes; reordering that declaration changes which value each read gets.
		String describe = ta.getString(0);
		String hint = ta.getString(5);
		String inputType = ta.getString(8);

		int describeTextColor = ta.getColor(4, 
				context.getResources().getColor(R.color.black));
		int editTextColor = ta.getColor(6,
				context.getResources().getColor(R.color.black));
		int editHintColor = ta.getColor(7, 
				context.getResources().getColor(R.color.c_999999));
		// 0, the default, means no length filter below; a value such as 11 caps input at 11
		// characters.
		int length = ta.getInt(9, 0); 

		ta.recycle();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tb_edittext_with_login, this, true);

		// In the layout editor the child lookups are skipped, so the fields stay null there; every
		// getter and setter uses them.
		if (!isInEditMode()) {
			describeView = (TextView) findViewById(R.id.tv_describe);
			editView = (EditText) findViewById(R.id.et);

			describeView.setTextColor(describeTextColor);
			editView.setTextColor(editTextColor);
			editView.setHintTextColor(editHintColor);
			if (length != 0) {
				editView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length)});
			}
			// No value gives plain text and "password" gives hidden text. Any other value leaves
			// the input type from the layout.
			if (TextUtils.isEmpty(inputType)) {
				editView.setInputType(InputType.TYPE_CLASS_TEXT);
			} else if (TextUtils.equals(inputType, "password")) {  
				editView.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置不看密码

			}


			if (!TextUtils.isEmpty(describe)) {
				describeView.setText(describe);
			}

			if (!TextUtils.isEmpty(hint)) {
				editView.setHint(hint);
			}
		}

	}

	public String getEdit() {
		return editView.getText().toString();
	}

	public EditText getEditText() {
		return editView;
	}


	public void setDescribe(int id) {
		describeView.setText(id);
	}

	public void setDescribe(String p) {
		describeView.setText(p);
	}

	public void setEditText(int id) {
		editView.setText(id);
	}

	public void setEditText(String p) {
		editView.setText(p);
	}

}
