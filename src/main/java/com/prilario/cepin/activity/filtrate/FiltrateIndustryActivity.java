/*
 * Shows industry codes as a two-level expandable list. Level-1 industries are the groups, and each
 * group's level-2 industries are its children. A background task builds both lists and hands them
 * to the adapter. Tapping a child returns that code in the "result" extra and closes the screen.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TBaseActivity;
import com.prilario.cepin.adapter.IndustryAdapter;
import com.prilario.cepin.db.dao.BaseCodeDao;
import com.prilario.cepin.db.dao.impl.BaseCodeDaoImpl;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FiltrateIndustryActivity extends TBaseActivity implements ExpandableListView.OnChildClickListener {

	public IndustryAdapter adapter;
	public ExpandableListView listView;

	public BaseCodeDao<BaseCode> codeDao = new BaseCodeDaoImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.filtrate_industry);
		super.setActionbarTitle("行业");
		
		// Defaults to true when the caller sends no such extra; the value is only passed on to the
		// adapter.
		boolean isSearch =  getIntent().getBooleanExtra("isSearch", true);
		
		adapter = new IndustryAdapter(this);
		listView = (ExpandableListView) findViewById(R.id.expandlistview);
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(this);
		listView.setAdapter(adapter);
		adapter.setSearch(isSearch);
		new LoadIndustriesTask().execute();
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		ViewUtils.scaleViews(root);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		BaseCode industry = (BaseCode) adapter.getChild(groupPosition, childPosition);
		Intent intent = new Intent(this, FiltrateFunctionActivity.class);
		// The intent is used only as the data carrier for setResult. Its FiltrateFunctionActivity
		// target does not start anything.
		intent.putExtra("result", industry);
		setResult(Activity.RESULT_OK, intent);
		finish();
		return true;
	}

	private class LoadIndustriesTask extends AsyncTask<String, Void, Object> {

		/**
		 * These lists are filled in doInBackground and read only in onPostExecute, which runs
		 * after doInBackground has finished.
		 */
		private List<BaseCode> topLevelCodes = new ArrayList<BaseCode>();
		private List<List<BaseCode>> childCodes = new ArrayList<List<BaseCode>>();

		@Override
		protected Object doInBackground(String... params) {
			return loadIndustries(params);
		}

		protected Object loadIndustries(String... params) {
			String[] args = { "1", "Industry" };
			ArrayList<BaseCode> results = codeDao.query("Level= ? and CodeType = ?", args, null, null);
			if (results != null) {
				topLevelCodes.addAll(results);
			}
			for (BaseCode industry : topLevelCodes) {
				// For a group with path P, "P,%" matches descendants, the <> clause excludes P
				// itself, and Level 2 keeps only direct industry children.
				String[] subArgs = { "Industry", industry.getPathCode() + ",%", industry.getPathCode(), "2" };
				ArrayList<BaseCode> codes = codeDao.query("CodeType = ? and PathCode like ? and PathCode<> ? and Level = ?",
						subArgs, null, null);
				// Entries are added in group order, so childCodes.get(i) holds the children of
				// topLevelCodes.get(i), as the adapter's group and child positions expect.
				childCodes.add(codes);
			}
			// The results travel through the task's fields, not through this return value.
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			adapter.setGroups(topLevelCodes);
			adapter.setChildren(childCodes);
			adapter.notifyDataSetChanged();
		}

	}

}
