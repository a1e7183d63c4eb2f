/*
 * Lists company and job dynamics in a pull-to-refresh list, paging by pageIndex and pageSize.
 * Pulling down sets operate to REFRESH and goes back to page 1. Reaching the last item sets LOAD
 * and advances the page, and both paths queue the same list request. Clicking a company dynamic
 * opens its company screen, and clicking a post opens PostDetailActivity; leaving with back
 * cancels a notification and sends a broadcast.
 */
package com.prilario.cepin.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.DynamicAdapter;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.inteface.OnItemViewClickListener;
import com.prilario.cepin.model.CompanyDynamic;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.utils.JsonListParser;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

public class PostDynamicActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener,OnItemViewClickListener,PullToRefreshListViewHelper.RefreshCallback {
	DynamicAdapter adapter = null;
	PullToRefreshListView listView = null;
	/**
	 * The first page is 1. onRefresh puts it back to 1, and onLastItemVisible increments it.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	PullToRefreshListViewHelper refreshHelper;
	/**
	 * Records whether the current request is a refresh or a load of the next page.
	 */
	Operate operate = Operate.REFRESH;
	String uuid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_post_dynamic);
		setTitleText(R.string.work_dynamic);
		uuid = PrefsUtils.getString(this,"uuid","");
		adapter = new DynamicAdapter(this);
		adapter.setOnItemViewClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		 listView.setPullToRefreshOverScrollEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnRefreshListener(this);
		// The helper wraps the inner ListView and calls back onRefreshRequest, which starts
		// refreshing.
		refreshHelper = new PullToRefreshListViewHelper(this, (ListView)listView.getRefreshableView());
		refreshHelper.setRefreshCallback(this);
		LayoutUtils.scaleViewGroup((ViewGroup)findViewById(R.id.rl_title));
		loadDynamics(pageIndex, pageSize);
	}

	private void loadDynamics(int index, int size) {
		ResponseListener responseType = new ResponseListener(ReturnDataList.class,
				CompanyDynamic.class);
		// Expects a ReturnDataList of CompanyDynamic, and tags the request with this activity so
		// onDestroy can cancel it.
		RequestManager.addRequest(new DynamicListRequest(this, this, 1, responseType), this);
	}
	
	// dynamics stored from earlier responses for the current user
	final List<CompanyDynamic> getCachedDynamics(){
		// Stored responses are looked up by the job dynamic URL and the current user session. They
		// are then parsed with the same list type that a live request uses.
		ArrayList<String> list = CacheStore.getInstance(PostDynamicActivity.this).getCachedResponses(ApiUrls.getJobDynamicUrl(), SessionManager.getInstance().getUserSession(this));
		return new JsonListParser<CompanyDynamic>().parse(list, new ResponseListener(ReturnDataList.class,CompanyDynamic.class));
	}

	@Override
	public void onItemViewClick(View view,Object obj) {
		if (obj instanceof CompanyDynamic) {
			CompanyDynamic company = (CompanyDynamic) obj;
			Intent intent = new Intent(this,
					CompanyDetailActivity.class);
			intent.putExtra("company_id", company.getCustomerId());
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
		// Objects of neither type are ignored.
		if (obj instanceof Post) {
			Post post = (Post)obj;
			Intent intent = new Intent(this, PostDetailActivity.class);
			intent.putExtra("post_id", post.getPositionId());
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		operate = Operate.REFRESH;
		pageIndex = 1;
		loadDynamics(pageIndex, pageSize);
	}

	@Override
	public void onLastItemVisible() {
		operate = Operate.LOAD;
		// Each call asks for the next page; after the first load, for example, the page goes from
		// 1 to 2.
		pageIndex++;
		loadDynamics(pageIndex, pageSize);
	}
	
	@Override
	public void onBackPressed() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears notification 65536, then broadcasts the JOB dynamic sign under the action
		// intent.dynamic.look so receivers learn which dynamic type was viewed.
		notificationManager.cancel(65536);
		Intent intent = new Intent("intent.dynamic.look");
		intent.putExtra("dynamic.unique.sign", DynamicType.JOB.getSign());
		sendBroadcast(intent);
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
	}

	@Override
	public void onRefreshRequest() {
		refreshHelper.startRefreshing();
	}
}
