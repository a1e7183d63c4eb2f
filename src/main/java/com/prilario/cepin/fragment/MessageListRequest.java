/*
 * Loads one page of messages for either of two owners, MessageFragment or SystemMessageFragment,
 * chosen by the constructor used. Exactly one of fragment and systemFragment is non-null, and each
 * callback checks systemFragment first. The request carries the user's session params plus page
 * number and size. On success the owner's adapter is cleared for page 1 and then filled, and the
 * load-more footer stays only when a full page came back. On failure or a false status the owner
 * toasts when it already lists messages, or shows its empty state otherwise.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * Volley request that loads a page of messages.
 * Fetches data and updates adapter via fragment reference.
 */
class MessageListRequest extends GsonRequest<ReturnDataList<Message>> {

    final MessageFragment fragment;
    /**
     * pageNumber and pageSize are fixed for each request, so a late response is handled by the
     * page it asked for, not by the owner's current page.
     */
    private final int pageNumber;
    private final int pageSize;

    /** Set instead of fragment when the system message tab (SystemMessageFragment) asks. */
    final SystemMessageFragment systemFragment;

    MessageListRequest(MessageFragment fragment, Context context, int method,
            ResponseListener listener, int pageNumber, int pageSize) {
        super(context, method, listener);
        this.fragment = fragment;
        this.systemFragment = null;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    MessageListRequest(SystemMessageFragment fragment, Context context, int method,
            ResponseListener listener, int pageNumber, int pageSize) {
        super(context, method, listener);
        this.fragment = null;
        this.systemFragment = fragment;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Dismisses the loading dialog and turns the Volley error into text through VolleyErrorHelper.
     * The empty state with a reload button is used only when nothing is listed yet.
     */
    private void onSystemError(VolleyError error) {
        systemFragment.dismissLoadingDialog(systemFragment.getActivity());
        String message = new VolleyErrorHelper(systemFragment.getActivity(), error).getMessage();
        if (systemFragment.adapter.getCount() > 0) {
            systemFragment.showToast(message);
        } else {
            systemFragment.showEmptyState(message, R.drawable.ic_error, true);
        }
    }

    private void onSystemSuccess(ReturnDataList<Message> datas) {
        systemFragment.dismissLoadingDialog(systemFragment.getActivity());
        // Marks the system tab as loaded even when the status turns out false.
        systemFragment.initialized = true;
        if (datas.isStatus()) {
            List<Message> messages = datas.getData();
            if (pageNumber == 1) {
                systemFragment.adapter.clear();
            }
            systemFragment.adapter.addMessages(messages);
            systemFragment.adapter.notifyDataSetChanged();
            if (!messages.isEmpty()) {
                systemFragment.resetEmptyState();
            }
            // A short page is the last one: with pageSize 10, ten items keep the footer and seven
            // remove it.
            if (messages.size() < pageSize) {
                systemFragment.loadHelper.removeFooter();
            }
        } else if (datas.getErrorCode() == 2000) {
            systemFragment.loadHelper.removeFooter();
        } else if (systemFragment.adapter.getCount() > 0) {
            systemFragment.loadHelper.showNoMore();
            systemFragment.showToast(datas.getErrorMessage());
        } else {
            systemFragment.showEmptyState(datas.getErrorMessage(), R.drawable.ic_error, false);
        }
    }

    @Override
    public String getUrl() {
        // For the system tab the user and page params travel in the query string of the URL.
        if (systemFragment != null) {
            // the system message tab asks by GET: its params travel in the URL
            UserInfo userInfo = new SessionManager().getUserInfo(systemFragment.getActivity());
            return buildUrl(ApiUrls.getSystemMessageListUrl(), new RequestParams(userInfo)
                    .withSearchPage(String.valueOf(pageNumber), String.valueOf(pageSize)));
        }
        return ApiUrls.getSystemMessageListUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager sessionManager = new SessionManager();
        UserInfo userInfo = sessionManager.getUserInfo(
                fragment != null ? fragment.getActivity() : systemFragment.getActivity());
        RequestParams request = new RequestParams(userInfo);

        Map<String, String> params = request
                .withSearchPage(String.valueOf(pageNumber), String.valueOf(pageSize));
        buildUrl(getUrl(), params);
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        if (systemFragment != null) {
            onSystemError(error);
            return;
        }
        fragment.dismissLoading(fragment.getActivity());
        if (fragment.operate == Operate.REFRESH) {
            fragment.listView.m();
        } else {
            fragment.adapter.getCount();
        }

        // Each Volley error subtype maps to its own string resource, and any other error falls to
        // error_other.
        String message = null;
        if (error instanceof NetworkError) {
            message = fragment.getString(R.string.error_network);
        } else if (error instanceof ParseError) {
            message = fragment.getString(R.string.error_parse);
        } else if (error instanceof ServerError) {
            message = fragment.getString(R.string.error_server);
        } else if (error instanceof TimeoutError) {
            message = fragment.getString(R.string.error_timeout);
        } else {
            message = fragment.getString(R.string.error_other);
        }
        // A list that already has items stays visible and only gets a toast; an empty list shows
        // the message with a reload button.
        if (fragment.adapter.getCount() > 0) {
            fragment.showToast(message);
        } else {
            fragment.showEmpty(message, R.drawable.ic_error, true);
        }
    }

    @Override
    protected void onSuccess(ReturnDataList<Message> datas) {
        if (systemFragment != null) {
            onSystemSuccess(datas);
            return;
        }
        fragment.dismissLoading(fragment.getActivity());
        // The footer is removed first and shown again below only when the page came back full.
        fragment.emptyHelper.removeFooter();
        if (fragment.operate == Operate.REFRESH) {
            fragment.listView.m();
        } else {
            fragment.adapter.getCount();
        }
        if (datas.isStatus()) {
            List<Message> messages = datas.getData();
            // A non-empty page clears the empty view's text and icon; an empty page leaves any
            // earlier message in place.
            if (!messages.isEmpty()) {
                fragment.clearEmpty();
            }
            // Page 1 always starts from an empty adapter. A REFRESH response also clears before
            // adding, so a refresh never appends to old items.
            if (pageNumber == 1) {
                fragment.adapter.clear();
            }
            if (fragment.operate == Operate.REFRESH) {
                fragment.adapter.clear();
                fragment.adapter.addMessages(messages);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.adapter.addMessages(messages);
                fragment.adapter.notifyDataSetChanged();
            }
            // Example: with pageSize 10, ten messages show the footer so another page can load,
            // while nine remove it and end load more.
            if (messages.size() >= pageSize) {
                fragment.emptyHelper.showFooter();
            } else {
                fragment.emptyHelper.removeFooter();
            }
        } else {
            if (datas.getErrorCode() == 2000) {
                fragment.emptyHelper.removeFooter();
            } else {
                // When items are already listed, the footer switches to its no-more state and the
                // server's error text is toasted. Otherwise the text goes to the empty view
                // without a reload button.
                if (fragment.adapter.getCount() > 0) {
                    fragment.emptyHelper.showNoMore();
                    fragment.showToast(datas.getErrorMessage());
                } else {
                    fragment.showEmpty(datas.getErrorMessage(), R.drawable.ic_error, false);
                }
            }
        }
    }
}
