/*
 * Shows a paged list of evaluations in a pull-to-refresh list with a load-more footer. The flow is
 * the same as the recommendation list: onResume requests page 1, and onLoadMore asks for the
 * following pages. Responses go to ExamRequestCallback, which receives this fragment and can call
 * its empty-state methods. A receiver for the exam-unread action is registered once the activity
 * exists. onDestroy unregisters that receiver and cancels every request tagged with this fragment.
 */
package com.prilario.cepin.fragment;

import android.content.BroadcastReceiver;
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
import com.prilario.cepin.adapter.EvaluationAdapter;
import com.prilario.cepin.model.Evaluation;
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

public class InviteTestFragment extends TFragment implements
		OnItemClickListener, LoadMoreListener, PullToRefreshBase.a {
	PullToRefreshListView listView;
	EvaluationAdapter adapter;
	LoadMoreFooter listHelper = null;
	int page = 1;
	int pageSize = 10;

	private boolean hasMore = false;

	public View emptyView;

	private BroadcastReceiver examReceiver = new ExamReceiver(this);;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_pulltorefresh_listview, null);
		// This screen never shows its own action bar.
		contentView.findViewById(R.id.fragment_actionbar).setVisibility(View.GONE);
		LayoutUtils.adaptLayout((ViewGroup) contentView.findViewById(R.id.root));
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		emptyView = contentView.findViewById(R.id.empty_view);
		// The adapter stays null until this point, and onResume checks for that before loading.
		adapter = new EvaluationAdapter(getActivity());
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
		listView.b(false);
		listView.a(Mode.DISABLED);
		listView.a(adapter);
		listView.a(emptyView);
		((ListView) listView.f()).setDivider(null);
		((ListView) listView.f())
				.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
		listView.a((PullToRefreshBase.a) this);
		listHelper = new LoadMoreFooter(getActivity(),
				(ListView) listView.f());
		listHelper.setLoadMoreListener(this);
		listHelper.init();

		registerExamReceiver();
	}

	private void registerExamReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prilario.cepin.exam_unread");
		getActivity().registerReceiver(examReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Every resume restarts paging at page 1.
			page = 1;
			if (adapter.getCount() > 0) {
				adapter.getItems();
			}
			adapter.notifyDataSetChanged();
			page = 1;
			loadPage(page, pageSize);
		}
	}

	private void showReloadButton() {
		Button button = (Button) contentView.findViewById(R.id.btn_empty_reload);
		button.setVisibility(View.VISIBLE);
		button.setText("重新加载");
		button.setOnClickListener(new ThrottledClickListener(
				new ExamReloadClickListener(this)));
	}

	void showEmptyState(String emptyText, int iconResId,
			boolean enableSwipeRefresh) {
		setEmptyText(emptyText);
		setEmptyIcon(iconResId);
		// True gives a reload button; false gives a visible button with different text that opens
		// a search.
		if (enableSwipeRefresh) {
			showReloadButton();
		} else {
			Button btn = (Button) contentView.findViewById(R.id.btn_empty_reload);
			btn.setVisibility(View.VISIBLE);
			btn.setText("寻找好工作");
			btn.setOnClickListener(new ThrottledClickListener(
					new ExamSearchClickListener(this)));
		}
	}

	final void hideEmptyState() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	private void setEmptyIcon(int resId) {
		ImageView imageView = (ImageView) contentView.findViewById(R.id.empty_icon);
		imageView.setImageResource(resId);
	}

	private void setEmptyText(String emptyText) {
		TextView textView = (TextView) contentView.findViewById(R.id.empty_text);
		textView.setText(emptyText);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An IllegalArgumentException whose message says the receiver was not registered is
		// ignored, and any other one is printed.
		try {
			getActivity().unregisterReceiver(examReceiver);
		} catch (IllegalArgumentException e) {
			if (!e.getMessage().contains("Receiver not registered")) {
				e.printStackTrace();
			}
		}

		// Cancels the requests that loadPage tagged with this fragment.
		RequestManager.cancelRequests(InviteTestFragment.this);
	}

	@Override
	public void onDataRefresh() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onRefresh() {
		// Only resets the footer and sends no request.
		listHelper.reset();
	}

	@Override
	public void onLoadMore() {
		// Example: from page 1 this requests page 2 with pageSize 10.
		page++;
		loadPage(page, pageSize);
	}

	void loadPage(int currentPage, int pageSize) {
		// getView() must be non-null here. The dialog shows only for an empty list on a visible
		// view.
		if (adapter.getCount() == 0 && getView().isShown()) {
			showLoading(getActivity(), "正在加载...");
		}

		ResponseListener typedRequest = new ResponseListener(
				ReturnDataList.class, Evaluation.class);
		// Request code 0 with a list response typed as Evaluation, tagged with this fragment for
		// cancellation.
		RequestManager.addRequest(
				new ExamRequestCallback(this, getActivity(), 0, typedRequest,
						currentPage, pageSize), this);
	}

}
