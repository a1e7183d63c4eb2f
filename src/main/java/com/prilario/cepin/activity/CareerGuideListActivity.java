/*
 * Lists career-guide articles with pull-to-refresh and automatic paging, and opens the tapped
 * article in CareerGuideDetailsActivity. onRefresh resets to page 1 and marks the operation as
 * REFRESH, while reaching the last visible item advances the page and marks LOAD. Both paths go
 * through loadCareerGuides. The title is chosen from the "intent_type" extra, and the helper
 * around the inner ListView routes retries back to retryLoad.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CareerGuideAdapter;
import com.prilario.cepin.enums.CareerGuideType;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.model.CareerGuideGeoBin;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class CareerGuideListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListViewHelper.RefreshCallback {
    CareerGuideAdapter adapter;
    PullToRefreshListView listView;
    PullToRefreshListViewHelper refreshHelper;

    /**
     * Page numbers start at 1; for example, two last-item events after the first load request
     * pages 2 and 3.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Records whether the latest request replaces the list or extends it.
     */
    Operate operate = Operate.REFRESH;
    String type;
    /**
     * Read from preferences with an empty default.
     */
    String userUuid;

    private void loadCareerGuides(int pageIndex, int pageSize) {
        ResponseListener spec = new ResponseListener(ReturnDataList.class, CareerGuideGeoBin.class);
        RequestManager.addRequest(new LoadCareerGuidesRequest(this, this, 1, spec, pageIndex, pageSize), this);
    }

    /**
     * An unknown or empty type keeps the default title; each known type maps to one title string.
     */
    private void readType() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("intent_type");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(CareerGuideType.ZYXZ.getType())) {
                    super.setTitleResource(R.string.choice_career);
                } else if (type.equals(CareerGuideType.MSJQ.getType())) {
                    super.setTitleResource(R.string.interviewing_skills);
                } else if (type.equals(CareerGuideType.NLTS.getType())) {
                    super.setTitleResource(R.string.ability_up);
                } else if (type.equals(CareerGuideType.ZCBG.getType())) {
                    super.setTitleResource(R.string.gossip);
                } else if (type.equals(CareerGuideType.ZWRZ.getType())) {
                    super.setTitleResource(R.string.know_own);
                }
            }
        }
    }

    private void initViews() {
        adapter = new CareerGuideAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Over-scroll is turned off so only the normal pull gesture triggers a refresh.
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // The helper wraps the inner ListView rather than the pull-to-refresh wrapper.
        refreshHelper = new PullToRefreshListViewHelper(this, listView.getRefreshableView());
        refreshHelper.setRefreshCallback(this);
    }

    @Override
    public void retryLoad() {
        // Retries are delegated to the helper's reload.
        refreshHelper.reload();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // A refresh restarts from page 1 however far paging has gone.
        pageIndex = 1;
        operate = Operate.REFRESH;
        loadCareerGuides(pageIndex, pageSize);
    }

    @Override
    public void onLastItemVisible() {
        // Each time the last row becomes visible, the next page is requested.
        pageIndex++;
        operate = Operate.LOAD;
        loadCareerGuides(pageIndex, pageSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_career_guide_list);
        userUuid = PrefsUtils.getString(this, "uuid", "");
        readType();
        initViews();
        loadCareerGuides(pageIndex, pageSize);
        LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.rl_title));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll((Object) this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CareerGuideGeoBin bin = (CareerGuideGeoBin) adapterView.getItemAtPosition(i);
        if (bin != null) {
            Intent intent = new Intent(this, CareerGuideDetailsActivity.class);
            // Passed under "intent_bin", the key the details screen reads.
            intent.putExtra("intent_bin", bin);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
