/*
 * Lets the user pick one region, or up to a limit of several, and returns the chosen names and
 * path codes to the caller. The selection is not held in memory: it is stored as the Checked
 * column of the region table through RegionDao. checkRegion and uncheckRegion write that column,
 * refreshSelection reads it back into the city grid, the counter and the removable labels, and
 * returnResult or onBackPressed clears it before closing. Province and city lists load on a
 * background task into the expandable adapter. A Baidu location callback updates the displayed
 * city and saves it in preferences.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.activity.base.TBaseActivity;
import com.prilario.cepin.adapter.CityListAdapter;
import com.prilario.cepin.adapter.RegionExpandableAdapter;
import com.prilario.cepin.adapter.SearchResultAdapter;
import com.prilario.cepin.db.dao.impl.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.util.PinyinComparator;
import com.prilario.cepin.util.PinyinUtils;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.EditTextSearch;
import com.prilario.cepin.widget.FlowLayout;
import com.prilario.cepin.widget.SingleFlowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class FiltrateRegionActivity extends TBaseActivity implements View.OnClickListener, BDLocationListener {

    private EditTextSearch searchEdit;
    ListView           searchListView;
    CityListAdapter    searchAdapter;

    private TextView   selectedCountView;
    private ImageView  expandIndicator;

    ImageView          refreshButton;
    private TextView   locationCityView;
    private FlowLayout resultLayout;

    RotateAnimation    refreshAnimation;

    SingleFlowView     cityGrid;

    ExpandableListView     otherCityGrid;

    private View           headView;
    RegionExpandableAdapter regionAdapter;

    private View           seeResultView;

    // A value of 1 means single selection; onCreate overwrites it from the "MAX" extra, which is 3
    // when the extra is absent.
    int                   maxSelect     = 1;

    Region                selectedRegion;
    private Region        currentRegion;

    TextView              hintView;
    ArrayList<Region>     checkedRegions = new ArrayList<Region>();
    private ArrayList<Region>      provinces     = new ArrayList<Region>();
    private ArrayList<ArrayList<Region>> cityGroups    = new ArrayList<ArrayList<Region>>();
    // Comes from the application; when it is empty, loadCities asks the server for the list
    // instead.
    private ArrayList<String>            cachedCities  = null;
    public LocationClient locationClient;

    private SearchResultAdapter    cityAdapter;
    private RegionDao              regionDao2;
    private List<Region>          regions;

    private String nationwideLabel;

    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.filtrate_region);
        title = getIntent().getStringExtra("title");
        super.setActionbarTitle(title);
        maxSelect = getIntent().getIntExtra("MAX", 3);
        EventTracker eventTracker = new EventTracker();
        eventTracker.trackEvent(this, "into_choose_city");
        initLocation();
        regionDao2 = new RegionDao(this);
        initCityViews();
        selectedCountView = (TextView) findViewById(R.id.text);
        resultLayout = (FlowLayout) findViewById(R.id.result_view);
        seeResultView = findViewById(R.id.see_result_view);
        expandIndicator = (ImageView) findViewById(R.id.indicator);
        refreshButton = (ImageView) headView.findViewById(R.id.imgReflush);
        // Spins a full turn about its own centre; a repeat count of -1 repeats it forever at 800
        // ms per turn until onReceiveLocation cancels it.
        refreshAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setRepeatCount(-1);
        refreshAnimation.setDuration(800);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        int hSpacing = ViewUtils.getPixelSize(this, getResources().getDimension(R.dimen.px_20));
        int vSpacing = ViewUtils.getPixelSize(this, getResources().getDimension(R.dimen.px_20));
        resultLayout.setHorizontalSpacing(hSpacing);
        resultLayout.setVerticalSpacing(vSpacing);
        // Single selection has no label area, because there is nothing to collect. Multi selection
        // adds a save action item, and that item's click runs returnResult.
        if (maxSelect == 1) {
            this.findViewById(R.id.btn_expand).setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
        } else {
            super.setActionbarItem1IconResource(R.drawable.ic_save);
            this.findViewById(R.id.btn_expand).setOnClickListener(this);
        }
        ViewUtils.adaptLayout((ViewGroup) findViewById(R.id.root));
        //统计
        if (!TextUtils.isEmpty(PrefsUtil.getString(this, "city", ""))) {
            PrefsUtil.getString(this, "city", "");
            eventTracker.trackEvent(this,"jzd_current_region");
            eventTracker.trackEvent(this,"work_current_region");
        }
    }

    private void initLocation() {

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式

        option.setCoorType("gcj02");// 坐标类型 gcj02

        option.setScanSpan(60000);// 定位请求间隔 60000ms

        // Asks for address fields with the fix, so that onReceiveLocation can read the city name.
        option.setIsNeedAddress(true);

        locationClient = new LocationClient(this);

        locationClient.registerLocationListener(this); // 注册监听函数

        locationClient.setLocOption(option);


    }

    private void initCityViews() {
        this.otherCityGrid = (ExpandableListView) findViewById(R.id.other_city_grid);
        // The header holds the location row and the city grid, and it is added to the expandable
        // list before setAdapter is called below.
        headView = LayoutInflater.from(this).inflate(R.layout.filter_city_headview, null);
        ViewUtils.adaptLayout((ViewGroup) headView.findViewById(R.id.subroot));
        this.otherCityGrid.addHeaderView(headView);
        this.searchListView = (ListView) findViewById(R.id.search_city_view);
        View locationView = headView.findViewById(R.id.location_city);//当前位置所在地
        locationCityView = (TextView) headView.findViewById(R.id.city);
        String city = PrefsUtil.getString(this,"city","全国");
        // Drops the last character when the name contains "市", so "北京市" (length 3) is shown as
        // "北京".
        String city2 = city.contains("市")?city.substring(0,city.length() - 1):city;
        this.locationCityView.setText(city2);
        locationView.setOnClickListener(new LocationClickListener(this));
        this.searchAdapter = new CityListAdapter(this);
        this.searchListView.setAdapter(this.searchAdapter);
        this.searchListView.setOnItemClickListener(new CityItemClickListener(this));
        this.searchEdit = (EditTextSearch) findViewById(R.id.edit_search);
        this.searchEdit.setSearchTextListener(new SearchTextListener(this));
        this.cityGrid = ((SingleFlowView) this.headView.findViewById(R.id.city_grid));
        this.cityGrid.setTextSize( getResources().getDimension(R.dimen.px_42));
        this.cityGrid.setItemDimensions(90, 220, 20, 40, 40);
        this.cityGrid.setMultiSelect(false);
        // In single mode the nationwide label starts pre-selected with the pressed background; in
        // multi mode the selector drawables show the checked state.
        if (maxSelect == 1) {/*单选*/
            cityGrid.setItemBackground(R.drawable.txt_flowview_normal);
            cityGrid.setItemTextColors(getResources().getColorStateList(R.color.c_404040));
            nationwideLabel = "全国";
            this.cityGrid.addSelectedItem(R.drawable.txt_flowview_press, nationwideLabel);
        } else {/*多选*/
            this.cityGrid.setItemTextColor(getResources().getColor(R.color.flower_color_selector));
            this.cityGrid.setItemBackground(R.drawable.txt_flowview_selector);
            String[] labels = { "全国" };
            this.cityGrid.addSelectedItems(R.drawable.txt_flowview_press, labels);
        }
        this.cityGrid.setOnItemClickListener(new FlowItemClickListener(this));
        this.cityGrid.setExpandable(true);
        // Uses the cached city names when there are any, so the network request runs only when the
        // cache is empty.
        this.cachedCities = ((CepinApplication) getApplication()).getCachedCities();
        if (this.cachedCities.isEmpty()) {
            loadCities();
        } else {
            this.cityGrid.setItems(this.cachedCities);
        }
        this.regionAdapter = new RegionExpandableAdapter(this);
        otherCityGrid.setGroupIndicator(null);
        this.otherCityGrid.setAdapter(this.regionAdapter);
        this.otherCityGrid.setOnChildClickListener(new ChildClickListener(this));
        // Fills provinces and cityGroups off the UI thread and then hands them to regionAdapter.
        new LoadRegionsTask().execute();
    }

            
    // Sends a typed request whose response is a ReturnDataList of Region; RegionResponseListener
    // receives the result.
    private void loadCities() {
        TypedRequest request = new TypedRequest(ReturnDataList.class, Region.class);
        VolleyHelper.send(new RegionResponseListener(this, FiltrateRegionActivity.this, 0, request), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the Checked rows every time the screen becomes visible, so the grid and labels
        // match the database.
        refreshSelection();
    }

    @Override
    public void onClick(View view) {
        // Toggles the selected-label panel and flips the arrow between up and down.
        if (view.getId() == R.id.btn_expand) {
            if (seeResultView.getVisibility() == View.GONE) {
                seeResultView.setVisibility(View.VISIBLE);
                expandIndicator.setImageResource(R.drawable.ic_up_blue);
            } else {
                seeResultView.setVisibility(View.GONE);
                expandIndicator.setImageResource(R.drawable.ic_down_blue);
            }
        }
    }


    // Reports whether any level-3 row lies under the given path. For code P the pattern is "P.%",
    // and the second condition excludes P itself.
    private boolean hasChildRegions(String pathCode) {

        String whereCluase = "PathCode like ? and PathCode<> ? and Level=?";

        String[] whereparams = { new StringBuilder(String.valueOf(pathCode)).append(".%").toString(), pathCode, "3" };

        List<Region> list = this.regionDao2.query(whereCluase, whereparams, null, null);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    // Returns the rows at levels 3, 2 or 0 whose Checked column is "1"; this query is the single
    // source of the current selection.
    final List<Region> queryCheckedRegions() {

        String whereCluase = "(Level=? or Level=?  or Level=? ) and Checked=?";

        String[] whereparams = { "3", "2", "0", "1" };

        return this.regionDao2.query(whereCluase, whereparams, null, null);

    }

    // Persists the flag by matching PathCode; a null path code is matched as the text "null".
    private void checkRegion(Region region) {
        region.setChecked(true);
        this.regionDao2.update(region, "PathCode = ?", new String[] { new StringBuilder(String.valueOf(region.getPathCode())).toString() });
    }

    // Clears the flag on every row that is checked now, so the next visit starts with no
    // selection.
    private void resetCheckedRegions() {
        this.regionDao2.clearChecked(queryCheckedRegions());
    }

    // Updates the adapter before writing to the database, so the expandable list drops the tick as
    // well.
    private void uncheckRegion(Region region) {
        if (region != null) {
            region.setChecked(false);
            if (this.regionAdapter != null) {
                this.regionAdapter.updateRegion(region);
            }
            this.regionDao2.update(region, "PathCode = ?", new String[] { new StringBuilder(String.valueOf(region.getPathCode())).toString() });
        }
    }

    @Override
    public void onActionbarItem1Click(View item) {
        super.onActionbarItem1Click(item);
        returnResult();
    }

    // Joins the checked rows, skipping "全国". With 全国, 广州 (code A) and 深圳 (code B) checked, it
    // returns "广州,深圳" and "A,B"; a comma is added only after something has been appended. The
    // query must run before resetCheckedRegions, or the result would be empty.
    final void returnResult() {
        StringBuffer regionNames = new StringBuffer();
        StringBuffer regionKeys = new StringBuffer();
        List<Region> regionList = queryCheckedRegions();
        if (regionList != null){
            for (int i = 0; i < regionList.size();i ++){
                Region curRegion = regionList.get(i);
                if (!TextUtils.equals(curRegion.getRegionName(), "全国")){
                    if (regionNames.length() > 0){
                        regionNames.append(",");
                        regionKeys.append(",");
                    }
                    regionNames.append(curRegion.getRegionName());
                    regionKeys.append(curRegion.getPathCode());
                }
            }
        }

        resetCheckedRegions();

        Intent intent = new Intent();
        intent.putExtra("regionName", regionNames.toString());
        intent.putExtra("regionKey", regionKeys.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears the stored selection and finishes without calling setResult, so the caller
        // receives RESULT_CANCELED.
        resetCheckedRegions();
        finish();
    }

    // Single mode highlights the first checked region. Multi mode highlights all of them, or "全国"
    // when none is checked. The counter reads "已选2/3" for two checked with a limit of 3. The
    // labels are rebuilt from scratch, and each label unchecks its own region when tapped.
    final void refreshSelection() {

        List<Region> checks = queryCheckedRegions();
        if (this.maxSelect == 1 && !checks.isEmpty()) {
            this.selectedRegion = checks.get(0);
            this.cityGrid.setSelectedText(((Region) checks.get(0)).getRegionName());
        }else if (this.maxSelect > 1 && (!checks.isEmpty())) {
            String[] selectedTexts = new String[checks.size()];
            int index = 0;
            for (Region region : checks) {
                selectedTexts[(index++)] = region.getRegionName();
            }
            this.cityGrid.setSelectedTexts(selectedTexts);
        }
        if (this.maxSelect > 1 && (checks.isEmpty() ||checks == null)) {
            String [] labels = {"全国"};
            this.cityGrid.setSelectedTexts(labels);
        }
        this.selectedCountView.setText("已选" + checks.size() + "/" + this.maxSelect);

        this.resultLayout.removeAllViews();
        if ((this.regionAdapter != null ) && (this.maxSelect > 1)) {
            this.regionAdapter.setCheckedRegions(checks);
        }
        for (Region region : checks){
            View labelItem = getLayoutInflater().inflate(R.layout.label_item, null);
            labelItem.setOnClickListener(new RegionClickListener(region));
            ViewUtils.adaptLayout((ViewGroup) labelItem.findViewById(R.id.root));
            TextView textView = (TextView) labelItem.findViewById(R.id.textview);
            textView.setText(region.getRegionName());
            this.resultLayout.addView(labelItem);
        }

    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stops the refresh spinner whether or not a city was found.
        this.refreshAnimation.cancel();
        String cityString = location.getCity();
        if (TextUtils.isEmpty(cityString)) {
            showToast("未搜索到你当前的位置");
        } else {
             if (cityString.contains("市")) {
                cityString = cityString.substring(0, cityString.length() - 1);
             }
            if (this.locationCityView != null) {
                this.locationCityView.setText(cityString);
            }
            // Saved so that the next onCreate shows this city and fires the statistics events.
            PrefsUtil.putString(this,"city",cityString);
        }
    }

    // doInBackground adds one city list to cityGroups for each province, in the sorted province
    // order. Index i of cityGroups therefore belongs to provinces index i, which is the pairing
    // setGroups and setChildren receive in onPostExecute on the UI thread.
    class LoadRegionsTask extends AsyncTask<Void, Object, Void> {

        @Override
        protected  void onPostExecute(Void aVoid){
            super.onPostExecute(aVoid);
            regionAdapter.setGroups(provinces);
            regionAdapter.setChildren(cityGroups);
            regionAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... v) {
            regionDao = new RegionDao(FiltrateRegionActivity.this);

            provinces = regionDao.query("Level=? order by SortNumber", new String[] { "2" }, null, null);

            // With no provinces, cityGroups stays empty and the adapter gets an empty or null
            // group list.
            if (provinces == null || provinces.isEmpty()) {
                return null;
            }
            for (Region province : provinces) {
                // The pinyin is stored on each region because PinyinComparator sorts by it.
                province.setPinying(PinyinUtils.toPinyin(province.getRegionName()));

            }

            // Collections.sort is stable, so provinces with equal pinyin keep their SortNumber
            // order from the query.
            Collections.sort(provinces, new PinyinComparator());

            for (Region province : provinces) {
                // Selects the level-3 rows whose path begins with the province code followed by a
                // dot.
                ArrayList<Region> cities = regionDao.query("Level= ? and PathCode like ?",
                        new String[] { "3", new StringBuilder(String.valueOf(province.getPathCode())).append(".%").toString() },
                        null,
                        null);
                for (Region city : cities) {
                    city.setPinying(PinyinUtils.toPinyin(city.getRegionName()));
                }
                Collections.sort(cities, new PinyinComparator());
                cityGroups.add(cities);
            }
            return null;
        }

    }

    // Bound to one selected-region label; a tap removes that region from the selection and
    // redraws.
    private class RegionClickListener implements View.OnClickListener {

        private Region region;

        private RegionClickListener(Region region) {
            this.region = region;
        }

        @Override
        public void onClick(View view) {
            uncheckRegion(this.region);
            refreshSelection();
        }
    }


    // For "热门城市" it lists every row with a nonzero Hot value; any other region lists its level-3
    // descendants by SortNumber. With no currentRegion it returns null, and onPostExecute then
    // leaves the adapter untouched.
    private class CityListTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            return loadCityList(params);
        }

        protected Object loadCityList(String... params) {
            List<Region> list = null;

            if (currentRegion != null) {

                if (TextUtils.equals(currentRegion.getRegionName(), "热门城市")) {

                    String whereCluase = "Hot<> ?";
                    String[] whereparams = { "0" };

                    // The cast makes Hot sort numerically, so "9" comes before "10".
                    list = regionDao2.query(whereCluase, whereparams, " CAST(Hot AS INTEGER) asc ", null);
                } else {
                    String extPathCode = currentRegion.getPathCode();

                    String whereCluase = "PathCode like ? and PathCode<> ? and Level=?";
                    String[] whereParams = { new StringBuilder(String.valueOf(extPathCode)).append(".%").toString(), extPathCode, "3" };

                    list = regionDao2.query(whereCluase, whereParams, " SortNumber asc ", null);
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                List<Region> list = (List<Region>) result;
                cityAdapter.setData(list);
            }
        }
    }
}
