/*
 * Picks a major code from a searchable list. It sets no layout itself, so the listview looked up
 * in onCreate comes from what FiltrateSearchActivity's onCreate provides. Each search runs a
 * background query and replaces the adapter contents with matching majors. Tapping a row returns
 * it in the "result" extra, and a result for request 10000 is passed straight on to this screen's
 * caller.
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
import com.prilario.cepin.adapter.MajorAdapter;
import com.prilario.cepin.db.dao.BaseCodeDao;
import com.prilario.cepin.db.dao.impl.BaseCodeDaoImpl;
import com.prilario.cepin.db.model.BaseCode;

import java.util.List;

public class FiltrateMajorActivity extends FiltrateSearchActivity implements AdapterView.OnItemClickListener {

	private MajorAdapter adapter = null;
	private BaseCodeDao<BaseCode> codeDao = new BaseCodeDaoImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarTitle("选择专业");
		adapter = new MajorAdapter(this);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// A null keyword takes the empty branch of queryMajors and loads every major.
		search(null);
	}


	@Override
	public void search(String keyword) {
		// Each call starts a new task, so with overlapping searches the list shows whichever task
		// finishes last.
		new SearchMajorTask().execute(keyword);
	}

	private class SearchMajorTask extends AsyncTask<String, Void, Object> {

		@Override
		protected Object doInBackground(String... params) {
			return queryMajors(params);
		}

		protected Object queryMajors(String... params) {
			String keyword = params[0];
			if (TextUtils.isEmpty(keyword)) {
				// Both null and "" land here, so the whole major list is returned.
				return codeDao.query(" CodeType='Major'", null, "", "");
			} else {
				// The keyword is wrapped in % for a substring match, so "bio" becomes "%bio%" and
				// matches any name containing it.
				return codeDao.query(" CodeType='Major' and CodeName like ?", new String[] { "%" + keyword + "%" }, "", "");
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result leaves the previous list in place; otherwise the list is cleared and
			// refilled, not appended.
			if (result != null) {
				List<BaseCode> results = (List<BaseCode>) result;
				adapter.getData().clear();
				adapter.addData(results);
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BaseCode major = (BaseCode) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("result", major);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			// Only request code 10000 is handled. Its data is forwarded unchanged and this screen
			// closes, so the caller receives that result directly.
			if(requestCode == 10000){
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

}
