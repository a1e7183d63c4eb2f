/*
 * Shows the assessment list in a pull-to-refresh view and lets the user share an assessment or
 * start its test in a web page. A pull-down resets to page 1 with REFRESH. Reaching the last row
 * asks the helper to load more, whose callback onLoadMore moves to the next page with LOAD.
 * operate records which of the two kinds the pending request is. Pressing back cancels a
 * notification and sends a broadcast.
 */
package com.prilario.cepin.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CepinCenterAdapter;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.model.Assessment;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.utils.JsonListParser;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles list taps, last-row and pull events, adapter actions and the helper's
 * load-more callback itself.
 */
public class CepinCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>, CepinCenterAdapter.OnAdapterActionListener, PullToRefreshListViewHelper.RefreshCallback {

	PullToRefreshListView refreshListView;

	/**
	 * Adapter
	 */
	CepinCenterAdapter adapter;
	/**
	 * 上拉刷新Helper对象
	 */
	PullToRefreshListViewHelper refreshHelper;

	/** 页索引 */
	int pageIndex = 1;

	/** 页大小 */
	int pageSize = 500;

	// 加载操作（刷新或加载更多）
	Operate operate = Operate.REFRESH;

	private void loadAssessments(final int pageIndex, final int pageSize) {
		ResponseListener typeSpec = new ResponseListener(ReturnDataList.class, Assessment.class);
		// The request is tagged with this activity, so onDestroy cancels it if it is still
		// pending.
		RequestManager.addRequest(new AssessmentListRequest(this, this, 0, typeSpec, pageIndex, pageSize), this);
	}

	/** 获得硬盘缓存数据 **/
	final List<Assessment> loadCachedAssessments() {
		// 从文件中获取缓存的测评列表
		ArrayList<String> cacheJson = CacheStore.getInstance(CepinCenterActivity.this).get(ApiUrls.getAssessmentListUrl(),
				SessionManager.getInstance().getUserId(CepinCenterActivity.this));
		// Cached JSON strings are stored under the list URL and the current user id, and are
		// parsed with the same type spec as the live request.
		return new JsonListParser<Assessment>().parse(cacheJson, new ResponseListener(ReturnDataList.class, Assessment.class));
	}

	@Override
	public void onLastItemVisible() {
		// The helper's callback is this activity, as set in onCreate, so loading more ends in
		// onLoadMore.
		refreshHelper.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is reset to 1 whatever page was loaded last.
		pageIndex = 1;
		operate = Operate.REFRESH;
		loadAssessments(pageIndex, pageSize);
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the request: after page 1 the next request asks for page
		// 2.
		pageIndex++;
		operate = Operate.LOAD;
		loadAssessments(pageIndex, pageSize);
	}

	@Override
	public void onPreview(Assessment assessment) {
	}

	@Override
	public void onDetail(Assessment assessment) {
	}

	@Override
	public void onShare(Assessment assessment) {
		// Adapter actions can pass null, in which case nothing is shared.
		if (assessment != null) {
			ShareHelper.share(this, assessment.getIntroduction(), assessment.getTitle(), assessment.getExamUrl(), assessment.getImgFilePath(),
					new AssessmentShareListener(this));
		}
	}

	@Override
	public void onStartTest(Assessment assessment) {
		if (assessment != null) {
			LogUtils.debug("DEBUG", "url =====================" + assessment.getExamUrl());
			Intent intent = new Intent(this, TBWebActivity.class);
			intent.putExtra("INTENT_DATA", assessment.getExamUrl());
			intent.putExtra("INTENT_TITLE", assessment.getTitle());
			// The whole assessment object is passed as an extra next to its URL and title.
			intent.putExtra("INTENT_SHOW_SHARE", assessment);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// 返回时取消测评中心的通知，并发出广播
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(65536);
		Intent intent = new Intent("intent.dynamic.look");
		// The receiver tells the source of the broadcast by the CEPIN_CENTER sign.
		intent.putExtra("dynamic.unique.sign", DynamicType.CEPIN_CENTER.getSign());
		sendBroadcast(intent);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_cepin_center);
		adapter = new CepinCenterAdapter(this);
		adapter.setOnAdapterActionListener(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshListView.setPullToRefreshOverScrollEnabled(false);
		refreshListView.setOnLastItemVisibleListener(this);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemClickListener(this);
		// The adapter is attached before the first request, so the list exists while loading.
		refreshListView.setAdapter(adapter);

		
		// The helper wraps the inner ListView of the pull-to-refresh widget.
		refreshHelper = new PullToRefreshListViewHelper(this, refreshListView.getRefreshableView());
		refreshHelper.setRefreshCallback(this);

		// The first load uses the initial page 1.
		loadAssessments(pageIndex, pageSize);
		LayoutUtils.setupViews((ViewGroup)findViewById(R.id.rl_title));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
