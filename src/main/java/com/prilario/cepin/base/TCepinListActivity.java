/*
 * Lists the assessments available to take, loaded once on create by a GET ExamListPageRequest with
 * page 1 and size 500. Tapping a row opens a web page for the exam. Product id "2" opens
 * TSpeedExamWebActivity, and only for a logged-in user; others get a login dialog. Any other
 * product id opens TExamWebActivity. The adapter's share clicks come back through onResult, which
 * builds a ShareHelper from the exam. onActivityResult passes results on to the social service's
 * SSO handler.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ExamListAdapter;
import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 测一测列表页面
 */
public class TCepinListActivity extends TBaseActivity implements
        AdapterView.OnItemClickListener, ResultListener {

    ExamListAdapter adapter;
    private PullToRefreshListView listView;
    public View emptyView;
    int pageIndex = 1;
    int pageSize = 500;

    /**
     * Starts false; the first failure shows the empty state silently, and every later failure also
     * shows a toast.
     */
    private boolean errorShown = false;
    /**
     * onActivityResult looks up single sign-on handlers from this service.
     */
    private final UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_pulltorefresh_listview);
        super.setTitleText("测一测");
        emptyView = findViewById(R.id.empty_view);
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.empty_view));
        adapter = new ExamListAdapter(this);
        // Clicks inside a row go through the adapter to onResult with that row's Exam.
        adapter.setClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.b(false);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        loadData(pageIndex, pageSize);

    }

    private void showReloadButton() {
        Button checkBtn = (Button) findViewById(R.id.btn_empty_reload);
        checkBtn.setVisibility(View.VISIBLE);
        checkBtn.setOnClickListener(new ThrottledClickListener(new ListRetryListener(this)));
    }

    /**
     * Unlike the finished-exam list, every call here shows the reload button. Two failed loads in
     * a row produce one toast, on the second.
     */
    void showEmptyState(String noPage, int pageIcon) {
        setEmptyText(noPage);
        setEmptyIcon(pageIcon);
        showReloadButton();
        if (errorShown) {
            showToast("加载失败");
        }
        errorShown = true;
    }

    final void clearEmptyState() {
        setEmptyText("");
        setEmptyIcon(com.prilario.cepin.R.color.transparent);
    }


    public void setEmptyIcon(int id) {
        ((ImageView) findViewById(R.id.empty_icon)).setImageResource(id);
    }

    public void setEmptyText(String emptyText) {
        ((TextView) findViewById(R.id.empty_text)).setText(emptyText);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Exam exam = (Exam) parent.getItemAtPosition(pos);
        // TextUtils.equals accepts null, so an exam with no product id goes to the ordinary exam
        // page.
        if (TextUtils.equals(exam.getProductId(), "2")) {
            // The login flag defaults to false when it has never been stored, so a fresh install
            // gets the login dialog.
            boolean isLogin = PrefsUtils.getBoolean2(this, "is_logined",false);
            if (isLogin) {
                Intent intent = new Intent(this, TSpeedExamWebActivity.class);// 快速测评
                intent.putExtra("title", exam.getTitle());
                intent.putExtra("url", exam.getExamUrl());
                intent.putExtra("isCepin", true);
                intent.putExtra("exam", exam);

                startActivity(intent);
            } else {
                showLoginRequiredDialog(this);
            }

        } else {
            // Ordinary exams open without any login check.
            Intent intent = new Intent(this, TExamWebActivity.class);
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
        UMSsoHandler ssoHandler = shareService.getConfig()
                .getSsoHandler(requestCode);
        // The handler is null when the request code belongs to no SSO handler, and then nothing
        // more happens.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Both paging values are passed into the request; onCreate uses page 1 and size 500.
     */
    void loadData(int pageIndex, int pageSize) {
        showLoading(this, "正在加载...");
        ResponseListener rListener = new ResponseListener(ReturnDataList.class,
                Exam.class);
        // method 0 = GET
        RequestManager.addRequest(new ExamListPageRequest(this, this,
                0, rListener, pageIndex, pageSize), this);
    }

    @Override
    public void onResult(Object object) {
        // The adapter must pass an Exam; any other object type throws ClassCastException here.
        Exam exam = (Exam) object;
        String title = exam.getTitle();
        String content = exam.getIntroduction();
        String imgUrl = exam.getImgFilePath();
        String targetUrl = exam.getExamUrl();

        ShareHelper helper = new ShareHelper(TCepinListActivity.this);
        // Title, introduction, image path and exam URL become the share's title, text, image and
        // link.
        helper.setShareContent(title, content, imgUrl, targetUrl);
        helper.openShare();
    }
}
