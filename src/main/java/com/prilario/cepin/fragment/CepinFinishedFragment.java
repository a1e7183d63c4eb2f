/*
 * Shows the finished exams in a list that cannot be pulled to refresh, loaded by one GET request
 * when the activity is created. CepinFinishedExamRequest is given this fragment and calls back
 * into updateEmptyState and resetEmptyState to fill the empty view. The reload button on the empty
 * view goes through a ThrottledClickListener to FinishedRefreshListener. A tap on an exam opens
 * TSpeedExamWebActivity with either the report or the exam URL. Requests are tagged with this
 * fragment so onDestroy can cancel them.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.FinishedExamAdapter;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * CepinFinished list fragment.
 * 
 */
public class CepinFinishedFragment extends TFragment implements AdapterView.OnItemClickListener {

	public View emptyView;
	private PullToRefreshListView listView;
	FinishedExamAdapter adapter;

	int pageIndex = 1;
	int pageSize = 500;

	/**
	 * Stays false through the first failure shown with a reload button and is set true afterwards.
	 * Nothing in this class sets it back, so every later failure also shows the "加载失败" toast.
	 */
	private boolean loadFailed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// contentView is the inherited field that the empty-state helpers and findViewById calls
		// below all read, so it must be set here before onActivityCreated runs.
		contentView = inflater.inflate(R.layout.activity_pulltorefresh_listview, null);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		emptyView = contentView.findViewById(R.id.empty_view);

		// Scales the empty view's children through LayoutUtils.
		LayoutUtils.applyScaleToGroup((ViewGroup) contentView.findViewById(R.id.empty_view));

		adapter = new FinishedExamAdapter(getActivity());
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
		listView.b(false);
		listView.a(PullToRefreshBase.Mode.DISABLED);
		listView.a(this);
		listView.a(adapter);
		listView.a(emptyView);

		// The first and only automatic load; later loads come from the reload button.
		loadExams(pageIndex, pageSize);
	}

	private void showReloadButton() {
		final Button btn = (Button) contentView.findViewById(R.id.btn_empty_reload);
		btn.setVisibility(View.VISIBLE);
		// The throttling wrapper limits repeated taps so that quick double presses do not start
		// several reloads at once.
		btn.setOnClickListener(new ThrottledClickListener(new FinishedRefreshListener(this)));
	}

	/**
	 * When showReloadButton is true, the button is shown and the failure is recorded: the first
	 * such call shows no toast and the second and later calls do. When it is false, the button is
	 * hidden and loadFailed is left unchanged.
	 */
	void updateEmptyState(String desc, int icon, boolean showReloadButton) {
		setEmptyText(desc);
		setEmptyIcon(icon);

		if (showReloadButton) {
			showReloadButton();
			if (loadFailed) {
				this.showToast("加载失败");
			}
			loadFailed = true;
		} else {
			final Button btn = (Button) this.contentView.findViewById(R.id.btn_empty_reload);
			btn.setVisibility(View.GONE);
		}
	}

	/**
	 * Blanks the empty view by clearing its text and using a transparent colour as its icon.
	 */
	final void resetEmptyState() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	private void setEmptyIcon(int iconId) {
		ImageView emptyIcon = (ImageView) this.contentView.findViewById(R.id.empty_icon);
		emptyIcon.setImageResource(iconId);
	}

	private void setEmptyText(String desc) {
		TextView emptyText = (TextView) contentView.findViewById(R.id.empty_text);
		emptyText.setText(desc);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the same tag passed to addRequest in loadExams, so responses cannot arrive after
		// the fragment is gone.
		RequestManager.cancelRequests(this);
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * 根据不同的状态采取不同的跳转
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		Exam exam = (Exam) parent.getItemAtPosition(postion);
		Intent intent = new Intent(getActivity(), TSpeedExamWebActivity.class);
		intent.putExtra("exam", exam);
		intent.putExtra("title", exam.getTitle());
		// For example, an exam with status 1 opens its report URL, and an exam with status 0 or 2
		// opens its exam URL.
		if (exam.getStatus() == 1) {// 考试已经结束
			intent.putExtra("url", exam.getReportUrl());
		} else {
			intent.putExtra("url", exam.getExamUrl());
		}
		startActivity(intent);
	}

	/**
	 * 加载测评列表
	 */
	void loadExams(int pageIndex, int pageSize) {
		// The loading indicator is shown before the request is queued. The request object receives
		// this fragment, so the response path can reach it again.
		showLoading(getActivity(), "正在加载...");
		ResponseListener responseListener = new ResponseListener(ReturnDataList.class, Exam.class);
		CepinFinishedExamRequest request = new CepinFinishedExamRequest(this, getActivity(), Method.GET, responseListener);
		RequestManager.addRequest(request, this);
	}

}
