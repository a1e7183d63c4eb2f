/*
 * Lets the user pick regions: a FragmentRegion shows the top-level entries, a drawer list shows
 * the level-3 children or the hot cities of the entry tapped there, and a FlowLayout shows the
 * chosen labels. Each selection is stored as the Checked flag of a region row through RegionDao,
 * and every limit check re-reads the checked rows with getSelectedRegions. The limit comes from
 * the "MAX" extra; when it is 1, a new pick replaces the old one instead of being refused. The
 * nationwide entry stands alone: picking it clears the others, and picking anything else drops it.
 * Save returns comma-joined names and path codes, and both save and back clear the flags.
 */
package com.prilario.cepin.filtrate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.FiltrateRegionAdapter;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.fragment.FragmentRegion;
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FiltrateRegionActivity extends TBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, FragmentRegion.OnRegionSelectedListener {
    private FiltrateRegionAdapter regionAdapter;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private DrawerLayout.DrawerListener drawerListener = new RegionDrawerListener(this);
    private View drawerView;
    private FragmentRegion regionFragment;
    private FlowLayout flowLayout;
    private TextView countText;
    private RegionDao regionDao2;
    private Region currentRegion;
    /**
     * Overwritten in onCreate from the "MAX" extra, which defaults to 3.
     */
    private int maxSelect = 1;
    private String title;
    private List<Region> selectedRegions;
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filtrate_region);
        // The title is shown in the header and also decides which statistics event names are sent.
        title = getIntent().getStringExtra("title");
        super.setTitleText(title);
        super.setItem1Icon(R.drawable.ic_save);
        regionDao2 = new RegionDao(this);
        countText = findViewById(R.id.text);
        flowLayout = findViewById(R.id.result_view);
        int hspace = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_25));
        int vspace = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_30));
        flowLayout.setHorizontalSpacing(hspace);
        flowLayout.setVerticalSpacing(vspace);
        findViewById(R.id.btn_expand).setOnClickListener(this);

        drawerView = findViewById(R.id.drawer_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerListener);
        drawerList = findViewById(R.id.drawer_list);
        regionAdapter = new FiltrateRegionAdapter(this);
        drawerList.setAdapter(regionAdapter);
        drawerList.setOnItemClickListener(this);
        regionFragment = new FragmentRegion();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, regionFragment).commit();
        maxSelect = getIntent().getIntExtra("MAX", 3);
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Rebuilds the labels from the database each time the screen returns to view.
        refreshSelectedLabels();
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        Region region = (Region) parent.getItemAtPosition(position);
        selectedRegions = getSelectedRegions();
        // Picking a specific region drops a nationwide selection
        for (int i = 0; i < selectedRegions.size(); i++) {
            Region next = selectedRegions.get(i);
            if (TextUtils.equals(next.getRegionName(), "全国")) {
                regionFragment.uncheckWholeNation();
                deselectRegion(next);
                // Removing it from the local list as well keeps the size checks below from
                // counting the nationwide entry.
                selectedRegions.remove(i);
                break;
            }
        }
        // With a limit above 1, an unchecked region is refused once the limit is reached, while
        // checked ones can still be toggled off; with a limit of 1 this branch never refuses.
        if (selectedRegions.size() >= maxSelect && !region.isChecked() && maxSelect != 1) {
            showToast("最多选择三个地点");
        } else {
        	// Single-select swap: with a limit of 1, region A checked and region B tapped, A is
        	// cleared in the database, every drawer row is unchecked in memory and the fragment's
        	// checks are cleared, then B is checked below.
        	if(maxSelect == 1 && selectedRegions.size() == 1 && !region.isChecked()){
        		deselectRegion(selectedRegions.get(0));
        		for(int i = 0; i<regionAdapter.getRegions().size(); i++){
        			regionAdapter.getRegions().get(i).setChecked(false);
        		}
        		regionFragment.clearChecked();
        	}
            regionFragment.markChecked(region);
            // Flips the in-memory flag so the drawer redraw shows it, then persists the same state
            // by PathCode.
            region.setChecked(!region.isChecked());
            regionAdapter.notifyDataSetChanged();
            if (region.isChecked()) {
                selectRegion(region);
            } else {
                deselectRegion(region);
            }
            refreshSelectedLabels();
        }
    }

    @Override
    public void onRegionSelected (Region region, int position) {
        currentRegion = region;
        // The label strip is hidden whenever an entry in the fragment is tapped.
        if (flowLayout.getVisibility() == View.VISIBLE) {
            flowLayout.setVisibility(View.GONE);
        }
        if (TextUtils.equals(region.getRegionName(), "全国")) {
            // Choosing nationwide first clears every checked region so it is the only pick;
            // tapping it again while checked deselects it.
            if (!region.isChecked()) {
                clearCheckedRegions();
                selectRegion(region);
                regionFragment.selectPosition(position);
            } else {
                deselectRegion(region);
                regionFragment.markChecked(region);
            }
            regionAdapter.notifyDataSetChanged();
            refreshSelectedLabels();
        } else if (TextUtils.equals(region.getRegionName(), "热门城市") || hasChildren(region.getPathCode())) {
            // The task reads currentRegion, which is set above before it starts.
            new LoadRegionsTask().execute();
            if (TextUtils.equals(title, "居住地")) {
                StatisticsAgent.onEvent(this, "jzd_hot_region");
            }
            if (TextUtils.equals(title, "工作地点")) {
                StatisticsAgent.onEvent(this, "work_hot_region");
            }
        } else {
            // An entry with no level-3 children is toggled directly, with the same rules as a
            // drawer tap: drop nationwide, then apply the limit.
            selectedRegions = getSelectedRegions();
            for (int i = 0; i < selectedRegions.size(); i++) {
                Region next = selectedRegions.get(i);
                if (TextUtils.equals(next.getRegionName(), "全国")) {
                    regionFragment.uncheckWholeNation();
                    deselectRegion(next);
                    selectedRegions.remove(i);
                    break;
                }
            }
            if (selectedRegions.size() >= maxSelect && !region.isChecked()) {
            	// At the limit with a limit of 1, the new region replaces the old; with a higher
            	// limit the pick is refused.
            	if(maxSelect == 1 && selectedRegions.size() == 1){
            		clearCheckedRegions();
                    selectRegion(region);
                    regionFragment.selectPosition(position);
                    refreshSelectedLabels();
            	}else{
            		showToast("最多选择三个地点");
            	}
            } else {
                region.setChecked(!region.isChecked());
                regionAdapter.notifyDataSetChanged();
                if (region.isChecked()) {
                    selectRegion(region);
                } else {
                    deselectRegion(region);
                }
                refreshSelectedLabels();
                regionFragment.notifyAdapter();
            }
        }

        // The isEmpty check keeps substring from failing on an empty value; the stored city is
        // compared without its final character, so "ABC" is compared as "AB".
        if (!TextUtils.isEmpty(PrefsUtils.getString2(this, "city", ""))) {
            String cityName = PrefsUtils.getString2(this, "city", "");
            String s = cityName.substring(0, cityName.length() - 1);
            if (TextUtils.equals(s, region.getRegionName())) {
                if (TextUtils.equals(title, "居住地")) {
                    StatisticsAgent.onEvent(this, "jzd_current_region");
                }
                if (TextUtils.equals(title, "工作地点")) {
                    StatisticsAgent.onEvent(this, "work_current_region");
                }
            }
        }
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
    
    private boolean hasChildren(String pathCode) {
        String selection = "PathCode like ? and PathCode<> ? and Level=?";
        // Children are matched with a "." separator at level 3; for pathCode "1", "1.5" can match
        // while "1" itself is excluded.
        String[] args = new String[]{pathCode + ".%", pathCode, "3"};
        List<Region> children = regionDao2.findAll(selection, args, null, null);
        return children.size() > 0;
    }

    private List<Region> getSelectedRegions() {
        // Counts checked rows at levels 0, 2 and 3; checked level-1 rows are not returned.
        String selection = "(Level=? or Level=?  or Level=? ) and Checked=?";
        String[] args = new String[]{"3", "2", "0", "1"};
        return regionDao2.findAll(selection, args, null, null);
    }

    private void selectRegion(Region region) {
        region.setChecked(true);
        String selection = "PathCode = ?";
        // Writes the object back to the row with the same PathCode.
        regionDao2.updateWhere(region, selection, new String[]{region.getPathCode() + ""});
    }

    private void clearCheckedRegions(){
    	// Passes the currently checked rows to the DAO so their flags are cleared.
    	regionDao2.clearChecked(getSelectedRegions());
    	
    }
    
    private void deselectRegion(Region region) {
        region.setChecked(false);
        String selection = "PathCode = ?";
        regionDao2.updateWhere(region, selection, new String[]{region.getPathCode() + ""});
    }

    @Override
    public void onItem1Click (View view) {
        super.onItem1Click(view);
        returnResult();
    }

    /**
     * Builds parallel comma-joined lists of names and path codes from the checked rows in the same
     * order, leaving the nationwide entry out.
     */
    private void returnResult () {
        StringBuffer result = new StringBuffer();
        StringBuffer key = new StringBuffer();
        List<Region> regions = getSelectedRegions();
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                Region next = regions.get(i);
                if (TextUtils.equals(next.getRegionName(), "全国")) {
                    continue;
                }
                if (i > 0) {
                    result.append(",");
                    key.append(",");
                }
                result.append(next.getRegionName());
                key.append(next.getPathCode());
            }
        }
        // Flags are cleared after reading so the next visit starts with no selection.
        clearCheckedRegions();
        Intent intent = new Intent();
        intent.putExtra("regionName", result.toString());
        intent.putExtra("regionKey", key.toString());
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onBackPressed () {
        // Back first closes an open drawer; only a back press with the drawer closed clears the
        // flags and finishes, without setting a result.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
        	clearCheckedRegions();
            finish();
        }
    }
    
    private void refreshSelectedLabels () {
        List<Region> selected = getSelectedRegions();
        // For example, one checked region with a limit of 3 shows "已选1/3".
        countText.setText("已选" + selected.size() + "/" + maxSelect);
        flowLayout.removeAllViews();
        for (Region region : selected) {
            View view = getLayoutInflater().inflate(R.layout.label_item, null);
            view.setOnClickListener(new RegionLabelClickListener(region));
            LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.root));
            TextView textView = view.findViewById(R.id.textview);
            textView.setText(region.getRegionName());
            textView.setBackgroundResource(R.color.c_5bc3bc);
            flowLayout.addView(view);
        }
    }

    /**
     * Removes one selected region when its label is tapped; drawer rows are matched by PathCode,
     * not by object identity.
     */
    private class RegionLabelClickListener implements View.OnClickListener {
        private Region region;

        private RegionLabelClickListener (Region region) {
            this.region = region;
        }

        @Override
        public void onClick (View v) {
            deselectRegion(region);
            refreshSelectedLabels();
            List<Region> data = regionAdapter.getRegions();
            for (Region region1 : data) {
                if (TextUtils.equals(region.getPathCode(), region1.getPathCode())) {
                    region1.setChecked(false);
                    regionAdapter.notifyDataSetChanged();
                }
            }
            // Called so the fragment's marks follow the deselection too.
            regionFragment.markChecked(region);
        }
    }

    private class LoadRegionsTask extends AsyncTask<String, Void, Object> {
    	
		@Override
		protected Object doInBackground(String... params) {
			return loadRegions(params);
		}
		
		protected Object loadRegions(String... args){
			String selection;
	    	String[] args2 = null;
	        List<Region> regions = null;
	        // With no current region the task returns null, and onPostExecute then does nothing.
	        if (currentRegion != null) {
	            if (TextUtils.equals(currentRegion.getRegionName(), "热门城市")) {
	                // The hot-city entry loads rows whose Hot value is not "0", ordered by Hot as
	                // an integer; any other entry loads its level-3 children ordered by
	                // SortNumber.
	                selection = "Hot<> ?";
	                args2 = new String[]{"0"};
	                regions = regionDao2.findAll(selection, args2, " CAST(Hot AS INTEGER) asc ", null);
	            } else {
	                String pathCode = currentRegion.getPathCode();
	                selection = "PathCode like ? and PathCode<> ? and Level=?";
	                args2 = new String[]{pathCode + ".%", pathCode, "3"};
	                regions = regionDao2.findAll(selection, args2, " SortNumber asc ", null);
	            }
	        }
			return regions;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				List<Region> regions = (List<Region>) result;
				// Replaces the drawer rows, scrolls back to the first row and opens the drawer.
				regionAdapter.replaceRegions(regions);
				drawerList.setSelection(0);
				drawerLayout.openDrawer(drawerView);
	        }
        }
	}
}
