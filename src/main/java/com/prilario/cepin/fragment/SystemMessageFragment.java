/*
 * Lists system messages ten per page, requested through MessageListRequest and shown by
 * MessageAdapter; tapping a message opens TMessageDetailActivity. onActivityCreated configures the
 * list and footer, loads page 1 and registers a broadcast receiver on the activity for the
 * "com.prilario.cepin.msg_unread" action. onDestroy unregisters that receiver. When the last row
 * becomes visible, loadHelper.loadMore is called, and the onLoadMore callback requests the next
 * page. onRetry and onRefresh both reset paging to page 1.
 */
package com.prilario.cepin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.prilario.cepin.base.TMessageDetailActivity;
import com.prilario.cepin.adapter.MessageAdapter;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

public class SystemMessageFragment extends TFragment implements AdapterView.OnItemClickListener,
        LoadMoreFooter.LoadMoreListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView listView;
    MessageAdapter adapter;
    LoadMoreFooter loadHelper = null;
    public View emptyView;
    int page = 1;
    /**
     * Ten messages per request.
     */
    int pageSize = 10;
    private boolean loading = false;
    /**
     * Read with the adapter count to decide whether the loading dialog is shown.
     */
    boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the container's layout params apply
        // while the fragment manager adds the view itself.
        rootView = inflater.inflate(R.layout.activity_pulltorefresh_listview, container, false);
        rootView.findViewById(R.id.fragment_actionbar).setVisibility(View.GONE);
        LayoutUtils.adaptViews((ViewGroup) rootView.findViewById(R.id.root));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view from onCreateView, the same one held in rootView.
        emptyView = getView().findViewById(R.id.empty_view);
        adapter = new MessageAdapter(getActivity());
        listView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.b(false);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.c_efeff4));
        listView.setOnLastItemVisibleListener(this);
        loadHelper = new LoadMoreFooter(getActivity(), listView.getRefreshableView());
        loadHelper.setLoadMoreListener(this);
        loadHelper.init();
        // Runs after the adapter is set because loadMessages reads adapter.getCount.
        loadMessages(page, pageSize);
        // The receiver is registered on the activity, so it must be unregistered through
        // getActivity in onDestroy.
        registerUnreadReceiver();
    }

    @Override
    public void onRetry() {
        // Restarts paging so the next load fetches the first page again.
        page = 1;
        loadMessages(page, pageSize);
    }

    /**
     * Created with the fragment, so the same instance is registered in onActivityCreated and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver unreadReceiver = new UnreadMessageReceiver(this);

    private void registerUnreadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prilario.cepin.msg_unread");
        getActivity().registerReceiver(unreadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That case is silenced by its message text, and any other message is
            // printed.
            getActivity().unregisterReceiver(unreadReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                e.printStackTrace();
            }
        }
    }

    private void showReloadButton() {
        Button btn = (Button) getView().findViewById(R.id.btn_empty_reload);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new ThrottledClickListener(new MessageReloadClickListener(this)));
    }

    /**
     * With isvm true, the reload button is shown with its click handler attached; with false it is
     * hidden.
     */
    public void showEmptyState(String text, int res, boolean isvm) {
        setEmptyText(text);
        setEmptyIcon(res);
        if (isvm) {
            showReloadButton();
        } else {
            Button btn = (Button) getView().findViewById(R.id.btn_empty_reload);
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Blanks the text and shows a transparent colour resource as the icon.
     */
    public void resetEmptyState() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int res) {
        ((ImageView) getView().findViewById(R.id.empty_icon)).setImageResource(res);
    }

    public void setEmptyText(String text) {
        ((TextView) getView().findViewById(R.id.empty_text)).setText(text);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so after the first page the next request asks for page 2.
        loadMessages(++page, pageSize);
    }

    @Override
    public void onLastItemVisible() {
        loadHelper.loadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is ignored, so nothing starts.
        Message msg = (Message) parent.getItemAtPosition(position);
        if (msg != null) {
            Intent intent = new Intent(getActivity(), TMessageDetailActivity.class);
            // The Message goes into the intent whole, which requires it to be Serializable or
            // Parcelable.
            intent.putExtra("message", msg);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to page 1 the same way onRetry does.
        page = 1;
        loadMessages(page, pageSize);
    }

    /**
     * Static entry point that forwards to the private loadMessages.
     */
    static void access$4400(SystemMessageFragment fragment, int page, int pageSize) {
        fragment.loadMessages(page, pageSize);
    }

    /**
     * 加载系统消息列表
     */
    private void loadMessages(int page, int pageSize) {
        // The dialog is shown only if the adapter is empty and initialized is false. Once
        // initialized is true, even an empty list loads without a dialog.
        if (adapter.getCount() == 0 && !initialized) {
            showLoadingDialog(getActivity(), "正在加载...");
        }
        ResponseListener type = new ResponseListener(ReturnDataList.class, Message.class);
        RequestManager.addRequest(new MessageListRequest(this, getActivity(), 0, type, page, pageSize), this);
    }
}
