/*
 * Base screen for paged lists of Post items shown in a pull-to-refresh list. onCreate wires the
 * list to a PostAdapter, an empty view and a LoadMoreFooter, and subclasses supply loadPage to
 * fetch the data. The list's b() callback asks the footer to trigger loading, the footer calls
 * onLoadMore, and onLoadMore advances pageIndex and calls loadPage. showEmptyState and
 * resetEmptyState set the empty view's text, icon and reload button. Tapping a row opens
 * TDetailsActivity for that post, and onDestroy cancels the requests tagged with this activity.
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
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

public abstract class TPostActivity extends TBaseActivity implements AdapterView.OnItemClickListener, LoadMoreFooter.LoadMoreListener, PullToRefreshBase.a {
    public PostAdapter adapter;
    public PullToRefreshListView listView = null;
    public LoadMoreFooter listHelper;
    /**
     * Page numbers start at 1 and only onLoadMore advances them; pageSize 15 goes unchanged into
     * every loadPage call.
     */
    public int pageIndex = 1;
    public int pageSize = 15;
    /**
     * Records whether a network error has been shown before; the shown code sets it but never
     * clears it.
     */
    private boolean errorShown = false;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_pulltorefresh_listview);
        // empty state view
        emptyView = (View) findViewById(R.id.empty_view);
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.empty_view));
        adapter = new PostAdapter(TPostActivity.this);
        // list
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.b(false);
        listView.a(PullToRefreshBase.Mode.DISABLED);
        listView.a((PullToRefreshBase.a) this);
        listView.a((AdapterView.OnItemClickListener) this);
        listView.a(adapter);
        listView.a(emptyView);
        // The footer is built on the object listView.f() returns, after the list has its adapter
        // and listeners.
        listHelper = new LoadMoreFooter(this, listView.f());
        listHelper.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data each time the screen returns to the
        // foreground.
        adapter.notifyDataSetChanged();
    }

    private void showReloadButton() {
        Button reloadButton = (Button) findViewById(R.id.btn_empty_reload);
        reloadButton.setVisibility(View.VISIBLE);
        // Reload taps pass through ThrottledClickListener before they reach PostClickListener.
        reloadButton.setOnClickListener(new ThrottledClickListener(new PostClickListener(this)));
    }

    public void showEmptyState(String text, int icon, boolean isNetworkError) {
        setEmptyText(text);
        setEmptyIcon(icon);
        if (isNetworkError) {
            showReloadButton();
            // This is checked before errorShown is set, so the first network error only fills the
            // empty view and later ones also show a toast.
            if (errorShown) {
                showToast("加载失败");
            }
            errorShown = true;
        } else {
            ((Button) findViewById(R.id.btn_empty_reload)).setVisibility(View.GONE);
        }
    }

    public void resetEmptyState() {
        setEmptyText("");
        // Clears the icon by passing a transparent color resource to setImageResource, and clears
        // the text with an empty string.
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int iconResId) {
        ImageView iv = (ImageView) findViewById(R.id.empty_icon);
        iv.setImageResource(iconResId);
    }

    public void setEmptyText(String text) {
        TextView tv = (TextView) findViewById(R.id.empty_text);
        tv.setText(text);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition asks the parent's adapter, so the cast holds only while every row is a
        // Post.
        Post post = (Post) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, TDetailsActivity.class);
        // The detail screen receives the post id under "postId", its position type under
        // "positionType" and its customer id under "companyId".
        intent.putExtra("postId", post.getPositionId());
        intent.putExtra("positionType", post.getPositionType());
        intent.putExtra("companyId", post.getCustomerId());
        startActivity(intent);
    }

    public abstract void loadPage(int pageIndex, int pageSize);

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);

    }

    @Override
    public void b() {
        listHelper.triggerLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Increments before loading, so with the default start of 1 the first load-more call
        // requests page 2 with size 15.
        pageIndex++;
        loadPage(pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity as the tag, the same object the sibling screens give to
        // RequestManager.addRequest.
        RequestManager.cancelAll((Object) this);
    }
}
