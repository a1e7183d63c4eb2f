/*
 * Shows a paged list of delivery records with a load-more footer and an empty-state panel.
 * onActivityCreated wires the list, adapter, footer and empty view, then requests page 1.
 * onLoadMore advances page and a() resets it to 1; both go through loadPage, which queues a
 * DeliverListRequest carrying this fragment. The empty-state helpers set text, an icon and an
 * optional reload button in the shared layout, and a tapped row opens TDetailsActivity for the
 * Post at that position.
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
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.DeliverRecordAdapter;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.model.Deliver;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

public class DeliverFragment extends TFragment
        implements
        AdapterView.OnItemClickListener,
        LoadMoreFooter.LoadMoreListener,
        PullToRefreshBase.a {
    DeliverRecordAdapter adapter;
    private View emptyView;
    PullToRefreshListView listView = null;
    LoadMoreFooter listHelper = null;
    /**
     * Current page number, starting at 1; onLoadMore raises it before loading and a() puts it back
     * to 1, while pageSize fixes 15 rows per request.
     */
    int page = 1;
    int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent and kept in contentView, which the methods below
        // search for views instead of calling getView().
        contentView = inflater.inflate(R.layout.activity_pulltorefresh_listview,
                null);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        emptyView = contentView.findViewById(R.id.empty_view);
        LayoutUtils.applyScaleToGroup((ViewGroup) contentView.findViewById(R.id.empty_view));
        adapter = new DeliverRecordAdapter(getActivity());
        listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);

        listView.b(false);
        listView.a(PullToRefreshBase.Mode.DISABLED);
        listView.a((PullToRefreshBase.a) this);
        listView.a((AdapterView.OnItemClickListener) this);
        listView.a(adapter);
        listView.a(emptyView);
        // The footer is built on the ListView returned by listView.f(), and reset() runs before
        // the first load is queued.
        listHelper = new LoadMoreFooter(getActivity(), (ListView) listView.f());
        listHelper.setLoadMoreListener(this);
        listHelper.reset();
        // Only the first page is requested here; later pages come through onLoadMore.
        loadPage(page, pageSize);

    }

    private void showReloadButton() {
        final Button reloadButton = (Button) contentView.findViewById(R.id.btn_empty_reload);
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new ThrottledClickListener(new DeliverRefreshListener(this)));
    }

    /**
     * Guards the failure toast: the first failure shown with a reload button only sets this flag,
     * and every later one also shows the toast, so two failures give one toast.
     */
    private boolean errorShown = false;

    void showEmptyState(String emptyText, int resId,
                                boolean showReloadButton) {
        setEmptyText(emptyText);
        setEmptyIcon(resId);
        if (showReloadButton) {
            showReloadButton();
            if (errorShown){
                showToast("加载失败");
            }
            errorShown = true;
        } else {
            final Button reloadButton = (Button) contentView.findViewById(R.id.btn_empty_reload);
            reloadButton.setVisibility(View.GONE);
        }
    }

    public void clearEmptyState() {
        // Blank text and a transparent icon empty the panel's content without hiding the empty
        // view itself.
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int resId) {
        ((ImageView) contentView.findViewById(R.id.empty_icon))
                .setImageResource(resId);
    }

    public void setEmptyText(String text) {
        ((TextView) contentView.findViewById(R.id.empty_text))
                .setText(text);
    }


    @Override
    public void onRetry() {
        listHelper.retry();

    }

    @Override
    public void onLoadMore() {
        // Example: with page at 1 this requests page 2 with 15 rows.
        page = page + 1;
        loadPage(page, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row is cast to Post, and a null row starts nothing.
        Post post = (Post) parent.getItemAtPosition(position);
        if (post != null) {
            Intent postIntent = new Intent(getActivity(), TDetailsActivity.class);
            // The position id, position type and customer id travel as the "postId",
            // "positionType" and "companyId" extras.
            postIntent.putExtra("postId", post.getPositionId());
            postIntent.putExtra("positionType", post.getPositionType());
            postIntent.putExtra("companyId", post.getCustomerId());
            startActivity(postIntent);
        }

    }

    void loadPage(int page, int pageSize) {
        // The loading indicator only appears while the adapter has no rows, so loads of later
        // pages while rows are listed skip it.
        if (adapter.getCount() == 0) {
            showLoading(getActivity(), "正在加载...");
        }
        // The wrapper and element classes given here match the ReturnDataList<Deliver> type of the
        // request below.
        ResponseListener listener = new ResponseListener(
                ReturnDataList.class, Deliver.class);
        // Method code 0 is Volley's GET; the same fragment is passed into the request and to
        // addRequest.
        GsonRequest<ReturnDataList<Deliver>> request = new DeliverListRequest(this,
                getActivity(), 0,
                listener, page, pageSize);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void a() {
        // Starts over from the first page with the same page size.
        page = 1;
        loadPage(page, pageSize);
    }
}
