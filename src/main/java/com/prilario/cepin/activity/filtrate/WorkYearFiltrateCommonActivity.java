/*
 * Shows the BaseCode options passed in the "options" extra and ticks the one whose name equals the
 * "result" extra. A tap moves the tick to that option, returns it as "result" and closes the
 * screen.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.adapter.BaseCodeAdapter;
import com.prilario.cepin.db.model.BaseCode;

import java.util.List;

public class WorkYearFiltrateCommonActivity extends TBaseActivity implements AdapterView.OnItemClickListener {

    public BaseCodeAdapter optionAdapter;

    public BaseCode     selectedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.base_listview);
        super.setActionbarTitle(getIntent().getStringExtra("title"));
        // The loop below requires the "options" extra whenever "result" is given.
        List<BaseCode> options = (List<BaseCode>) getIntent().getSerializableExtra("options");
        BaseCode result = (BaseCode) getIntent().getSerializableExtra("result");
        if (result != null) {
            for (BaseCode option : options) {
                // Matches by name rather than by reference, because the two extras are
                // deserialized separately. If several options share the name, all of them are
                // ticked and the last one becomes selectedCode.
                if (TextUtils.equals(result.getCodeName(), option.getCodeName())) {
                    option.setChecked(true);
                    selectedCode = option;
                }
            }
        }
        optionAdapter = new BaseCodeAdapter(this);
        optionAdapter.setData(options);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(optionAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseCode option = (BaseCode) parent.getItemAtPosition(position);
        // Unticks the previous choice so that only one option stays checked.
        if (selectedCode != null) {
            selectedCode.setChecked(false);
        }
        option.setChecked(true);
        selectedCode = option;
        optionAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("result", selectedCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
