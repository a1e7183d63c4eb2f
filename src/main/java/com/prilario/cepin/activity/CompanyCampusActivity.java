/*
 * Lists campus presentations in a pull-to-refresh list, and opens the detail screen for a tapped
 * row. A pull-down reloads from page 1. Reaching the last row hands off to the helper, whose
 * callback onLoadMore requests the next page. operate records whether the pending request is a
 * refresh or a load.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CampusAdapter;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Campus;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 企业宣讲会
 * 
 * 
 */
public class CompanyCampusActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListViewHelper.RefreshCallback {

	CampusAdapter adapter;

	PullToRefreshListView listView = null;

	/**
	 * 上拉刷新Helper对象
	 */
	PullToRefreshListViewHelper refreshHelper = null;
	/** 企业id **/
	String companyId;

	/** 页索引 */
	int pageIndex = 1;

	/** 页大小 */
	private int pageSize = 10;

	// 加载操作（刷新或加载更多）
	Operate operate = Operate.REFRESH;

	private void loadCampuses(final int pageIndex, final int pageSize, final String companyIds) {
		ResponseListener typeSpec = new ResponseListener(ReturnDataList.class, Campus.class);
		// The request carries only the page index and size.
		RequestManager.addRequest(new CompanyCampusRequest(this, this, 1, typeSpec, pageIndex, pageSize), this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's item is cast to Campus, and its fair id is handed to the detail screen.
		Campus item = (Campus) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, CampusDetailActivity.class);
		intent.putExtra("campus", item.getFairId());
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_company_campus);
		super.setHeaderTitle("企业宣讲会");
		// Null when the extra is absent.
		companyId = getIntent().getStringExtra("company_id");
		adapter = new CampusAdapter(this);
		// 下拉刷新对象
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		// 下拉刷新管理器
		refreshHelper = new PullToRefreshListViewHelper(this, listView.getRefreshableView());
		refreshHelper.setRefreshCallback(this);
		// The adapter is set after the helper wraps the inner ListView, before the first request.
		listView.setAdapter(adapter);
		loadCampuses(pageIndex, pageSize, companyId);
		LayoutUtils.setupViews((ViewGroup)findViewById(R.id.rl_title));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging so a refresh replaces data from the first page.
		pageIndex = 1;
		operate = Operate.REFRESH;
		loadCampuses(pageIndex, pageSize, companyId);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so after page 1 the next request is page 2; a failed page
		// takes it back.
		pageIndex++;
		operate = Operate.LOAD;
		loadCampuses(pageIndex, pageSize, companyId);
	}

	@Override
	public void onLastItemVisible() {
		// Defers to the helper, whose callback is this activity's onLoadMore.
		refreshHelper.loadMore();
	}

}
