/*
 * Lets the user pick a school from a searchable list and returns it to the caller as the "result"
 * extra. onCreate wires the adapter and starts an unfiltered search. search runs SchoolSearchTask
 * off the UI thread. That task queries through schoolQuery and replaces the adapter's contents on
 * the UI thread. A tap on a row, or an OK result for request code 10000, sets RESULT_OK and closes
 * the activity.
 */
package com.prilario.cepin.filtrate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.filtrate.FiltrateSearchActivity;
import com.prilario.cepin.adapter.SchoolAdapter;
import com.prilario.cepin.db.dao2.SchoolDao;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.model.School;

import java.util.List;

public class FiltrateSchoolActivity extends FiltrateSearchActivity implements AdapterView.OnItemClickListener {

    private SchoolAdapter schoolAdapter = null;

    /**
     * Built during field initialisation with this activity as its argument, so it exists before
     * onCreate runs.
     */
    private BaseDao<School> schoolQuery = new SchoolDao(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("选择学校");
        schoolAdapter = new SchoolAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(schoolAdapter);
        // A null keyword reaches querySchools as params[0], and TextUtils.isEmpty(null) is true,
        // so the first screen lists every school that passes the Country condition.
        search(null);
    }

    /**
     * 返回选中的学校
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        School school = (School) parent.getItemAtPosition(position);
        Intent data = new Intent();
        // The School object itself is placed in the Intent, so the caller reads it back from the
        // "result" key.
        data.putExtra("result", school);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The incoming Intent is handed on unchanged as this activity's own result, so whatever
        // the launched screen returned reaches this activity's caller.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 查询匹配搜索关键字的学校
     */
    @Override
    public void search(String keyword) {
        // Each call starts a new task; earlier tasks are not cancelled, so whichever finishes last
        // decides the list shown.
        new SchoolSearchTask().execute(keyword);
    }

    private class SchoolSearchTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            return querySchools(params);
        }

        protected Object querySchools(String... params) {
            String name = params[0];
            List<School> schools;
            // An empty or null keyword skips the Name condition, so the search box cleared back to
            // nothing shows the full list again.
            if (TextUtils.isEmpty(name)) {
                schools = schoolQuery.findAll(" Country='中国'", null, "", "");
            } else {
                // 转义单引号，避免关键字破坏查询语句
                schools = schoolQuery.findAll(" Country='中国' and Name like '%" + name.replace("'", "''") + "%'", null, "", "");
            }
            return schools;
        }

        @Override
        protected void onPostExecute(Object result) {
            // If findAll yields null, the adapter keeps its previous rows rather than being
            // emptied.
            if (result != null) {
                List<School> schools = (List<School>) result;
                // Clearing before adding replaces the old rows instead of appending to them, and
                // notifyDataSetChanged makes the ListView redraw with the new rows.
                schoolAdapter.getSchools().clear();
                schoolAdapter.addSchools(schools);
                schoolAdapter.notifyDataSetChanged();
            }
        }

    }

}
