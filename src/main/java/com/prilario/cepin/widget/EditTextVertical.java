/*
 * Builds a stacked input from vertical_edit_item: a title, an EditText, a clear button and a
 * divider, set up from EditVertical attributes. The view listens to its own EditText for text and
 * focus changes and to the button for clicks. Each edit or focus change reruns
 * updateClearVisibility, and a click empties the field.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

public class EditTextVertical extends FrameLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener {

    private EditText editText;
    private ImageView clearButton;
    private View divider;

    public EditTextVertical(Context context) {
        this(context, null);
    }

    public EditTextVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position: 0 title, 1 hint, 2 initial text. Unlike the horizontal
        // row, no icon is read, so the button keeps the image set in the layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditVertical, defStyle, 0);
        String title = typedArray.getString(0);
        String hint = typedArray.getString(1);
        String text = typedArray.getString(2);
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vertical_edit_item, this, true);
        TextView text_title = (TextView) findViewById(R.id.title);
        text_title.setText(title);

        editText = (EditText) findViewById(R.id.edit);
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        if (!TextUtils.isEmpty(text))
            editText.setText(text);
        // Listeners are attached after the initial text is set. The updateClearVisibility call at
        // the end therefore sets the starting state.
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

        clearButton = (ImageView) findViewById(R.id.oper);
        clearButton.setOnClickListener(this);

        divider = findViewById(R.id.divider);
        // The divider color is set in code, so any background given in the layout is replaced.
        divider.setBackgroundColor(getResources().getColor(R.color.c_999999));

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
                // Emptying the field fires afterTextChanged, which hides the button.
                editText.setText("");
                break;
        }
    }

    public void updateClearVisibility() {
        // The button shows only when the field has focus and holds at least one character.
        // Otherwise it is INVISIBLE and still keeps its space.
        if (editText.length() >= 1 && editText.hasFocus())
            clearButton.setVisibility(VISIBLE);
        else
            clearButton.setVisibility(INVISIBLE);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // Null is ignored and leaves the current text as it is.
        if (text != null) {
            editText.setText(text);
        }
    }
    public EditText getEditText() {
        return this.editText;
    }
}
