/*
 * Builds a search box from search_edit_item, made of an EditText, a delete button, a search icon
 * and a hint label. updateButtons swaps these by whether the field is empty. afterTextChanged also
 * passes each new text to an optional TextListener. The view listens to its own EditText for text
 * and focus changes and to the delete button for clicks.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.listener.TextListener;

public class EditTextSearch extends FrameLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener {

    private EditText editText;
    private ImageView deleteButton;
    private ImageView searchButton;
    private TextView hintText;
    /**
     * Optional callback. While it is null, text changes only update the buttons.
     */
    private TextListener listener;

    public void setListener(TextListener listener) {
        this.listener = listener;
    }

    public EditTextSearch(Context context) {
        this(context, null);
    }

    public EditTextSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.search_edit_item, this, true);
        editText = (EditText) findViewById(R.id.btn_edit);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        hintText = (TextView) findViewById(R.id.textview);
        deleteButton = (ImageView) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        // The field starts empty, so the search icon and the hint show and the delete button is
        // gone.
        updateButtons();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int before, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        updateButtons();
        // The listener gets every change, including the empty string after a delete click.
        if (listener != null) {
            listener.onText(text.toString());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus is not checked in updateButtons, so this call only repeats the state that the text
        // length already decides.
        updateButtons();
    }

    public boolean isEditFocused() {
        return editText.isFocused();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_del:
                editText.setText("");
                updateButtons();
                break;
        }
    }

    public void updateButtons() {
        // GONE frees the space, so the delete button takes the place of the search icon and hint.
        // Example: typing "a" hides the search icon and hint and shows delete. Removing it
        // reverses this.
        if (editText.length() < 1) {
            deleteButton.setVisibility(GONE);
            searchButton.setVisibility(VISIBLE);
            hintText.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(VISIBLE);
            searchButton.setVisibility(GONE);
            hintText.setVisibility(GONE);
        }
    }

    public EditText getEditText(){
        return editText;
    }
}
