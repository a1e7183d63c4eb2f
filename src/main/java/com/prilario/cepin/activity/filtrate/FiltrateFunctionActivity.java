/*
 * Lets the user pick up to three level-3 job-function codes under a parent code passed in the
 * intent, and keeps each pick as a Checked flag in the database rather than only in memory. A
 * background task fills the list. Each tap flips an item's flag in memory and in the database,
 * then refreshSelected re-reads the checked rows to rebuild the count text and the removable
 * labels. Saving returns the checked keys joined by commas. Pressing back clears every checked
 * flag and returns with no data.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TBaseActivity;
import com.prilario.cepin.adapter.FunctionAdapter;
import com.prilario.cepin.db.dao.BaseCodeDao;
import com.prilario.cepin.db.dao.impl.BaseCodeDaoImpl;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.widget.FlowLayout;

import java.util.List;

public class FiltrateFunctionActivity extends TBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private FunctionAdapter adapter;
	private BaseCodeDao<BaseCode> codeDao = new BaseCodeDaoImpl(this);

	private BaseCode parentCode;
	private TextView countText;
	private FlowLayout resultLayout;
	/**
	 * Shown as the denominator of the count text, for example "已选2/3"; the limit check in
	 * onItemClick compares against its own literal 3.
	 */
	private int maxSelect = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.filtrate_function);
		super.setActionbarTitle("职能分类");
		super.setActionbarItem1IconResource(R.drawable.ic_save);
		// The parent code must be present, because LoadJobFunctionsTask reads its path code on a
		// background thread and would throw NullPointerException on null.
		parentCode = (BaseCode) getIntent().getSerializableExtra("basecode");
		countText = (TextView) findViewById(R.id.text);
		resultLayout = (FlowLayout) findViewById(R.id.result_view);
		int px_25 = ViewUtils.scaleSize(this, getResources().getDimension(R.dimen.px_25));
		int px_30 = ViewUtils.scaleSize(this, getResources().getDimension(R.dimen.px_30));
		resultLayout.setHorizontalSpacing(px_25);
		resultLayout.setVerticalSpacing(px_30);
		findViewById(R.id.btn_expand).setOnClickListener(this);
		adapter = new FunctionAdapter(this);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// Runs the query off the UI thread; the rows reach the adapter in onPostExecute.
		new LoadJobFunctionsTask().execute();
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		ViewUtils.scaleViews(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the stored flags on every resume keeps the labels in step with the database.
		refreshSelected();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_expand:
			if (resultLayout.getVisibility() == View.VISIBLE) {
				resultLayout.setVisibility(View.GONE);
			} else {
				resultLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	private void markChecked(BaseCode function) {
		function.setChecked(true);
		// The flag is persisted by code key, which is turned into a string with +"" to serve as
		// the selection argument.
		codeDao.update(function, "CodeKey = ?", new String[] { function.getCodeKey() + "" });
	}

	private void markUnchecked(BaseCode function) {
		function.setChecked(false);
		codeDao.update(function, "CodeKey = ?", new String[] { function.getCodeKey() + "" });
	}

	private List<BaseCode> queryCheckedFunctions() {
		// The query has no parent-path condition, so checked level-3 job functions under any
		// parent count toward the limit and appear as labels.
		return codeDao.query("CodeType=? and Level=? and Checked=?", new String[] { "JobFunction", "3", "1" },
				null, null);
	}

	private void refreshSelected() {
		List<BaseCode> functions = queryCheckedFunctions();
		countText.setText("已选" + functions.size() + "/" + maxSelect);
		resultLayout.removeAllViews();
		for (BaseCode function : functions) {
			// Labels are inflated without a parent and scaled one by one, since the scaleViews
			// call in onCreate ran before these views existed.
			View item = getLayoutInflater().inflate(R.layout.label_item, null);
			item.setOnClickListener(new LabelClickListener(function));
			ViewUtils.scaleViews((ViewGroup) item.findViewById(R.id.root));
			TextView textView = (TextView) item.findViewById(R.id.textview);
			textView.setText(function.getCodeName());
			textView.setBackgroundResource(R.color.c_288add);
			resultLayout.addView(item);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BaseCode function = (BaseCode) parent.getItemAtPosition(position);
		// The limit blocks only adding, so a checked item can still be unchecked at three. With
		// two checked rows, an unchecked tap passes (2 < 3) and becomes the third. With three
		// checked, a fourth tap shows the toast.
		if (queryCheckedFunctions().size() >= 3 && !function.isChecked()) {
			super.showToast("最多选择三个职能");
		} else {
			// The in-memory flag flips first so the adapter can redraw; the branch below then
			// writes the new state to the database.
			function.setChecked(!function.isChecked());
			adapter.notifyDataSetChanged();
			if (function.isChecked()) {
				markChecked(function);
			} else {
				markUnchecked(function);
			}
			refreshSelected();
		}
	}
	
	// Resets the checked flag of every stored code
	private void clearCheckedFlags() {
		// Clears rows of every CodeType in basecode, so pressing back drops these picks along with
		// any other checked codes.
		sqlRunner.execSql(" update basecode set checked = 0 ");
	}

	/**
	 * Joins the checked keys in query order, so keys 12 and 34 give "12,34"; with no checked rows
	 * the result is an empty string.
	 */
	private String getFunctionKeys() {
		List<BaseCode> functions = queryCheckedFunctions();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < functions.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(functions.get(i).getCodeKey());
		}
		return sb.toString();
	}

	private class LoadJobFunctionsTask extends AsyncTask<String, Void, Object> {

		@Override
		protected Object doInBackground(String... params) {
			return queryJobFunctions(params);
		}

		protected Object queryJobFunctions(String... params) {
			// Children are matched by path prefix: for parent path P the pattern "P,%" matches
			// descendants, the <> clause drops P itself, and Level keeps only level 3.
			String[] args = { "JobFunction", parentCode.getPathCode() + ",%", parentCode.getPathCode(), "3" };
			List<BaseCode> results = codeDao.query("CodeType = ? and PathCode like ? and PathCode<> ? and Level = ?", args,
					null, null);
			return results;
		}

		@Override
		protected void onPostExecute(Object result) {
			List<BaseCode> codes = (List<BaseCode>) result;
			adapter.addData(codes);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onActionbarItem1Click(View v) {
		Intent intent = new Intent();
		// Unlike the back path, saving leaves the checked flags set in the database.
		intent.putExtra("functionKey", getFunctionKeys());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back still reports RESULT_OK but sends no intent, so the caller receives no functionKey
		// extra.
		clearCheckedFlags();
		setResult(Activity.RESULT_OK);
		finish();
	}

	private class LabelClickListener implements View.OnClickListener {

		private BaseCode code;

		private LabelClickListener(BaseCode code) {
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			// The database is updated first so that refreshSelected drops this label. The list
			// item with the same code key is then unchecked in memory so the list redraws without
			// its mark.
			markUnchecked(code);
			refreshSelected();
			for (BaseCode function : adapter.getData()) {
				if (TextUtils.equals(code.getCodeKey(), function.getCodeKey())) {
					function.setChecked(false);
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

}
