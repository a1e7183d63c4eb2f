/*
 * Post list filtered by a temptation term from the launching intent, which also becomes the screen
 * title. It reuses TPostActivity's list, adapter and paging fields and loads the first page on
 * creation.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.widget.AdapterView;

import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;

public class TTemptationPostActivity extends TPostActivity implements AdapterView.OnItemClickListener,
        LoadMoreFooter.LoadMoreListener, PullToRefreshBase.a {

    String temptation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        temptation = getIntent().getStringExtra("temptation");

        super.setTitleText(temptation);

        loadPage(pageIndex, pageSize);
    }

    @Override
    public void loadPage(int index, int size) {
        // The loading dialog appears only while the list is empty, so later page loads add rows
        // without a blocking dialog.
        if (adapter.getCount() == 0) {
            showLoading(this, "正在加载...");
        }
        ResponseListener listener = new ResponseListener(ReturnDataList.class, Post.class);
        // The reply is parsed as a list of Post objects, and the request is tagged with this
        // activity.
        PostSearchRequest request = new PostSearchRequest(this, this, 1, listener, index, size);
        RequestManager.addRequest(request, this);
    }

}
