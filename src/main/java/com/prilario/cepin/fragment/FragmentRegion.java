/*
 * Lists regions read from the local database and keeps their check marks in step with the host
 * activity. A background AsyncTask loads the level-2 regions and, on the main thread, prepends a
 * current-city entry, a hot-cities entry and, when the host intent asks for it, a whole-nation
 * entry. The host must implement OnRegionSelectedListener, since onAttach casts to it and item
 * taps are forwarded there. The public check methods change the Region objects held by the adapter
 * and then notify it so the list redraws.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.RegionAdapter;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentRegion extends TFragment implements OnItemClickListener {
    private BaseDao<Region> regionDao;
    private RegionAdapter adapter;
    private ListView listView;
    private boolean wholeNation;
    private OnRegionSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        // Read from the host activity's intent, not from fragment arguments.
        wholeNation = intent.getBooleanExtra("wholeNation", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_region, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        regionDao = new RegionDao(getActivity());
        adapter = new RegionAdapter(getActivity());
        listView = (ListView) getView().findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // The database query runs off the main thread; the adapter stays empty until onPostExecute
        // adds the rows.
        RegionLoadTask task = new RegionLoadTask();
        task.execute();
        ViewGroup root = (ViewGroup) getView().findViewById(R.id.root);
        LayoutUtils.applyScaleToGroup(root);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Region region = (Region) parent.getItemAtPosition(position);
        listener.onRegionSelected(region, position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException for a host that does not implement the interface.
        listener = (OnRegionSelectedListener) activity;
    }

    /**
     * Matches by region name and flips only the first match, so a second call unchecks it again.
     */
    public void markChecked(Region region2) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Region region = adapter.getRegion(i);
            if (TextUtils.equals(region.getRegionName(), region2.getRegionName())) {
                region.setChecked(!region.isChecked());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void clearChecked() {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getRegion(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every check and then checks index i, giving single selection; i must be a valid
     * index.
     */
    public void selectPosition(int i) {

        for (int j = 0; j < adapter.getCount(); j++) {
            ((Region) adapter.getRegions().get(j)).setChecked(false);
        }
        ((Region) adapter.getRegions().get(i)).setChecked(true);
        adapter.notifyDataSetChanged();
    }

    private class RegionLoadTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {

            return loadTopRegions(params);

        }

        protected Object loadTopRegions(String... params) {
            // Level 2 rows only, ordered by SortNumber ascending.
            return regionDao.findAll("Level= ? ", new String[]{"2"}, " SortNumber asc ", null);
        }

        @Override
        protected void onPostExecute(Object result) {

            if (result != null) {
                List<Region> regions = (ArrayList<Region>) result;
                Region region = new Region();
                region.setRegionName("热门城市");
                region.setPathCode("125");
                // Each later insert also goes to index 0, so the final order is whole nation,
                // current city, hot cities, then the database rows.
                regions.add(0, region);
                String city = PrefsUtils.getString(getActivity(), "city", "");

                if (!TextUtils.isEmpty(city)) {
                    // Drops the last character of the saved city before the lookup, e.g. "ABC" is
                    // looked up as "AB"; an unmatched name adds nothing.
                    String cityName = city.substring(0, city.length() - 1);
                    Region currentCity = findRegionByName(cityName);
                    if (currentCity != null) {
                        regions.add(0, currentCity);
                    }
                }
                if (wholeNation) {
                    Region currentCity = findRegionByName("全国");
                    if (currentCity != null) {
                        regions.add(0, currentCity);

                    }
                }
                adapter.addRegions(regions);
            }
        }
    }

    @Override
    public Region findRegionByName(String cityName) {
        // Returns the first row whose RegionName equals the given name exactly.
        return regionDao.findFirstWhere("RegionName= ? ", new String[]{cityName});
    }

    public void uncheckWholeNation() {

        // Only looks at the first row, which is where the whole-nation entry is placed when
        // present.
        if (TextUtils.equals(((Region) adapter.getRegions().get(0)).getRegionName(), "全国")) {
            ((Region) adapter.getRegions().get(0)).setChecked(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reload() {
    }

    public interface OnRegionSelectedListener {

        void onRegionSelected(Region region, int position);
    }

}
