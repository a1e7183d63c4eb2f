/*
 * Shows level-1 Industry codes as the groups of an expandable list, with the level-2 codes under
 * each group's path as its children, all loaded by one AsyncTask. Tapping a child puts that code
 * in the "result" extra, sets RESULT_OK and closes the screen.
 */
package com.prilario.cepin.filtrate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.FiltrateExpandableAdapter;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class FiltrateIndustryActivity extends TBaseActivity implements ExpandableListView.OnChildClickListener {
    public FiltrateExpandableAdapter industryAdapter;
    public ExpandableListView expandableList;
    public BaseDao<BaseCode> codeDao = new BaseCodeDao(this);

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.filtrate_industry);
        super.setTitleText("行业");
        industryAdapter = new FiltrateExpandableAdapter(this);
        expandableList = findViewById(R.id.expandlistview);
        // Passing null removes the default expand indicator.
        expandableList.setGroupIndicator(null);
        expandableList.setOnChildClickListener(this);
        expandableList.setAdapter(industryAdapter);
        new LoadIndustriesTask().execute();
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BaseCode child = (BaseCode) industryAdapter.getChild(groupPosition, childPosition);
        // The intent only carries result data through setResult; nothing is started with it.
        Intent intent = new Intent(this, FiltrateFunctionActivity.class);
        intent.putExtra("result", child);
        setResult(RESULT_OK, intent);
        finish();
        // Returning true marks the click as handled.
        return true;
    }
    
    private class LoadIndustriesTask extends AsyncTask<String, Void, Object> {
    	/**
    	 * Both lists are filled on the background thread and handed to the adapter in
    	 * onPostExecute; entry i of children holds the subcodes of entry i of industries, so the
    	 * two are paired by position.
    	 */
    	private List<BaseCode> industries = new ArrayList<BaseCode>();
    	private List<List<BaseCode>> children = new ArrayList<List<BaseCode>>();
    	
		@Override
		protected Object doInBackground(String... params) {
			return loadIndustries(params);
		}
		
		protected Object loadIndustries(String... args){
			String selection;
			String[] args2;
			
	    	selection = "Level= ? and CodeType = ?";
	    	args2 = new String[]{"1", "Industry"};
	    	List<BaseCode> roots = codeDao.findAll(selection, args2, null, null);
	    	// A null query result leaves both lists empty, so the adapter gets no groups.
	    	if (roots != null) {
	    		industries.addAll(roots);
	    	}
	        for (BaseCode root : industries) {
	        	String selection0 = "CodeType = ? and PathCode like ? and PathCode<> ? and Level = ?";
	            String refer = root.getPathCode();
	            String level = "2";
	            // For a root with PathCode "3", a row "3,7" at level 2 matches while the root
	            // itself is excluded.
	            String[] args0 = new String[]{"Industry", refer + ",%", refer, level};
	            List<BaseCode> subs = codeDao.findAll(selection0, args0, null, null);
	            children.add(subs);
	        }
			// The result travels through the fields, so onPostExecute ignores this return value.
			return null;	
		}
		
		  @Override
			protected void onPostExecute(Object result) {
		    	industryAdapter.addGroups(industries);
		    	industryAdapter.addChildren(children);
	        	industryAdapter.notifyDataSetChanged();
	        }
	}
}
