/*
 * Base class for list screens with a search box. It sets the shared layout and registers itself as
 * the box's TextWatcher, so after each edit the whole current text goes to search. Subclasses
 * override search, or the empty onSearch hook, and must call super.onCreate before looking up
 * views in this layout.
 */
package com.prilario.cepin.activity.filtrate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.EditTextHorizontal;

public abstract class FiltrateSearchActivity extends TBaseActivity implements TextWatcher {

    private EditTextHorizontal searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.filtrate_search);
        searchEdit = (EditTextHorizontal) findViewById(R.id.et_seacher);
        searchEdit.getEditText().addTextChangedListener(this);
        // Keeps the query on one line, so that Enter cannot insert a line break into the search
        // text.
        searchEdit.getEditText().setSingleLine();
        LayoutUtils.adaptLayout((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void afterTextChanged(Editable text) {
        search(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * By default it forwards to onSearch, which does nothing.
     */
    public void search(String key) {
        onSearch(key);
    }

    public void onSearch(String key) {
    }
}
