/*
 * Lists Major codes from the local code table and filters them by name through the inherited
 * onSearch hook; each search starts a new AsyncTask whose result replaces the adapter contents.
 * Tapping a row returns that code in the "result" extra with RESULT_OK. A RESULT_OK result
 * arriving for request code 10000 is forwarded unchanged as this activity's own result.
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
import com.prilario.cepin.adapter.BaseCodeAdapter;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.model.BaseCode;

import java.util.List;

public class FiltrateMajorActivity extends FiltrateSearchActivity implements AdapterView.OnItemClickListener {

    private BaseCodeAdapter majorAdapter = null;
    private BaseDao<BaseCode> codeDao = new BaseCodeDao(this);

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("选择专业");
        majorAdapter = new BaseCodeAdapter(this);
        ListView searchList = findViewById(R.id.listview);
        searchList.setOnItemClickListener(this);
        searchList.setAdapter(majorAdapter);
        // A null word makes the first load return every major.
        onSearch(null);
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        BaseCode major = (BaseCode) parent.getItemAtPosition(position);
        Intent intent1 = new Intent();
        intent1.putExtra("result", major);
        setResult(-1, intent1);
        finish();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; the returned data intent becomes this activity's result before it
        // closes.
        if (resultCode == -1 && requestCode == 10000) {
            setResult(-1, data);
            finish();
        }
    }

    @Override
    public void onSearch(String word) {
    	new LoadMajorsTask().execute(word);
    }
    
    private class LoadMajorsTask extends AsyncTask<String, Void, Object> {
    	
		@Override
		protected Object doInBackground(String... params) {
			return loadMajors(params);
		}
		
		protected Object loadMajors(String... args){
			// args[0] is null for the initial load; TextUtils.isEmpty treats null and "" the same,
			// so both take the unfiltered query.
			String word = args[0];
			List<BaseCode> data;
			if (TextUtils.isEmpty(word)) {
				data = codeDao.findAll(" CodeType='Major'", null, "", "");
	        } else {
	        	// The search word is bound as an argument so it cannot alter the query
	        	data = codeDao.findAll(" CodeType='Major' and CodeName like ?", new String[]{"%" + word + "%"}, "", "");
	        }
			return data;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				List<BaseCode> data = (List<BaseCode>) result;
				// Clearing before adding makes each search replace the list instead of appending;
				// a null result leaves the list as it was.
				majorAdapter.getCodes().clear();
				majorAdapter.addCodes(data);
				majorAdapter.notifyDataSetChanged();
	        }
        }
	}

}
