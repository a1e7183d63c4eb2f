/*
 * Shows a single-choice list of BaseCode options passed in the intent, with the title taken from
 * the intent. The option whose name equals the caller's current "result" is pre-checked, and
 * tapping any row returns that row as "result" with RESULT_OK and closes the screen.
 */
package com.prilario.cepin.activity.filtrate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TBaseActivity;
import com.prilario.cepin.adapter.CheckableCodeAdapter;
import com.prilario.cepin.db.model.BaseCode;

import java.util.List;

/**
 * @Description 选择公共类
 */
public class FiltrateCommonActivity extends TBaseActivity implements AdapterView.OnItemClickListener {

    public CheckableCodeAdapter adapter;

    public BaseCode selectedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.base_listview);

        super.setActionbarTitle(getIntent().getStringExtra("title"));

        // Both callers in FiltrateActivity send "options" and "result" together. The loop below
        // iterates over options whenever result is non-null.
        @SuppressWarnings("unchecked")
        List<BaseCode> options = (List<BaseCode>) getIntent().getSerializableExtra("options");

        BaseCode result = (BaseCode) getIntent().getSerializableExtra("result");

        if (result != null) {

            // Matching is by code name, not key. Every option with an equal name gets checked, and
            // selectedCode ends up as the last match.
            for (BaseCode baseCode : options) {
                if (TextUtils.equals(result.getCodeName(), baseCode.getCodeName())) {
                    baseCode.setChecked(true);
                    selectedCode = baseCode;
                }
            }
        }

        adapter = new CheckableCodeAdapter(this);
        adapter.setData(options);

        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseCode b = (BaseCode) parent.getItemAtPosition(position);

        // The earlier selection is unchecked first so that only one option shows as checked while
        // the list redraws before finishing.
        if (selectedCode != null) {
            selectedCode.setChecked(false);
        }
        b.setChecked(true);
        selectedCode = b;

        adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        // The chosen option is sent back as a serialized extra. FiltrateActivity uses its key as
        // the tag and its name as the text.
        intent.putExtra("result", selectedCode);
        setResult(RESULT_OK, intent);
        finish();
    }

}
