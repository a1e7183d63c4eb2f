/*
 * Shows the user's messages in a pull-to-refresh list that loads ten at a time. onActivityCreated
 * wires the list, the empty view and the load-more footer, then asks for page 1. Pull-to-refresh
 * goes back to page 1, and reaching the last item goes through the footer helper to onLoadMore,
 * which asks for the next page. Each load sends a MessageListRequest that reads page, operate,
 * adapter, listView and emptyHelper back from this fragment when the response arrives, so those
 * fields are shared state and must be set before a request goes out. Tapping a message opens its
 * detail screen.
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

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.MessageAdapter;
import com.prilario.cepin.base.TMessageDetailActivity;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

public class MessageFragment extends TFragment implements AdapterView.OnItemClickListener, LoadMoreFooter.LoadMoreListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    public View emptyView;
    PullToRefreshListView listView = null;
    MessageAdapter adapter;
    LoadMoreFooter emptyHelper;
    /**
     * The 1-based number of the last page asked for. Refresh and reload reset it to 1, and load
     * more adds one.
     */
    int page = 1;
    /**
     * Tells the response handler whether to replace the list (REFRESH) or append to it (LOAD), so
     * it must be set before each call to loadMessages.
     */
    Operate operate = Operate.REFRESH;
    /**
     * Stays false until the first failed load that offers a reload button; every such failure
     * after that also shows a toast.
     */
    private boolean errorShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_pulltorefresh_listview, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        emptyView = getView().findViewById(R.id.empty_view);
        LayoutUtils.applyScaleToGroup((ViewGroup) getView().findViewById(R.id.empty_view));
        adapter = new MessageAdapter(getActivity());

        listView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        listView.b(false);

        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        // The footer helper gets this fragment as its load-more listener, so its trigger ends in
        // onLoadMore; its progress starts hidden.
        emptyHelper = new LoadMoreFooter(getActivity(), (ListView) listView.f());
        emptyHelper.setLoadMoreListener(this);
        emptyHelper.hideProgress();

        loadMessages(page, 10);
    }

    private void showReloadButton() {
        Button emptyReloadBtn = (Button) getView().findViewById(R.id.btn_empty_reload);
        emptyReloadBtn.setVisibility(View.VISIBLE);
        emptyReloadBtn.setOnClickListener(new ThrottledClickListener(new MessageClickListener(this)));
    }

    /**
     * The reload button appears only when showReload is true; otherwise it is hidden, so an
     * earlier error's button does not stay next to a later message.
     */
    public void showEmpty(String text, int icon, boolean showReload) {
        setEmptyText(text);
        setEmptyIcon(icon);
        if (showReload) {
            showReloadButton();
            if (errorShown) {
                showToast("加载失败");
            }
            errorShown = true;
        } else {
            Button emptyReloadBtn = (Button) getView().findViewById(R.id.btn_empty_reload);
            emptyReloadBtn.setVisibility(View.GONE);
        }
    }

    public void clearEmpty() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int resId) {
        ImageView emptyIv = (ImageView) getView().findViewById(R.id.empty_icon);
        emptyIv.setImageResource(resId);
    }

    public void setEmptyText(String emptyText) {
        TextView emptyTextView = (TextView) getView().findViewById(R.id.empty_text);
        emptyTextView.setText(emptyText);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 this asks for page 2 with size 10, and operate LOAD makes the
        // response append rather than replace.
        page += 1;
        operate = Operate.LOAD;
        loadMessages(page, 10);
    }

    @Override
    public void onLastItemVisible() {
        emptyHelper.triggerLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that give no Message item return null and are ignored.
        Message message = (Message) parent.getItemAtPosition(position);
        if (message != null) {
            Intent intent = new Intent(getActivity(), TMessageDetailActivity.class);
            intent.putExtra("message", message);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        operate = Operate.REFRESH;
        loadMessages(page, 10);
    }

    /**
     * The blocking loading dialog shows only while the list is empty, so refreshes and later pages
     * load behind the items already shown.
     */
    void loadMessages(int pageNumber, int pageSize) {
        if (adapter.getCount() == 0) {
            showLoading(getActivity(), "正在加载...");
        }
        ResponseListener responseListener = new ResponseListener(
                ReturnDataList.class, Message.class);
        MessageListRequest request = new MessageListRequest(this, getActivity(),
                Request.Method.POST, responseListener, pageNumber, pageSize);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void resetAndLoad() {
        page = 1;
        loadMessages(page, 10);
    }
}
