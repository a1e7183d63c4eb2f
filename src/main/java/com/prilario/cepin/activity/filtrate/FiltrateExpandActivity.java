/*
 * Lets the user pick job functions from a three-level tree of JobFunction codes shown in an
 * expandable list. The selection is kept in the Checked column of the basecode table rather than
 * in memory, and a selection is a checked Level 3 row. On create, a background task re-checks the
 * keys saved in preferences and builds the group, child and grandchild lists for the adapter. The
 * selected codes are shown as removable labels with a count, rebuilt on every resume. Saving joins
 * the names and keys of the checked rows with commas and returns them to FiltrateActivity.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TBaseActivity;
import com.prilario.cepin.adapter.FunctionExpandableAdapter;
import com.prilario.cepin.db.dao.BaseCodeDao;
import com.prilario.cepin.db.dao.impl.BaseCodeDaoImpl;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.widget.FlowLayout;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiltrateExpandActivity extends TBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {

    PullToRefreshListView pullListView;
    public BaseCodeDao<BaseCode> dao = new BaseCodeDaoImpl(this);
    public FunctionExpandableAdapter adapter;
    public ExpandableListView expandableListView;

    public TextView countText;

    public FlowLayout resultView;

    private View bottomPanel;

    private TextView titleView;
    private TextView subtitleView;
    private ImageView expandIndicator;

    private View resultPanel;
    private View footerView;
    private View emptyView3;
    private ExpandableListView groupListView;
    private View headerView;
    /**
     * Snapshot of the checked keys taken when a child row is tapped. onActivityResult falls back
     * to it when the detail screen returns no data.
     */
    private String checkedKeys;

    private String pendingKeys;

    /**
     * In this file it only serves as the denominator in the count label.
     */
    public int maxSelect = 3;
    private List<BaseCode> topLevelItems = new ArrayList<BaseCode>();
    private List<List<BaseCode>> secondLevelItems = new ArrayList<List<BaseCode>>();
    private List<List<BaseCode>> thirdLevelItems = new ArrayList<List<BaseCode>>();
    /**
     * Maps a top-level group index to one list of Level 3 codes for each Level 2 child of that
     * group, in the same order as secondLevelItems.
     */
    private HashMap<Integer, List<List<BaseCode>>> thirdLevelByIndex = new HashMap<Integer, List<List<BaseCode>>>();
    private String savedFunctions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.filtrate_expand);

        super.setActionbarTitle("职能类别");
        super.setActionbarItem1IconResource(R.drawable.ic_save);

        adapter = new FunctionExpandableAdapter(this);

        // AsyncTask delivers onPostExecute on the main thread, so it cannot run before this
        // onCreate returns. The adapter attached below is therefore in place before the data
        // arrives.
        new LoadFunctionsTask().execute();

        expandableListView = (ExpandableListView) findViewById(R.id.expandlistview);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setAdapter(adapter);

        adapter.setCheckListener(new GroupCheckListener(this));

        countText = (TextView) findViewById(R.id.text);
        resultView = (FlowLayout) findViewById(R.id.result_view);

        int h = ViewUtils.scaleSize(this, getResources().getDimension(R.dimen.px_25));

        int v = ViewUtils.scaleSize(this, getResources().getDimension(R.dimen.px_30));

        resultView.setHorizontalSpacing(h);
        resultView.setVerticalSpacing(v);

        findViewById(R.id.btn_expand).setOnClickListener(this);
        resultPanel = findViewById(R.id.see_result_view);
        expandIndicator = (ImageView) findViewById(R.id.indicator);

        ViewUtils.adaptLayout((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void onActionbarItem1Click(View v) {
        super.onActionbarItem1Click(v);
        returnSelectedFunctions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so any database changes made after the function
        // detail screen are reflected in the labels here.
        refreshSelectedLabels();
    }

    /**
     * Names and keys are joined in query order. Checked rows named "A" and "B" with keys "1" and
     * "2" give "A,B" and "1,2", and no checked rows give two empty strings.
     */
    private void returnSelectedFunctions() {
        List<BaseCode> baseCodes = loadCheckedFunctions();
        StringBuffer functionNames = new StringBuffer();
        StringBuffer functionKeys = new StringBuffer();

        for (int i = 0; i < baseCodes.size(); i++) {
            BaseCode b = baseCodes.get(i);
            if (i > 0) {
                functionNames.append(",");
                functionKeys.append(",");
            }
            functionNames.append(b.getCodeName());
            functionKeys.append(b.getCodeKey());
        }
        Intent intent = new Intent();
        intent.putExtra("function", functionNames.toString());
        intent.putExtra("functionKey", functionKeys.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_expand) {
            if (resultPanel.getVisibility() == View.GONE) {
                resultPanel.setVisibility(View.VISIBLE);
                expandIndicator.setImageResource(R.drawable.ic_up_blue);

            } else {
                resultPanel.setVisibility(View.GONE);
                expandIndicator.setImageResource(R.drawable.ic_down_blue);
            }
        }
    }

    final void refreshSelectedLabels() {
        // 判断选项中是否有被选择的，有的话显示

        List<BaseCode> baseCodes = loadCheckedFunctions();
        // With two checked rows and a maximum of 3, the label reads "已选2/3".
        countText.setText("已选" + baseCodes.size() + "/" + maxSelect);

        adapter.setCheckedCodes(baseCodes);
        adapter.notifyDataSetChanged();

        resultView.removeAllViews();

        for (BaseCode basecode : baseCodes) {
            View v = getLayoutInflater().inflate(R.layout.label_item, null);
            // Each label carries its own code, so tapping it unchecks that code in the database
            // and rebuilds every label.
            v.setOnClickListener(new RemoveLabelListener(basecode));

            ViewUtils.adaptLayout((ViewGroup) v.findViewById(R.id.root));

            TextView label = (TextView) v.findViewById(R.id.textview);

            label.setText(basecode.getCodeName());
            label.setBackgroundResource(R.color.c_288add);
            resultView.addView(v);
        }
    }

    private class RemoveLabelListener implements View.OnClickListener {
        private BaseCode code;

        private RemoveLabelListener(BaseCode code) {
            this.code = code;
        }

        @Override
        public void onClick(View v) {
            uncheckFunction(code);
            refreshSelectedLabels();
        }
    }

    private void uncheckFunction(BaseCode baseCode) {
        baseCode.setChecked(false);

        // The update matches by CodeKey, so every row that shares this key is unchecked.
        dao.update(baseCode, "CodeKey = ?", new String[] { new StringBuilder(String.valueOf(
                baseCode.getCodeKey())).toString() });
    }

    /**
     * Checked rows at Levels 1 and 2 are not counted; only checked Level 3 JobFunction rows make
     * up the selection.
     */
    final List<BaseCode> loadCheckedFunctions() {
        List<BaseCode> list = dao.query("CodeType=? and Level=? and Checked=?", new String[] {
                "JobFunction", "3", "1" }, null, null);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private class LoadFunctionsTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            return loadData(params);
        }

        protected Object loadData(String... params) {
            // This runs off the main thread. The saved keys are marked checked before the tree is
            // built, so onResume and the adapter see them.
            savedFunctions = PrefsUtil.getString(FiltrateExpandActivity.this,
                    "filtrate_function", "");

            List<BaseCode> codes = getBaseCodesByKeys(savedFunctions);

            for (BaseCode baseCode : codes) {
                baseCode.setChecked(true);

                baseCodeDao.update(baseCode, "CodeKey = ?", new String[] { new StringBuilder(String
                        .valueOf(baseCode.getCodeKey())).toString() });
            }

            String selection = "Level= ?" + " and " + "CodeType = ?";
            String[] params1 = new String[] { "1", "JobFunction" };
            ArrayList<BaseCode> datas = dao.query(selection, params1, null, null);
            if (datas != null) {
                topLevelItems.addAll(datas);
            }
            int groupIndex = 0;

            String[] params3 = null;
            String[] params4 = null;
            for (BaseCode b : topLevelItems) {
                // A Level 2 child is a row whose PathCode starts with the parent's PathCode
                // followed by a comma. For a parent PathCode "P", the pattern is "P,%", and "P"
                // itself is excluded. The same clause, with Level "3", finds the grandchildren of
                // each child.
                selection = "CodeType = ?" + " and " + "PathCode like ?" + " and " + "PathCode"
                        + "<> ?" + " and " + "Level = ?";
                String pathCode = b.getPathCode() + ",%";
                params3 = new String[] { "JobFunction", pathCode, b.getPathCode(), "2" };
                List<BaseCode> children = dao.query(selection, params3, null, null);
                // A new list is made for each group, so every entry in thirdLevelByIndex owns its
                // own list. groupIndex keeps the map keys aligned with the positions in
                // topLevelItems and secondLevelItems.
                thirdLevelItems = new ArrayList<List<BaseCode>>();
                for (BaseCode b4 : children) {
                    String pathCode2 = b4.getPathCode() + ",%";
                    params4 = new String[] { "JobFunction", pathCode2, b4.getPathCode(), "3" };
                    List<BaseCode> children3 = dao.query(selection, params4, null, null);
                    thirdLevelItems.add(children3);
                }

                secondLevelItems.add(children);

                thirdLevelByIndex.put(groupIndex, thirdLevelItems);
                groupIndex++;
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            // This runs on the main thread and hands the three structures to the adapter only
            // after they are fully built.
            adapter.setGroupList(topLevelItems);
            adapter.setChildList(secondLevelItems);
            adapter.setGrandchildMap(thirdLevelByIndex);
            adapter.notifyDataSetChanged();
        }
    }

    private void checkFunction(BaseCode baseCode) {
        // The counterpart of uncheckFunction: it sets the flag on the object and persists it by
        // CodeKey.
        baseCode.setChecked(true);

        dao.update(baseCode, "CodeKey = ?", new String[] { new StringBuilder(String.valueOf(
                baseCode.getCodeKey())).toString() });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        BaseCode basecode = (BaseCode) (adapter.getChild(groupPosition, childPosition));
        // The checked keys are recorded before the detail screen can change them, so
        // restoreCheckedFunctions can fall back to them.
        checkedKeys = joinCheckedKeys();

        Intent i = new Intent(FiltrateExpandActivity.this, FiltrateFunctionActivity.class);
        i.putExtra("basecode", basecode);
        startActivityForResult(i, 10010);
        return true;
    }

    private String joinCheckedKeys() {
        List<BaseCode> list = loadCheckedFunctions();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i).getCodeKey());
        }

        return sb.toString();
    }

    private void restoreCheckedFunctions(String keys) {

        List<BaseCode> lists = getBaseCodesByKeys(keys);
        // This clears Checked on every basecode row of any type, then re-checks only the given
        // keys. Keys "k1,k2" leave exactly k1 and k2 checked.
        baseCodeDao.execSQL(" update basecode set checked = 0 ");

        for (BaseCode baseCode : lists) {
            baseCode.setChecked(true);

            baseCodeDao.update(baseCode, "CodeKey = ?", new String[] { new StringBuilder(String.valueOf(
                    baseCode.getCodeKey())).toString() });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            // When no data comes back, the snapshot taken in onChildClick is reapplied, returning
            // the table to its state from before the tap.
            String keys = data != null ? data.getStringExtra("functionKey") : checkedKeys;
            restoreCheckedFunctions(keys);
        }
    }

}
