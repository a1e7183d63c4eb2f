/*
 * A form row that wraps an EditText with a title, an optional marker, a divider and a clear
 * button, all set up from ResumeEdit attributes. The view registers itself as the EditText's text
 * watcher and focus listener, and as the button's click listener. Text edits and focus changes
 * both end in updateClearButton, which shows the button only while the field is focused and
 * non-empty. Callers reach the inner field through getEditText.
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

public class EditTextResumeLeft extends FrameLayout implements
		TextWatcher, View.OnClickListener, View.OnFocusChangeListener
{

	private EditText editText;

	private ImageView clearButton;

	public EditTextResumeLeft(Context context)
	{
		this(context, null);
	}

	public EditTextResumeLeft(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public EditTextResumeLeft(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Attributes are read by index from the ResumeEdit styleable, and the array is recycled
		// before inflation, so every value must be copied out first.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ResumeEdit, defStyle, 0);
		Boolean must = ta.getBoolean(5, false);
		Boolean show_divider = ta.getBoolean(6, true);

		Drawable clearDrawable = ta.getDrawable(4);
		String titleStr = ta.getString(1);
		String hint = ta.getString(2);
		String content = ta.getString(3);
		ta.recycle();

		// With attachToRoot true, the layout's views become children of this FrameLayout, which is
		// what lets the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.resume_edit_item_left, this, true);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(titleStr);
		TextView mustTxt = (TextView) findViewById(R.id.must);
		// The marker is only ever made visible here. With must false it keeps whatever visibility
		// the layout gives it.
		if (must)
		{
			mustTxt.setVisibility(View.VISIBLE);
		}
		if (!show_divider)
		{
			findViewById(R.id.divider).setVisibility(View.GONE);
		}
		editText = (EditText) findViewById(R.id.edit);
		// A missing or empty hint or content attribute leaves the EditText's layout defaults in
		// place.
		if (!TextUtils.isEmpty(hint))
		{
			editText.setHint(hint);
		}
		if (!TextUtils.isEmpty(content))
		{
			editText.setText(content);
		}
		// Listeners are attached after the initial setText, so that text never reaches
		// afterTextChanged. The final updateClearButton call covers that starting state instead.
		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);

		clearButton = (ImageView) findViewById(R.id.oper);
		clearButton.setOnClickListener(this);
		// Without a clear drawable the button starts invisible, but updateClearButton can still
		// show it later once the field is focused and has text.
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

	/**
	 * This is the only TextWatcher callback that does work, and it runs after every edit,
	 * including the clear below.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		updateClearButton();
	}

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
			// Setting empty text fires afterTextChanged, which hides the button again because the
			// length drops to 0.
			case R.id.oper:
				editText.setText("");
				break;
		}
	}

	public void updateClearButton()
	{
		// For example, a focused field holding "ab" (length 2) shows the button, while an empty or
		// unfocused field hides it. INVISIBLE keeps the button's space reserved, so the row does
		// not reflow as it toggles.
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
