/*
 * Builds a form row from resume_edit_item: a title, an optional required marker, an optional
 * divider, an EditText and a clear button, set up from ResumeEdit attributes. The view listens to
 * its own EditText for text and focus changes and to the button for clicks. Each change reruns
 * updateClearVisibility, and a click empties the field.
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

public class EditTextResume extends FrameLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener {

    private EditText editText;
    private ImageView clearButton;

    public EditTextResume(Context context) {
        this(context, null);
    }

    public EditTextResume(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextResume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position: 5 required flag (default false), 6 divider flag
        // (default true), 4 icon, 1 title, 2 hint, 3 initial text. Index 0 is not read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ResumeEdit, defStyle, 0);
        Boolean must = typedArray.getBoolean(5, false);
        Boolean divide = typedArray.getBoolean(6, true);
        Drawable icon = typedArray.getDrawable(4);
        String title = typedArray.getString(1);
        String hint = typedArray.getString(2);
        String text = typedArray.getString(3);
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.resume_edit_item, this, true);
        TextView text_title = (TextView) findViewById(R.id.title);
        text_title.setText(title);

        TextView text_must = (TextView) findViewById(R.id.must);
        // The marker is only ever made visible here. When the flag is false, it keeps the
        // visibility set in the layout.
        if (must)
            text_must.setVisibility(View.VISIBLE);

        // The divider is removed with GONE, so it also gives up its space.
        if (!divide) {
            View view = findViewById(R.id.divider);
            view.setVisibility(View.GONE);
        }

        editText = (EditText) findViewById(R.id.edit);
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        if (!TextUtils.isEmpty(text))
            editText.setText(text);

        // Listeners are attached after the initial text is set, so that text does not fire
        // afterTextChanged.
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

        clearButton = (ImageView) findViewById(R.id.oper);
        clearButton.setOnClickListener(this);

        // The INVISIBLE set when there is no icon lasts only until updateClearVisibility runs.
        // That method shows the button, with the image the layout gives it, whenever the field has
        // focus and text.
        if (icon != null)
            clearButton.setImageDrawable(icon);
        else
            clearButton.setVisibility(View.INVISIBLE);
        updateClearVisibility();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int before, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        updateClearVisibility();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearVisibility();
    }

    public boolean isEditFocused() {
        return editText.isFocused();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oper:
                // Emptying the text fires afterTextChanged, which hides the button again.
                editText.setText("");
                break;
        }
    }

    public void updateClearVisibility() {
        // Example: "x" with focus shows the button. An empty field, or the field without focus,
        // sets it INVISIBLE.
        if (editText.length() >= 1 && editText.hasFocus())
            clearButton.setVisibility(VISIBLE);
        else
            clearButton.setVisibility(INVISIBLE);
    }

    public EditText getEditText() {
        return this.editText;
    }
}
