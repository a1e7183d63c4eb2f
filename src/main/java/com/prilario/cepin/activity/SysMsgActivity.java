/*
 * Lists system messages in a pull-to-refresh list that is fetched page by page. Pulling down sets
 * pageIndex to 1 with operate REFRESH, and reaching the last item raises pageIndex with operate
 * LOAD; both then call requestPage, which queues a MessageLoadCallback built with this activity
 * and the page numbers. Tapping an item opens SysMsgDetailActivity with that Message as an extra.
 * Pressing back clears a notification and broadcasts that system messages were seen, and onDestroy
 * cancels requests tagged with this activity. loadCachedMessages parses the cached message-list
 * responses stored under the session key.
 */
package com.prilario.cepin.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.MessageAdapter;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.utils.JsonListParser;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.CepinAuthRequestUrl;
import com.prilario.cepin.volley.cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

/**系TA消息*/
public class SysMsgActivity extends BaseActivity implements AdapterView.OnItemClickListener, 
															PullToRefreshBase.OnLastItemVisibleListener, 
															PullToRefreshBase.OnRefreshListener<ListView>, 
															PullToRefreshListViewHelper.RefreshCallback {
	MessageAdapter adapter;
	PullToRefreshListView listView = null;
	PullToRefreshListViewHelper refreshHelper;
	/**
	 * One-based page number; it starts at 1 so the request in onCreate fetches the first page.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Assigned together with pageIndex before each request, so both fields describe the same
	 * fetch.
	 */
	Operate operate = Operate.REFRESH; 
	
	private void requestPage(int pageIndex, int pageSize) {
		ResponseListener resultTypeSpec = new ResponseListener(ReturnDataList.class, Message.class);
		RequestManager.addRequest(new MessageLoadCallback(this, this, 1, resultTypeSpec, pageIndex, pageSize), this);
	}
	
	final List<Message> loadCachedMessages() {
		ArrayList<String> cached = CacheStore.getInstance(this)
				.readCache(CepinAuthRequestUrl.getMessageListUrl(), SessionManager.getInstance().getKey(this));
		// Uses the same ReturnDataList/Message type spec as requestPage, so cached and fresh
		// responses are parsed the same way.
		return new JsonListParser<Message>().parse(cached, new ResponseListener(ReturnDataList.class, Message.class));
	}

	@Override
	public void onRefreshDone() {
		refreshHelper.refresh();		
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		operate = Operate.REFRESH;
		requestPage(pageIndex, pageSize);
	}

	@Override
	public void onLastItemVisible() {
		// Pre-increment requests the page after the last one shown: after the first load,
		// pageIndex goes from 1 to 2.
		++pageIndex;		
		operate = Operate.LOAD;
		requestPage(pageIndex, pageSize);
	}

	@Override
	public void onBackPressed() {
		NotificationManager mNotificationManager = 
				(NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE);
		// Cancels the notification posted under this fixed id.
		mNotificationManager.cancel(65536);
		
		// Receivers of "intent.dynamic.look" are told which kind of item was seen through the
		// SYS_MSG sign.
		Intent intent = new Intent("intent.dynamic.look");
		intent.putExtra("dynamic.unique.sign", DynamicType.SYS_MSG.getSign());
		sendBroadcast(intent);

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		super.setContentView(R.layout.activity_sys_msg);
		super.setTitleBarTextRes(R.string.sys_msg);
		adapter = new MessageAdapter(this);
		listView = (PullToRefreshListView) super.findViewById(R.id.pull_refresh_list);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// The helper works on the inner ListView returned by getRefreshableView, not on the
		// pull-to-refresh wrapper.
		refreshHelper = new PullToRefreshListViewHelper(this, listView.getRefreshableView());
		refreshHelper.setRefreshCallback(this);
		LayoutUtils.applyStyle((ViewGroup)findViewById(R.id.rl_title));
		// The first request relies on the defaults pageIndex 1 and operate REFRESH.
		requestPage(pageIndex, pageSize);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any outstanding request that was added with this activity as its tag.
		RequestManager.cancelAll(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Looks the item up through the parent, so the position is resolved against the list's own
		// items, including any header rows.
		Message msg = (Message) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, SysMsgDetailActivity.class);
		// The detail screen reads this back with getSerializableExtra under the same "message"
		// key.
		intent.putExtra("message", msg);
		startActivity(intent);
		super.overridePendingTransition(R.anim.right_in, R.anim.left_out);	
	}

}
