/*
 * Shows schools whose Country is 中国 and narrows them by name as the search text changes, then
 * returns the tapped School as the "result" extra. The base class calls search on every text
 * change. The override here runs a background query and replaces the adapter's list with the rows
 * it finds.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.SchoolAdapter;
import com.prilario.cepin.db.dao.BaseCodeDao;
import com.prilario.cepin.db.dao.impl.SchoolDao;
import com.prilario.cepin.db.model.School;

import java.util.List;

public class FiltrateSchoolActivity extends FiltrateSearchActivity implements AdapterView.OnItemClickListener {

    private SchoolAdapter     schoolAdapter = null;

    private BaseCodeDao<School> schoolDao    = new SchoolDao(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setActionbarTitle("选择学校");
        schoolAdapter = new SchoolAdapter(this);
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        listview.setAdapter(schoolAdapter);
        // A null key takes the unfiltered branch, so the full list appears before any typing.
        search(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        School school = (School) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("result", school);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request 10000 is passed back to this screen's caller unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void search(String text) {
        // Each call starts a new task that queries with the full current text.
        new SchoolSearchTask().execute(text);
    }

    private class SchoolSearchTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            return querySchools(params);
        }

        protected Object querySchools(String... params) {
            String key = params[0];
            // A null or empty key returns every school; otherwise "北" becomes the pattern "%北%".
            if (TextUtils.isEmpty(key)) {
                return schoolDao.query(" Country='中国'", null, "", "");
            } else {
                // the search text is passed as a bound argument
                return schoolDao.query(" Country='中国' and Name like ?", new String[] { "%" + key + "%" }, "", "");
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                List<School> list = (List<School>) result;
                // Clears the old rows before setting the new ones, so the results replace the list
                // rather than being added to it.
                schoolAdapter.getData().clear();
                schoolAdapter.setData(list);
                schoolAdapter.notifyDataSetChanged();
            }
        }
    }
}
