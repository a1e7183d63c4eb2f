/*
 * Builds an input row from horizontal_edit_item: a title label, an EditText and a clear icon, set
 * up from XML attributes. The view listens to its own EditText for text and focus changes and to
 * the icon for clicks. Each edit or focus change reruns updateClearVisibility, and a click on the
 * icon empties the field. The icon shows only while the field has focus and holds text.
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

public class EditTextHorizontal extends FrameLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener {

    private EditText editText;
    private ImageView clearButton;
    private View divider;

    public EditTextHorizontal(Context context) {
        this(context, null);
    }

    public EditTextHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position from the EditVertical styleable: 0 title, 1 hint, 2
        // initial text, 3 icon. recycle comes after all reads because the TypedArray must not be
        // used once it is handed back.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditVertical, defStyle, 0);
        String title = typedArray.getString(0);
        String hint = typedArray.getString(1);
        String text = typedArray.getString(2);
        Drawable icon = typedArray.getDrawable(3);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.horizontal_edit_item, this, true);
        TextView text_title = (TextView) findViewById(R.id.title);
        text_title.setText(title);

        editText = (EditText) findViewById(R.id.edit);
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        if (!TextUtils.isEmpty(text))
            editText.setText(text);
        // Listeners are attached only after the initial text is set, so that text does not fire
        // afterTextChanged. The updateClearVisibility call at the end sets the starting state
        // instead.
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

        clearButton = (ImageView) findViewById(R.id.oper);
        // Without an icon attribute, the input__del drawable is used.
        if (icon != null)
            clearButton.setImageDrawable(icon);
        else
            clearButton.setImageDrawable(context.getResources().getDrawable(R.drawable.input__del));
        clearButton.setOnClickListener(this);

        divider = findViewById(R.id.divider);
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
                // Setting empty text fires afterTextChanged, which hides the icon because the
                // length drops to zero.
                editText.setText("");
                break;
        }
    }

    public void setClearIconResource(int resId) {
        clearButton.setImageResource(resId);
    }

    /**
     * This replaces the view's own listener on the icon, so a click no longer empties the field
     * unless the new listener does that itself.
     */
    public void setClearClickListener(OnClickListener onClickListener) {
        clearButton.setOnClickListener(onClickListener);
    }

    public void updateClearVisibility() {
        // Example: text "ab" with focus shows the icon. The same text without focus, or an empty
        // field with focus, sets it INVISIBLE, which keeps its space in the layout.
        if (editText.length() >= 1 && editText.hasFocus())
            clearButton.setVisibility(VISIBLE);
        else
            clearButton.setVisibility(INVISIBLE);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // A null argument is ignored and does not clear the field.
        if (text != null) {
            editText.setText(text);
        }
    }
    public EditText getEditText() {
        return this.editText;
    }
}
