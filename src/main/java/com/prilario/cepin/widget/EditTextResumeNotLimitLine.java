/*
 * An input row that inflates resume_edit_item_not_limit_line and fills in a title, a marker, a
 * divider and an EditText from the ResumeEdit attributes. A clear button empties the field on
 * click. The view listens to its own EditText for text and focus changes, and each change calls
 * updateClearButton. That method shows the button only while the field has focus and at least one
 * character. The inner field is exposed through getEditText.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;

public class EditTextResumeNotLimitLine extends FrameLayout implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener
{

	private EditText editText;

	private ImageView clearButton;

	public EditTextResumeNotLimitLine(Context context)
	{
		this(context, null);
	}

	public EditTextResumeNotLimitLine(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public EditTextResumeNotLimitLine(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Values are read by styleable index and copied into locals, because the TypedArray is
		// recycled before the layout is inflated.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ResumeEdit, defStyle, 0);
		Boolean must = ta.getBoolean(5, false);
		Boolean show_divider = ta.getBoolean(6, true);

		Drawable clearDrawable = ta.getDrawable(4);
		String titleStr = ta.getString(1);
		String hint = ta.getString(2);
		String content = ta.getString(3);
		ta.recycle();

		// The layout is attached directly to this FrameLayout, so the findViewById calls below
		// search the inflated children.
		LayoutInflater.from(context).inflate(R.layout.resume_edit_item_not_limit_line,
				this, true);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(titleStr);
		TextView mustTxt = (TextView) findViewById(R.id.must);
		// A false must flag leaves the marker at its layout-defined visibility rather than hiding
		// it.
		if (must)
		{
			mustTxt.setVisibility(View.VISIBLE);
		}
		if (!show_divider)
		{
			findViewById(R.id.divider).setVisibility(View.GONE);
		}
		editText = (EditText) findViewById(R.id.edit);
		if (!TextUtils.isEmpty(hint))
		{
			editText.setHint(hint);
		}
		// Initial content is set before the watcher is registered, so the explicit
		// updateClearButton call at the end of the constructor syncs the button.
		if (!TextUtils.isEmpty(content))
		{
			editText.setText(content);
		}
		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);

		clearButton = (ImageView) findViewById(R.id.oper);
		clearButton.setOnClickListener(this);
		// A missing drawable only sets the starting state to invisible. Focus plus text can still
		// make the button visible through updateClearButton.
		if (clearDrawable != null)
		{
			clearButton.setImageDrawable(clearDrawable);
		}
		else
		{
			clearButton.setVisibility(View.INVISIBLE);
		}
		updateClearButton();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		updateClearButton();
	}

	/**
	 * Gaining and losing focus both re-evaluate the button, so it disappears when the user moves
	 * to another field.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		updateClearButton();
	}

	public boolean hasEditFocus()
	{
		return editText.isFocused();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Clearing the text goes through afterTextChanged, which then hides the button because
			// the field is empty.
			case R.id.oper:
				editText.setText("");
				break;
		}
	}

	public void updateClearButton()
	{
		// The button needs a length of at least 1 and focus at the same time. INVISIBLE rather
		// than GONE keeps the row's width stable.
		final boolean isVisible = editText.length() >= 1 && editText.hasFocus();
		if (isVisible)
		{
			clearButton.setVisibility(View.VISIBLE);
		}
		else
		{
			clearButton.setVisibility(View.INVISIBLE);
		}
	}

	public EditText getEditText()
	{
		return this.editText;
	}

}
