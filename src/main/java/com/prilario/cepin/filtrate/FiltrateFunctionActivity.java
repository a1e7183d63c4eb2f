/*
 * Lets the user pick at most three level-3 JobFunction codes under a parent code passed in the
 * "basecode" extra, storing each pick as the Checked flag of its row in the code table. An
 * AsyncTask loads the child codes into the list adapter. Tapping a row flips the flag both on the
 * in-memory object and in the database, and the label strip and counter are then rebuilt from a
 * fresh query of checked rows. Save returns the comma-joined keys of the checked codes; back
 * clears the checked flag on every basecode row before finishing.
 */
package com.prilario.cepin.filtrate;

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
import com.prilario.cepin.adapter.FiltrateGroupAdapter;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.FlowLayout;

import java.util.List;

public class FiltrateFunctionActivity extends TBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private FiltrateGroupAdapter adapter;
    private FlowLayout flowLayout;
    private TextView countText;
    /**
     * Selection state is kept in the database rows this DAO updates, not in a field, so every
     * count and label comes from a query.
     */
    private BaseDao<BaseCode> codeDao = new BaseCodeDao(this);
    private BaseCode baseCode;
    /**
     * Used only as the denominator of the count text.
     */
    private int maxCount = 3;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.filtrate_function);
        super.setTitleText("职能分类");
        super.setItem1Icon(R.drawable.ic_save);

        // Must be present before LoadFunctionsTask runs, because loadFunctions reads its PathCode
        // to scope the query.
        baseCode = (BaseCode) getIntent().getSerializableExtra("basecode");

        countText = findViewById(R.id.text);
        flowLayout = findViewById(R.id.result_view);
        // Dimension resources are converted with LayoutUtils before being applied as the gaps
        // between labels.
        int hspace = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_25));
        int vspace = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_30));
        flowLayout.setHorizontalSpacing(hspace);
        flowLayout.setVerticalSpacing(vspace);
        findViewById(R.id.btn_expand).setOnClickListener(this);

        adapter = new FiltrateGroupAdapter(this);
        ListView listView = findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        
        // Loads the child codes off the UI thread; the adapter is filled in onPostExecute.
        LoadFunctionsTask task = new LoadFunctionsTask();
        task.execute();
        
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Rebuilding here makes the labels match the database whenever the screen comes back into
        // view.
        refreshSelectedLabels();
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.btn_expand:
                if (flowLayout.getVisibility() == View.VISIBLE) {
                    flowLayout.setVisibility(View.GONE);
                } else {
                    flowLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void selectCode (BaseCode code) {
        code.setChecked(true);
        // Writes the whole object back to the row with the same CodeKey; appending "" turns the
        // key into a string argument.
        codeDao.update2(code, "CodeKey = ?", new String[]{code.getCodeKey() + ""});
    }

    private void deselectCode (BaseCode code) {
        code.setChecked(false);
        codeDao.update2(code, "CodeKey = ?", new String[]{code.getCodeKey() + ""});
    }
    
    private List<BaseCode> getSelectedCodes() {
        // Reads level-3 JobFunction rows with Checked = 1, so rows left checked from an earlier
        // visit also count toward the cap.
        return codeDao.findAll("CodeType=? and Level=? and Checked=?", new String[]{"JobFunction", "3", "1"}, null, null);
    }

    private void refreshSelectedLabels () {
        List<BaseCode> selected = getSelectedCodes();
        // For example, two checked rows give "已选2/3".
        countText.setText("已选" + selected.size() + "/" + maxCount);
        flowLayout.removeAllViews();
        for (BaseCode code : selected) {
            View view = getLayoutInflater().inflate(R.layout.label_item, null);
            view.setOnClickListener(new LabelClickListener(code));
            LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.root));
            TextView textView = view.findViewById(R.id.textview);
            textView.setText(code.getCodeName());
            textView.setBackgroundResource(R.color.c_5bc3bc);
            flowLayout.addView(view);
        }
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        BaseCode baseCode = (BaseCode) parent.getItemAtPosition(position);
        List<BaseCode> selected = getSelectedCodes();
        // A new pick is refused once three or more rows are checked, but a tap on an already
        // checked row always goes through so it can be removed. Example: three checked and a
        // fourth tapped shows the toast; tapping one of the three unchecks it and the count drops
        // to 2.
        if (selected.size() >= 3 && !baseCode.isChecked()) {
            showToast("最多选择三个职能");
        } else {
            // The in-memory flag is flipped first so the adapter redraw shows it, then the same
            // state is written to the database.
            baseCode.setChecked(!baseCode.isChecked());
            adapter.notifyDataSetChanged();
            if (baseCode.isChecked()) {
                selectCode(baseCode);
            } else {
                deselectCode(baseCode);
            }
            refreshSelectedLabels();
        }
    }

    /**
     * Removes one selected code when its label is tapped; the adapter row is found by CodeKey, not
     * by object identity.
     */
    private class LabelClickListener implements View.OnClickListener {
        private BaseCode code;

        private LabelClickListener (BaseCode code) {
            this.code = code;
        }

        @Override
        public void onClick (View v) {
            deselectCode(code);
            refreshSelectedLabels();
            List<BaseCode> data = adapter.getCodes();
            for (BaseCode baseCode : data) {
                if (TextUtils.equals(code.getCodeKey(), baseCode.getCodeKey())) {
                    baseCode.setChecked(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void clearCheckedCodes(){
    	// With no WHERE clause this resets the checked column on every basecode row, not only job
    	// functions.
    	String sql = " update basecode set checked = 0 ";
    	baseCodeDao.execRaw(sql);
    }
    
    private String getSelectedKeys() {
        List<BaseCode> selected = getSelectedCodes();
        // For example, keys 12 and 15 give "12,15"; no selection gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selected.size(); i++) {
            if (i > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(selected.get(i).getCodeKey());
        }
        return stringBuffer.toString();
    }

    @Override
    public void onItem1Click (View view) {
        Intent intent = new Intent();
        intent.putExtra("functionKey", getSelectedKeys());
        // -1 is the value of Activity.RESULT_OK.
        super.setResult(-1, intent);
        finish();
    }

    @Override
    public void onBackPressed () {
    	// Back discards the picks by clearing the flags, yet still reports RESULT_OK, with no data
    	// intent.
    	clearCheckedCodes();
    	setResult(-1);
    	finish();
    }

	private class LoadFunctionsTask extends AsyncTask<String, Void, Object> {
		
		@Override
		protected Object doInBackground(String... params) {
			return loadFunctions(params);
		}
		
		protected Object loadFunctions(String... args){
			String[] args2;
			// Matches JobFunction rows whose PathCode starts with the parent path plus a comma,
			// excluding the parent itself, at level 3. For a parent "5", "5,12" can match but
			// "51,2" cannot.
			String selection = "CodeType = ? and PathCode like ? and PathCode<> ? and Level = ?";
			String referCode = baseCode.getPathCode();
			String referLevel = "3";
			args2 = new String[]{"JobFunction", referCode + ",%", referCode, referLevel};
			List<BaseCode> functions = codeDao.findAll(selection, args2, null, null);
			return functions;	
		}
		
		  @Override
			protected void onPostExecute(Object result) {
				// Runs on the UI thread and appends the loaded codes to the adapter.
				List<BaseCode> datas = (List<BaseCode>) result;
				adapter.addCodes(datas);
				adapter.notifyDataSetChanged();
	        }
	}
	
}
