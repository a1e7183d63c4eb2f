/*
 * Shows job-function categories as an expandable list: first-level codes as groups and their
 * second-level codes as children, loaded in the background. Tapping a child opens a further screen
 * for that code; the picked third-level codes live as rows with Checked=1 in the basecode table,
 * which is the shared state between these screens. On each resume the checked rows are reloaded
 * into removable chips and a count. Saving joins the checked names and keys with commas and
 * returns them as "function" and "functionKey".
 */
package com.prilario.cepin.filtrate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.FiltrateExpandableAdapter;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FiltrateExpandActivity extends TBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		ExpandableListView.OnChildClickListener {

	public FiltrateExpandableAdapter adapter;
	public ExpandableListView listView;
	public FlowLayout resultLayout;
	public TextView countText;
	public BaseDao<BaseCode> dao = new BaseCodeDao(this);
	/**
	 * Used here only as the denominator of the count text.
	 */
	public int maxSelect = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.filtrate_expand);
		super.setTitleText("职能类别");
		super.setItem1Icon(R.drawable.ic_save);

		adapter = new FiltrateExpandableAdapter(this);
		listView = (ExpandableListView) findViewById(R.id.expandlistview);
		// Removes the default expand arrow from group rows.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(this);
		listView.setAdapter(adapter);

		countText = (TextView) findViewById(R.id.text);
		resultLayout = (FlowLayout) findViewById(R.id.result_view);

		int hSpacing = LayoutUtils.toScreenPx(this,
				getResources().getDimension(R.dimen.px_25));
		int rSpacing = LayoutUtils.toScreenPx(this,
				getResources().getDimension(R.dimen.px_30));
		resultLayout.setHorizontalSpacing(hSpacing);
		resultLayout.setVerticalSpacing(rSpacing);

		findViewById(R.id.btn_expand).setOnClickListener(this);

		// Groups and children reach the adapter only in onPostExecute, so the list is empty until
		// the background load ends.
		new LoadFunctionsTask().execute();

		LayoutUtils.applyScaleToGroup((ViewGroup) this.findViewById(R.id.root));
	}

	@Override
	public void onItem1Click(View view) {
		super.onItem1Click(view);
		submitSelection();

	}

	@Override
	protected void onResume() {
		// onActivityResult runs before onResume, so changes written by restoreChecked after the
		// child screen show up in this refresh.
		super.onResume();
		refreshSelectedLabels();
	}

	/**
	 * Builds names and keys in one pass so both strings share the same order; for checked codes
	 * A(k1) and B(k2) it returns "A,B" and "k1,k2", and with none checked both are empty.
	 */
	private void submitSelection() {
		List<BaseCode> lables = loadSelectedCodes();

		StringBuffer sb = new StringBuffer();
		StringBuffer sbKey = new StringBuffer();
		for (int i = 0; i < lables.size(); i++) {
			BaseCode code = lables.get(i);
			if (i > 0) {
				sb.append(",");
				sbKey.append(",");
			}
			sb.append(code.getCodeName());
			sbKey.append(code.getCodeKey());
		}
		Intent intent = new Intent();
		intent.putExtra("function", sb.toString());
		intent.putExtra("functionKey", sbKey.toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_expand) {
			// Toggles the chip area between shown and removed from layout.
			if (resultLayout.getVisibility() == View.VISIBLE) {
				resultLayout.setVisibility(View.GONE);
			} else {
				resultLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 更新选中的标签状态
	 */
	private void refreshSelectedLabels() {

		List<BaseCode> lables = loadSelectedCodes();
		// The count is the number of checked third-level rows, for example "已选2/3" with two
		// checked.
		countText.setText("已选" + lables.size() + "/" + maxSelect);
		// Rebuilt from scratch each time so the chips always match the checked rows in the table.
		resultLayout.removeAllViews();
		for (BaseCode code : lables) {
			View labelItem = getLayoutInflater().inflate(R.layout.label_item,
					null);
			labelItem.setOnClickListener(new LabelClickListener(code));
			LayoutUtils
					.applyScaleToGroup((ViewGroup) labelItem.findViewById(R.id.root));
			TextView textView = (TextView) labelItem
					.findViewById(R.id.textview);
			textView.setText(code.getCodeName());
			textView.setBackgroundResource(R.color.c_5bc3bc);
			resultLayout.addView(labelItem);
		}
	}

	/**
	 * label的选中点击事件
	 */
	private class LabelClickListener implements View.OnClickListener {
		private BaseCode code;

		private LabelClickListener(BaseCode code) {
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			// Unchecks the row in the database first; the refresh then reloads from the table and
			// the chip disappears.
			deselectCode(code);
			refreshSelectedLabels();
		}
	}

	/**
	 * Collects results in fields read by onPostExecute; the instance is created and run once from
	 * onCreate.
	 */
	private class LoadFunctionsTask extends AsyncTask<String, Void, Object> {
		private List<BaseCode> topCodes = new ArrayList<BaseCode>();
		private List<List<BaseCode>> childGroups = new ArrayList<List<BaseCode>>();

		@Override
		protected Object doInBackground(String... params) {
			return loadCodes(params);
		}

		/**
		 * A null first-level result leaves topCodes empty, and then no child queries run.
		 */
		protected Object loadCodes(String... params) {
			// 查找第一级
			List<BaseCode> objs = dao.findAll(
					"Level= ? and CodeType = ?",
					new String[] { "1", "JobFunction" }, null, null);
			if (objs != null) {
				topCodes.addAll(objs);
			}

			// 查找各个第二级
			for (BaseCode code : topCodes) {
				// For a top code with path P, selects level-2 rows whose path starts with "P," and
				// excludes P itself, so 7 matches 7,3 but not 71,3.
				List<BaseCode> childCodes = dao
						.findAll(
								"CodeType = ? and PathCode like ? and PathCode<> ? and Level = ?",
								new String[] {
										"JobFunction",
										new StringBuilder().append(
												code.getPathCode()).append(",%")
												.toString(), code.getPathCode(),
										"2" }, null, null);
				// One child list per group, in the same order as topCodes, which the adapter
				// relies on to pair them by index.
				childGroups.add(childCodes);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object obj) {
			adapter.addGroups(topCodes);
			adapter.addChildren(childGroups);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Checked keys captured just before opening the child screen, used as the fallback when it
	 * returns no data.
	 */
	private String pendingKeys;

	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		BaseCode code = (BaseCode) adapter.getChild(groupPosition,
				childPosition);
		pendingKeys = selectedKeysString();

		Intent intent = new Intent(FiltrateExpandActivity.this,
				FiltrateFunctionActivity.class);
		intent.putExtra("basecode", code);
		startActivityForResult(intent, 10010);
		// Returning true marks the click as handled.
		return true;
	}

	private String selectedKeysString() {
		List<BaseCode> codes = loadSelectedCodes();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < codes.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(codes.get(i).getCodeKey());
		}
		return sb.toString();
	}

	/**
	 * Writes the unchecked flag to the row matched by code key.
	 */
	private void deselectCode(BaseCode code) {
		code.setChecked(false);
		dao.update(code, "CodeKey = ?",
				new String[] { code.getCodeKey() + "" });
	}

	/**
	 * The selection is every JobFunction row at level 3 with Checked set to 1.
	 */
	private List<BaseCode> loadSelectedCodes() {
		List<BaseCode> lables = dao.findAll(
				"CodeType=? and Level=? and Checked=?", new String[] {
						"JobFunction", "3", "1" }, null, null);
		return lables;
	}

	/**
	 * Same reset-then-mark sequence as the parent screen: every basecode row is unchecked, then
	 * only the rows for the given keys are checked.
	 */
	private void restoreChecked(String keys) {
		List<BaseCode> codes = getCodesByKeys(keys);
		baseCodeDao.execRaw(" update basecode set checked = 0 ");

		for (BaseCode code : codes) {
			code.setChecked(true);
			baseCodeDao.update(code, "CodeKey = ?",
					new String[] { code.getCodeKey() + "" });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 10010) {
			// Uses the keys returned by the child screen, or the pre-launch snapshot when no
			// intent came back.
			String keys = (data != null) ? data.getStringExtra("functionKey")
					: pendingKeys;
			restoreChecked(keys);
		}
	}
}
