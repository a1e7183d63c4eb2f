/*
 * Shows a list of exams requested from the server with a page size of 500, with pull-to-refresh
 * turned off. onActivityCreated builds the adapter and list, sends the first loadExams request and
 * attaches a LoadMoreFooter. When the last row becomes visible, loadHelper.loadMore is called, and
 * the onLoadMore callback requests the next page. Requests are tagged with this fragment so that
 * onDestroy can cancel them. Tapping a row opens the exam's report URL or exam URL in
 * TSpeedExamWebActivity.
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

import com.prilario.cepin.R;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.adapter.ExamListAdapter;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

public class SmallCepinFragment extends TFragment implements AdapterView.OnItemClickListener,
        LoadMoreFooter.LoadMoreListener, PullToRefreshBase.OnLastItemVisibleListener {
    PullToRefreshListView listView;
    ExamListAdapter adapter;
    LoadMoreFooter loadHelper = null;
    public View emptyView;
    /**
     * Starts at 1 and is incremented before each load-more request.
     */
    int page = 1;
    /**
     * Sent unchanged with every page request.
     */
    int pageSize = 500;
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_pulltorefresh_listview, null);
        rootView.findViewById(R.id.fragment_actionbar).setVisibility(View.GONE);
        LayoutUtils.adaptViews((ViewGroup) rootView.findViewById(R.id.root));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyView = rootView.findViewById(R.id.empty_view);
        adapter = new ExamListAdapter(getActivity());
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.b(false);
        // With mode DISABLED no pull gesture refreshes the list, so new data arrives only through
        // the footer paging.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.c_efeff4));
        // Must come after the adapter is created, because loadExams reads adapter.getCount.
        loadExams(page, pageSize);
        listView.setOnLastItemVisibleListener(this);
        loadHelper = new LoadMoreFooter(getActivity(), listView.getRefreshableView());
        loadHelper.setLoadMoreListener(this);
        loadHelper.init();
    }

    private void showReloadButton() {
        Button btn = (Button) rootView.findViewById(R.id.btn_empty_reload);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new ThrottledClickListener(new ExamReloadClickListener(this)));
    }

    static void access$4400(SmallCepinFragment fragment, String text, int iconRes, boolean showButton) {
        fragment.showEmptyState(text, iconRes, showButton);
    }

    /**
     * With isvm true, the reload button is shown and relabelled to start a test through
     * StartTestClickListener. With false it is hidden, so only the text and icon remain.
     */
    private void showEmptyState(String text, int res, boolean isvm) {
        setEmptyText(text);
        setEmptyIcon(res);
        if (isvm) {
            Button btn = (Button) rootView.findViewById(R.id.btn_empty_reload);
            btn.setVisibility(View.VISIBLE);
            btn.setText("马上测一下");
            btn.setOnClickListener(new ThrottledClickListener(new StartTestClickListener(this)));
        } else {
            Button btn = (Button) rootView.findViewById(R.id.btn_empty_reload);
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Blanks the text and uses a transparent colour resource as the image, so the empty view shows
     * nothing visible.
     */
    final void resetEmptyState() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    private void setEmptyIcon(int res) {
        ((ImageView) rootView.findViewById(R.id.empty_icon)).setImageResource(res);
    }

    private void setEmptyText(String text) {
        ((TextView) rootView.findViewById(R.id.empty_text)).setText(text);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this fragment, which is the tag loadExams passes
        // to addRequest.
        RequestManager.cancelRequests(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Status 1 opens the report URL; any other status, for example 0, opens the exam URL. The
        // whole Exam is also passed, which compiles only because Exam is Serializable or
        // Parcelable.
        Exam dp = (Exam) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), TSpeedExamWebActivity.class);
        intent.putExtra("exam", dp);
        intent.putExtra("title", dp.getTitle());
        if (dp.getStatus() == 1) {
            intent.putExtra("url", dp.getReportUrl());
        } else {
            intent.putExtra("url", dp.getExamUrl());
        }
        startActivity(intent);
    }

    @Override
    public void onLastItemVisible() {
        // Fires when the last row scrolls into view and delegates paging to the footer helper.
        loadHelper.loadMore();
    }

    /**
     * Static entry point that forwards to the private loadExams with the given page and size.
     */
    static void access$4600(SmallCepinFragment fragment, int page, int pageSize) {
        fragment.loadExams(page, pageSize);
    }

    /**
     * 加载测评列表
     */
    private void loadExams(int page, int pageSize) {
        // The loading dialog appears only while the list is still empty, so later pages load
        // without it.
        if (adapter.getCount() == 0) {
            showLoadingDialog(getActivity(), "正在加载...");
        }
        ResponseListener type = new ResponseListener(ReturnDataList.class, Exam.class);
        RequestManager.addRequest(new ExamListRequest(this, getActivity(), 0, type, page, pageSize), this);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so the first load-more requests page 2, and page keeps the last requested
        // number.
        loadExams(++page, pageSize);
    }
}
