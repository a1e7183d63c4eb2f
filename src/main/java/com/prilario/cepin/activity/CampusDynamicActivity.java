/*
 * Shows a paged, pull-to-refresh list of campus talk updates. Pulling down calls onRefresh, which
 * resets to page 1 with REFRESH; reaching the last row calls onLastItemVisible, which moves on one
 * page with LOAD. Both fetch through CampusDynamicRequest with a page size of 10. getCachedList
 * rebuilds a list from cached responses stored under the same URL and session. Tapping an item
 * opens CampusDetailActivity. Leaving by back clears a notification and broadcasts that campus
 * updates were viewed.
 */
package com.prilario.cepin.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CampusDynamicAdapter;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.inteface.DuplicateItemClickListener;
import com.prilario.cepin.model.CampusItem;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.utils.JsonListParser;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

public class CampusDynamicActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>, DuplicateItemClickListener<CampusItem>,
		PullToRefreshListViewHelper.RefreshCallback {
	
	PullToRefreshListView listView = null;
	CampusDynamicAdapter adapter;
	PullToRefreshListViewHelper listHelper = null;
	/**
	 * Pages are 1-based. Refresh resets to 1 and every load-more adds one, taken back when that page
	 * fails or comes empty, so the next load asks for it again.
	 */
	int page = 1;
	/**
	 * Every request, whether a refresh or a load-more, asks for this many items.
	 */
	int pageSize = 10;
	/**
	 * Records whether the latest request was a refresh or a load-more.
	 */
	Operate operate = Operate.REFRESH;
	/**
	 * Read from preferences and set to "" when no uuid is stored.
	 */
	String userUuid;
	
	private void loadDynamics(int page, int pageSize) {
		ResponseListener spec = new ResponseListener(ReturnDataList.class, CampusItem.class);
		RequestManager.add(new CampusDynamicRequest(this, this, 0, spec, page, pageSize), this);
	}
	
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		// The helper wraps the inner ListView, and refresh() goes through it instead of loading
		// directly.
		listHelper = new PullToRefreshListViewHelper(this, listView.getRefreshableView());
		listHelper.setRefreshCallback(this);
		adapter = new CampusDynamicAdapter(this);
		adapter.setItemClickListener(this);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Looks up cached strings keyed by the update-list URL and the current session. It parses them
	 * with the same ReturnDataList/CampusItem spec the live requests use, so cached and fresh
	 * items come out in the same shape.
	 */
	final List<CampusItem> getCachedList() {
		UserInfo session = SessionManager.getInstance().getSession(this);
		String cacheKey = ApiUrls.getCampusDynamicUrl();
		ArrayList<String> dataList = CacheStore.getInstance(this).getCache(cacheKey, session);
		JsonListParser<CampusItem> parser = new JsonListParser<CampusItem>() ;
		ResponseListener spec = new ResponseListener(ReturnDataList.class, CampusItem.class);
		List<CampusItem> list = parser.parse(dataList, spec);
		return list;
	}
	
	@Override
	public void refresh() {
		listHelper.startRefresh();
	}
	
	@Override
	public void onItemClick(View v, CampusItem item) {
		if (item != null) {
			Intent intent = new Intent(this, CampusDetailActivity.class);
			// Same extra keys that CampusDetailActivity.onCreate reads.
			intent.putExtra("campus", item.getFairId());
			intent.putExtra("campus.title", item.getFairName());
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// After three load-mores page is 4; pulling down starts again at 1.
		page = 1;
		operate = Operate.REFRESH;
		loadDynamics(page, pageSize);
	}

	@Override
	public void onLastItemVisible() {
		// The page is raised before the request, so the first load-more asks for page 2.
		page++;
		operate = Operate.LOAD;
		loadDynamics(page, pageSize);
	}
	
	@Override
	public void onBackPressed() {
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		// Clears the notification with id 65536, then broadcasts intent.dynamic.look carrying the
		// campus sign before leaving.
		notificationManager.cancel(65536);
		Intent intent = new Intent("intent.dynamic.look");
		intent.putExtra("dynamic.unique.sign", DynamicType.CAMPUS.getSign());
		this.sendBroadcast(intent);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_campus_dynamic);
		super.setTitleRes(R.string.campus);
		userUuid = PrefsUtils.getString(this, "uuid", "");
		initViews();
		// The first load asks for page 1 with the default operate, REFRESH.
		loadDynamics(page, pageSize);
		LayoutUtils.adaptViews((ViewGroup)findViewById(R.id.rl_title));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending requests tagged with this activity.
		RequestManager.cancelAll(this);
	}

}
