/*
 * Shows the user's collected posts in a list and reloads it from the first page on every resume.
 * Further pages are requested through the load-more footer. The adapter reports row check toggles
 * back through onData. On attach, a handler is passed to the host activity's collect fragment, and
 * getCheckedPosts and deletePosts serve removing selected posts. Requests are tagged with this
 * fragment when queued.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.PostCollectAdapter;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.listener.DataListener;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的职位
 */
public class FragmentPostCollect extends TFragment implements AdapterView.OnItemClickListener, DataListener, LoadMoreFooter.LoadMoreListener,PullToRefreshBase.a {

    private PullToRefreshListView refreshListView = null;

    LoadMoreFooter emptyViewHelper = null;
    public View emptyView;
    PostCollectAdapter postAdapter;

    /**
     * Starts at 1, is reset to 1 in onResume and goes up by one in onLoadMore. Each request asks
     * for up to 200 posts.
     */
    int pageNo = 1;
    int  pageSize = 200;

    /**
     * Set on the first showEmptyState call that shows the reload button, so only later calls with
     * reload also show the failure toast.
     */
    private boolean loadFailed = false;

    // Message Handler
    private Handler messageHandler = new PostCollectHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_pulltorefresh_listview, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        emptyView = getView().findViewById(R.id.empty_view);
        LayoutUtils.adaptLayout((ViewGroup) getView().findViewById(R.id.empty_view));
        postAdapter = new PostCollectAdapter(getActivity());
        postAdapter.setDataListener(this);

        refreshListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh mode is disabled; this fragment is registered as the list's callback and
        // item-click listener, and the adapter and empty view are attached.
        refreshListView.a(PullToRefreshBase.Mode.DISABLED);
        refreshListView.b(false);
        refreshListView.a((PullToRefreshBase.a)this);
        refreshListView.a((AdapterView.OnItemClickListener) this);
        refreshListView.a(postAdapter);
        refreshListView.a(emptyView);

        // The footer is attached to the inner ListView and calls back into onLoadMore.
        emptyViewHelper = new LoadMoreFooter(getActivity(), (ListView) refreshListView.f());
        emptyViewHelper.setLoadMoreListener(this);
    }

    private void showReloadButton() {
        Button reloadButton =  (Button) getView().findViewById(R.id.btn_empty_reload);
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new ThrottledClickListener(new PostCollectClickListener(this)));
    }

    /**
     * With showReload the reload button is shown and wired; the toast appears only if an earlier
     * call already set loadFailed. Without it the button is hidden.
     */
    public void showEmptyState(String text, int icon, boolean showReload) {
        setEmptyText(text);
        setEmptyIcon(icon);
        if (showReload) {
            showReloadButton();
            if (loadFailed) {
                showToast("加载失败");
            }
            loadFailed = true;
        }   else    {
            ((Button) getView().findViewById(R.id.btn_empty_reload)).setVisibility(View.GONE);
        }
    }

    public void clearEmptyState() {
        setEmptyText("");
        // A transparent color resource serves as an empty icon.
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int resId) {
        ((ImageView) getView().findViewById(R.id.empty_icon)).setImageResource(resId);
    }

    public void setEmptyText(String text) {
        ((TextView) getView().findViewById(R.id.empty_text)).setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the list first makes loadPosts see zero items and show the loading dialog for
        // the fresh page-1 load.
        postAdapter.getPosts().clear();
        postAdapter.notifyDataSetChanged();
        pageNo = 1;
        loadPosts(1, pageSize);
    }

    @Override
    public void b() {
        // Forwards to the footer, which handles the load-more trigger.
        emptyViewHelper.triggerLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Increments before loading: after page 1, the next call requests page 2.
        pageNo++;
        loadPosts(pageNo, pageSize);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts of another type throw ClassCastException, which is printed and ignored, so they
        // never receive the handler.
        try {
            TRecommendActivity recommendActivity = (TRecommendActivity) activity;
            if (recommendActivity != null && messageHandler != null && recommendActivity.collectFragment != null) {
                recommendActivity.collectFragment.setPostHandler(messageHandler);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list in adapter order; it is empty when nothing is checked.
     */
    final List<Post> getCheckedPosts() {
        List<Post> posts = postAdapter.getPosts();
        List<Post> checkedPosts = new ArrayList<Post>();
        for (Post p : posts) {
            if (p.isChecked()) {
                checkedPosts.add(p);
            }
        }
        return checkedPosts;
    }

    @Override
    public void onData(Object data) {
        Post post = (Post) data;
        // Toggles the check state of the post the adapter reported, then redraws the list.
        post.setChecked(!post.isChecked());
        postAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,     long id) {
        // Opens the detail screen with the post's position id, position type and customer id as
        // extras.
        Post post = (Post) parent.getItemAtPosition(position);
        Intent toDetail = new Intent(getActivity(), TDetailsActivity.class);
        toDetail.putExtra("postId", post.getPositionId());
        toDetail.putExtra("positionType", post.getPositionType());
        toDetail.putExtra("companyId", post.getCustomerId());

        startActivity(toDetail);
    }

    void loadPosts(int pageNo, int pageSize) {
        int postsSize = postAdapter.getCount();
        // The blocking loading dialog is shown only when the list is empty, so loading later pages
        // keeps the current rows visible.
        if (postsSize == 0) {
            showLoading(getActivity(), "正在加载...");
        }
        ResponseListener listener = new ResponseListener(ReturnDataList.class, Post.class);
        PostCollectRequest request = new PostCollectRequest(FragmentPostCollect.this, getActivity(), 0, listener, pageNo, pageSize);
        RequestManager.addRequest(request, FragmentPostCollect.this);
    }
    
    public void deletePosts(List<Post> selectedPosts) {
        showLoading(getActivity(), "正在删除...");
        // The delete response body is parsed as a String, and the selected posts go into the
        // request.
        ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
        DeleteCollectRequest request = new DeleteCollectRequest(FragmentPostCollect.this, getActivity(), 1, listener, selectedPosts);
        RequestManager.addRequest(request, FragmentPostCollect.this);
    }

    @Override
    public void onEmptyAction() {
    }
}
