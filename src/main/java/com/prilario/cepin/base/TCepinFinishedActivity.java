/*
 * Shows the user's finished assessments in a pull-to-refresh list whose pull mode is disabled,
 * loading them once on create with a GET ExamListRequest. Tapping a row opens TWebActivity with
 * the exam and its title; the URL is the report URL when status is 1 and the exam URL otherwise.
 * The empty view shows a text and icon. For network failures it also shows a throttled reload
 * button, whose retry listener is given this activity.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.adapter.FinishedExamAdapter;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 已完成测评列表页面
 */

public class TCepinFinishedActivity extends TBaseActivity implements
		AdapterView.OnItemClickListener {
	FinishedExamAdapter adapter;
	private PullToRefreshListView listView;
	public View emptyView;
	int pageIndex = 1;
	/**
	 * A single page of up to 500 items, so the list is loaded in one request.
	 */
	int pageSize = 500;
	/**
	 * False until the first network failure, so the first failure shows only the empty state and
	 * each later one also shows a toast.
	 */
	private boolean errorShown = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_pulltorefresh_listview);
		super.setTitleText("我的测评");
		emptyView = findViewById(R.id.empty_view);
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.empty_view));
		adapter = new FinishedExamAdapter(this);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.b(false);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// 给list添加点击事件 (跳转报告页面)
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);

		// 加载数据
		loadData(pageIndex, pageSize);
	}
	private void showReloadButton() {
		Button checkBtn = (Button) findViewById(R.id.btn_empty_reload);
		checkBtn.setVisibility(View.VISIBLE);
		checkBtn.setOnClickListener(new ThrottledClickListener(
				new FinishedRetryListener(this)));
	}
	/**
	 * With isNet true: the first call sets errorShown without a toast; a second call (say, a retry
	 * that fails again) toasts "加载失败". With isNet false the reload button is hidden.
	 */
	void showEmptyState(String noPage, int pageIcon, boolean isNet) {
		setEmptyText(noPage);
		setEmptyIcon(pageIcon);
		if (isNet) {
			showReloadButton();
			if (errorShown) {
				showToast("加载失败");
			}
			errorShown = true;
		} else {
			Button checkBtn = (Button) findViewById(R.id.btn_empty_reload);
			checkBtn.setVisibility(View.GONE);
		}
	}
	final void clearEmptyState() {
		setEmptyText("");
		// A transparent color resource serves as the icon, blanking the image without hiding the
		// view.
		setEmptyIcon(com.prilario.cepin.R.color.transparent);
	}

	private void setEmptyIcon(int id) {
		((ImageView) findViewById(R.id.empty_icon)).setImageResource(id);
	}

	private void setEmptyText(String emptyText) {
		((TextView) findViewById(R.id.empty_text)).setText(emptyText);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Exam exam = (Exam) parent.getItemAtPosition(pos);
		Intent intent = new Intent(this, TWebActivity.class);
		intent.putExtra("exam", exam);
		intent.putExtra("title", exam.getTitle());
		// Status 1 opens the report; any other status, including 0, opens the exam itself.
		if (exam.getStatus() == 1) {
			intent.putExtra("url", exam.getReportUrl());
		} else {
			intent.putExtra("url", exam.getExamUrl());
		}
		startActivity(intent);
	}
	void loadData(int pageIndex, int pageSize) {
		showLoading(this, "正在加载...");
		ResponseListener rListener = new ResponseListener(ReturnDataList.class,
				Exam.class);
		// method 0 = GET
		RequestManager.addRequest(new ExamListRequest(this, this,
				0, rListener), this);
	}
}
