/*
 * Shows a paged list of recommended positions in a pull-to-refresh list with a load-more footer.
 * onResume clears the list and requests page 1, but only while the host TRecommendActivity reports
 * this fragment type as current. onLoadMore advances the page and requests the next one. Requests
 * are queued through RequestManager with callback objects that receive this fragment and are
 * tagged with it. Those callbacks can call the public empty-state methods and deleteWorks. A
 * broadcast receiver for the post-collect action is registered in onCreateView and unregistered in
 * onDestroy.
 */
package com.prilario.cepin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TPostDetailsActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.adapter.RecommendWorkAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.model.RecommendWork;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.LoadMoreFooter.LoadMoreListener;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class FragmentRecommendWork extends TFragment implements
		OnItemClickListener, ResultListener, LoadMoreListener,
		PullToRefreshBase.a {
	private PullToRefreshListView listView = null;
	RecommendWorkAdapter adapter;
	LoadMoreFooter listHelper = null;
	/**
	 * Page numbering starts at 1; onResume resets it and onLoadMore increments it.
	 */
	int page = 1;
	int pageSize = 10;

	private boolean hasMore = false;

	/**
	 * Read by loadPage to decide whether to show the loading dialog, and cleared in
	 * onActivityCreated.
	 */
	boolean loading;

	public View emptyView;

	private Button reloadButton;

	private View rootView;

	private BroadcastReceiver postReceiver = new RecommendWorkReceiver(this);;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Paired with the unregister in onDestroy, so the receiver is active from view creation
		// until the fragment is destroyed.
		registerPostReceiver();
		rootView = inflater.inflate(
				R.layout.activity_pulltorefresh_listview_recommend, null);
		rootView.findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
		LayoutUtils.adaptLayout((ViewGroup) rootView.findViewById(R.id.actionbar));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		emptyView = getView().findViewById(R.id.empty_view);

		LayoutUtils.adaptLayout((ViewGroup) getView().findViewById(R.id.empty_view));
		reloadButton = ((Button) getView().findViewById(R.id.btn_empty_reload));
		ImageView imageView = (ImageView) getView().findViewById(
				R.id.empty_icon);
		imageView.setImageResource(R.drawable.null_info);

		TextView textView = (TextView) getView().findViewById(R.id.empty_text);
		textView.setText("目前还没有职位推荐，简历完善度越高获取的职位越精准");

		loading = false;

		adapter = new RecommendWorkAdapter(getActivity());
		adapter.setListener(this);
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.pull_refresh_list);
		listView.a(Mode.DISABLED);
		listView.b(false);
		listView.a((PullToRefreshBase.a) this);
		listView.a((OnItemClickListener) this);
		listView.a(adapter);
		listView.a(emptyView);
		((ListView) listView.f()).setDivider(null);
		((ListView) listView.f())
				.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
		// The footer is attached to the inner ListView and calls back onLoadMore on this fragment.
		listHelper = new LoadMoreFooter(getActivity(),
				(ListView) listView.f());
		listHelper.setLoadMoreListener(this);
		listHelper.init();

		// With no arguments the fragment runs standalone, with its own action bar and menu icon;
		// with any arguments it hides the action bar that onCreateView made visible.
		if (this.getArguments() == null) {
			setupActionBar(rootView, "职位推荐", true, false, false, null, null, null);
			leftButton.setBackgroundResource(R.drawable.android_ic_menu);
		} else {
			rootView.findViewById(R.id.actionbar).setVisibility(View.GONE);
		}
	}

	private void registerPostReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prilario.cepin.post_collect");
		getActivity().registerReceiver(postReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(postReceiver);
	}

	private void showReloadButton() {
		Button button = (Button) getView().findViewById(R.id.btn_empty_reload);
		button.setText("重新加载");
		button.setVisibility(View.VISIBLE);
		// Clicks go to ReloadClickListener through ThrottledClickListener.
		button.setOnClickListener(new ThrottledClickListener(new ReloadClickListener(
				this)));
	}

	public void showEmptyState(String emptyText, int iconResId,
			boolean enableSwipeRefresh) {
		setEmptyText(emptyText);
		setEmptyIcon(iconResId);
		// When the flag is false, the button is hidden but still gets a search click handler.
		if (enableSwipeRefresh) {
			showReloadButton();
		} else {
			Button btn = (Button) getView().findViewById(R.id.btn_empty_reload);
			btn.setVisibility(View.GONE);
			btn.setOnClickListener(new ThrottledClickListener(new SearchClickListener(
					this)));
		}
	}

	public void hideEmptyState() {
		setEmptyText("");
		// Passes a colour resource as the icon so the empty icon shows nothing.
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int resId) {
		ImageView imageView = (ImageView) getView()
				.findViewById(R.id.empty_icon);
		imageView.setImageResource(resId);
	}

	public void setEmptyText(String emptyText) {
		TextView textView = (TextView) getView().findViewById(R.id.empty_text);
		textView.setText(emptyText);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host activity must be a TRecommendActivity, or this cast throws. Items are cleared
		// and page reset before the request, so the list is rebuilt from page 1.
		if (((TRecommendActivity) getActivity()).currentFragment instanceof FragmentRecommendWork) {
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
			page = 1;
			loadPage(1, pageSize);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDataRefresh() {

	}

	@Override
	public void onResult(Object result) {

	}

	@Override
	public void onRefresh() {
		// Only resets the footer; no new request is made here.
		listHelper.reset();
	}

	@Override
	public void onLoadMore() {
		// After the first load page is 1, so the next call requests page 2 with 10 items.
		page++;
		loadPage(page, pageSize);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		new MobclickTracker().onEvent(getActivity(), "btn_post_item_click");
		// The clicked row's RecommendWork supplies the position id, employ type and customer id
		// that TPostDetailsActivity reads as extras.
		RecommendWork recommendWork = (RecommendWork) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), TPostDetailsActivity.class);
		intent.putExtra("postId", recommendWork.getPositionId());
		intent.putExtra("positionType", recommendWork.getEmployType());
		intent.putExtra("companyId", recommendWork.getCustomerId());
		startActivity(intent);
	}

	void loadPage(int currentPage, int pageSize) {
		// The dialog appears only for a load into an empty list that is not already loading, so
		// load-more pages show no dialog.
		if (adapter.getCount() == 0 && !loading) {
			showLoading(getActivity(), "正在加载...");
		}

		ResponseListener typedRequest = new ResponseListener(
				ReturnDataList.class, RecommendWork.class);
		// Request code 0 marks a list load, and passing this fragment tags the request with it.
		RequestManager.addRequest(new RecommendWorkRequestCallback(this,
				getActivity(), 0, typedRequest, currentPage, pageSize), this);
	}

	public void deleteWorks(List<RecommendWork> recommendWorks) {
		showLoading(getActivity(), "正在删除...");
		ResponseListener typedRequest = new ResponseListener(
				ReturnData.class, String.class);
		// Request code 1 marks a delete, with the works to delete handed to the callback.
		RequestManager.addRequest(new DeleteWorkRequestCallback(this,
				getActivity(), 1, typedRequest, recommendWorks), this);
	}

}
