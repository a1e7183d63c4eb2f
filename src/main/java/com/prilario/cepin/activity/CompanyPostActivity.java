/*
 * Shows a company's posts in a pull-to-refresh list, ten per page, for the company id from the
 * intent. Pulling down resets to page 1, and the helper's load-more callback advances the page;
 * both record the operation in operate before requesting, and the request listener also receives
 * this activity. Opening a post uses request code 16 so that its collected and delivered flags
 * come back and update the matching rows.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.List;

/**
 * 企业职位
 * 
 */
public class CompanyPostActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener,PullToRefreshListViewHelper.RefreshCallback {
    
    PullToRefreshListView listView = null;
    PullToRefreshListViewHelper refreshHelper;
    PostAdapter postAdapter;
    
    /**
     * The page number is 1-based and is changed before each request, so it always names the page
     * last asked for. Example: after two load-more callbacks it is 3.
     */
    int page = 1;
    private int pageSize = 10;
    Operate operate = Operate.REFRESH;
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_company_post);
        super.setTitleText("企业职位");
        companyId = getIntent().getStringExtra("company_id");
        postAdapter = new PostAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(postAdapter);
        // The helper receives the inner ListView, and this activity is registered as its callback,
        // which receives onLoadMore.
        refreshHelper = new PullToRefreshListViewHelper(this, listView.getRefreshableView());
        refreshHelper.setCallback(this);
        loadPosts(page, pageSize, companyId);

        LayoutUtils.adjustStatusBar((ViewGroup)findViewById(R.id.rl_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Page requests are tagged with this activity and cancelled when it is destroyed, so late
        // responses do not reach a closed screen.
        RequestManager.cancelAll(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always restarts from page 1, whatever page was reached before.
        page = 1;
        operate = Operate.REFRESH;
        loadPosts(page, pageSize, companyId);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row in this adapter is a Post, so the cast holds.
        Post post = (Post) parent.getItemAtPosition(position);
        Intent intent = new Intent(CompanyPostActivity.this, PostDetailActivity.class);
        intent.putExtra("post_id", post.getPositionId());
        startActivityForResult(intent, 16);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onLastItemVisible() {
        LogUtils.debug(getClass().getName(), "onLastItemVisible()");
        refreshHelper.onLoadFinished();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page and marks the operation as LOAD.
        page += 1;
        operate = Operate.LOAD;
        loadPosts(page, pageSize, companyId);

    }

    /**
     * 发送请求
     */
    private void loadPosts(int page, int pageSize, String companyId) {
        ResponseListener typeSpec = new ResponseListener(ReturnDataList.class, Post.class);
        RequestManager.add(new PostListResponseListener(this, this,
                1, typeSpec, page, pageSize, companyId), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // Code 16 results carry the post id and its latest flags; every matching row gets 1 or
            // 0 and the list is redrawn.
            if (requestCode == 16) {
                String postId = data.getStringExtra("postId");
                boolean isCollect = data.getBooleanExtra("isCollect", false);
                boolean isDeliver = data.getBooleanExtra("isDeliver", false);
                List<Post> posts = postAdapter.getData();
                for(Post post : posts){
                    if(TextUtils.equals(post.getPositionId(), postId)){
                        post.setIsCollection(isCollect ? 1 : 0);
                        post.setIsDeliveried(isDeliver ? 1 : 0);
                    }
                }
                postAdapter.notifyDataSetChanged();
            }
        }
    }
}
