/*
 * Lists positions for the company named in the intent. It reuses TPostActivity's list, adapter and
 * paging, and changes only the title and how a page is requested.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.widget.AdapterView;

import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.ListLoadHelper;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;

public class TCompanyPostActivity extends TPostActivity implements AdapterView.OnItemClickListener,
        ListLoadHelper.LoadMoreListener, PullToRefreshBase.a {
    String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setActionbarTitle("该公司其他职位");

        companyId = getIntent().getStringExtra("companyId");

        initListView(emptyView, listView);
    }

    @Override
    public void loadData(int type, int pageIndex) {
        if (postAdapter.getCount() == 0)
            showLoadingDialog(this, "正在加载...");

        TypedRequest request = new TypedRequest(
                ReturnDataList.class, Post.class);

        PostsLoadRequest noticeLoadRequest = new PostsLoadRequest(this, this, 1,
                request, type, pageIndex);

        VolleyHelper.addRequest(noticeLoadRequest, this);
    }
}
