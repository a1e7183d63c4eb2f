/*
 * Shows a paged list of exams with an empty state that can offer a reload, and lets the user open
 * or share an exam. onActivityCreated attaches ExamListAdapter and requests page 1, and onLoadMore
 * requests each following page through the same loadExams path. Tapping an exam with product id
 * "2" goes through a login check before it opens. Any other exam opens directly in a web activity.
 * showEmptyState fills the empty view and adds a reload button.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TExamWebForBackActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.adapter.ExamListAdapter;
import com.prilario.cepin.callback.ExamCallback;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

public class JobSmallCepinFragment extends TFragment implements AdapterView.OnItemClickListener, ExamCallback, LoadMoreFooter.LoadMoreListener {
    public View emptyView;
    ExamListAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Holds the last page that onLoadMore requested. onActivityCreated loads page 1 as a literal
     * and leaves this at 1, so the first load-more asks for page 2.
     */
    private int pageIndex = 1;
    int pageSize = 10;
    /**
     * Becomes true after the first showEmptyState call. The first call shows the text, icon and
     * reload button without a toast; the second call and every later one also shows the failure
     * toast.
     */
    private boolean errorShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_pulltorefresh_listview, null);
        rootView.findViewById(R.id.fragment_actionbar).setVisibility(View.GONE);
        TextView title = ((TextView) rootView.findViewById(R.id.actionbar_title));
        title.setText("职位测评");
        LayoutUtils.adaptLayout((ViewGroup) rootView.findViewById(R.id.root));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MobclickTracker mEventTracker = new MobclickTracker();
        mEventTracker.onEvent(getActivity(), "into_cepinlist");

        initActionBar(rootView, "职位测评", true, false, false, null, null, null);
        leftButton.setBackgroundResource(R.drawable.android_ic_menu);

        emptyView = rootView.findViewById(R.id.empty_view);
        adapter = new ExamListAdapter(getActivity());
        adapter.setCallback(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.b(false);
        listView.a(PullToRefreshBase.Mode.DISABLED);
        listView.a(this);
        listView.a(adapter);
        listView.a(emptyView);

        // Passes 1 directly rather than pageIndex; both are 1 at this point.
        loadExams(1, pageSize);
    }

    private void showReloadButton() {
        Button btnReload = (Button) rootView.findViewById(R.id.btn_empty_reload);
        btnReload.setVisibility(View.VISIBLE);
        // Each call installs a fresh throttled listener wrapping ReloadAction, and it replaces the
        // button's previous listener.
        ThrottledClickListener delegate = new ThrottledClickListener(new ReloadAction(this));
        btnReload.setOnClickListener(delegate);
    }

    void showEmptyState(String message, int iconId) {
        setEmptyText(message);
        setEmptyIcon(iconId);
        showReloadButton();
        if (errorShown) {
            showToast("加载失败");
        }
        errorShown = true;
    }

    final void clearEmptyState() {
        setEmptyText("");
        // The icon is reset by pointing it at the transparent color resource, not by removing the
        // drawable.
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int resId) {
        ((ImageView) rootView.findViewById(R.id.empty_icon)).setImageResource(resId);
    }

    public void setEmptyText(String message) {
        ((TextView) rootView.findViewById(R.id.empty_text)).setText(message);
    }

    @Override
    public void onFragmentReady() {

    }

    // 列表的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Exam exam = (Exam) parent.getItemAtPosition(position);
        // TextUtils.equals treats a null product id as unequal, so such an exam takes the
        // direct-open branch.
        if (TextUtils.equals(exam.getProductId(), "2")) {
            // The login state comes from the "is_logined" preference and defaults to false if it
            // was never written.
            boolean isLogin = PrefsUtils.getBoolean(getActivity(), "is_logined", false);
            if (isLogin) {
                Intent intent = new Intent(getActivity(), TSpeedExamWebActivity.class);
                intent.putExtra("title", exam.getTitle());
                intent.putExtra("url", exam.getExamUrl());
                intent.putExtra("isCepin", true);
                intent.putExtra("exam", exam);
                startActivity(intent);
            } else {
                // The negative button gets no action. The positive button runs LoginPromptAction,
                // which is built with the tapped exam.
                showConfirmDialog(getActivity(), "提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录",
                        new LoginPromptAction(this, exam), null);
            }
        } else {
            Intent intent = new Intent(getActivity(), TExamWebForBackActivity.class);
            intent.putExtra("title", exam.getTitle());
            intent.putExtra("isCepin", true);
            intent.putExtra("url", exam.getExamUrl());
            intent.putExtra("exam", exam);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share SDK can handle results from activities
        // it started.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    void loadExams(int pageIndex, int pageSize) {
        // The loading indicator is shown before the request is queued. The fragment is passed both
        // into ExamListRequest and as the second argument of addRequest.
        showLoading(getActivity(), "正在加载...");
        // The reply is parsed as a ReturnDataList whose items are Exam objects.
        ResponseListener listener = new ResponseListener(ReturnDataList.class, Exam.class);
        ExamListRequest request = new ExamListRequest(
                JobSmallCepinFragment.this, getActivity(), 0, listener, pageIndex, pageSize);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void onShareExam(Object objExam) {
        Exam exam = (Exam) objExam;
        String title = exam.getTitle();
        String content = exam.getIntroduction();
        String imageUrl = exam.getImgFilePath();
        String targetUrl = exam.getExamUrl();
        ShareHelper share = new ShareHelper(getActivity());
        // Maps the exam's title to the share title, its introduction to the body, its image file
        // path to the picture and its exam URL to the link target.
        share.setShareContent(title, content, imageUrl, targetUrl);
        share.show();
    }

    @Override
    public void onLoadMore() {
        // The index is incremented before the request, so successive calls ask for pages 2, 3, 4
        // and so on, each of pageSize 10.
        pageIndex++;
        loadExams(pageIndex, pageSize);
    }
}
