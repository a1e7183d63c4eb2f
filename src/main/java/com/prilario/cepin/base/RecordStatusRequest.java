/*
 * Volley request, built on GsonRequest, that fetches collection status for the signed-in user and
 * pushes the counts into TRecommendActivity's side menu. The URL comes from ApiUrls and the form
 * parameters from the stored UserInfo through RequestParams. On a successful, non-empty reply it
 * writes the unread message count and the applied-position count onto the matching Slidbar items.
 * It then refreshes the adapter and swaps the item-2 icon while the recommend fragment is showing.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.RecordStatus;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Slidbar;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

/**
 * 消息状态详情请求类
 *
 */
class RecordStatusRequest extends GsonRequest<ReturnData<RecordStatus>> {

    final TRecommendActivity activity;

    /**
     * @param activity TRecommendActivity实例
     * @param context  上下文
     * @param method   请求方式
     * @param listener 响应监听类
     */
    RecordStatusRequest(TRecommendActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getCollectionStatusUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // User info is read from the session each time the parameters are built, so they reflect
        // whoever is signed in when the request is sent.
        SessionManager manager = new SessionManager();
        UserInfo user = manager.getUserInfo(activity);

        RequestParams params = new RequestParams(user);

        return params.getParams();
    }

    @Override
    protected void onSuccess(ReturnData<RecordStatus> response) {
        // A false status or null data leaves the menu counts and icon unchanged, and no message is
        // shown.
        if (!response.isStatus()) return;

        RecordStatus data = response.getData();

        if (data == null) return;

        // Items are matched by their string resource id rather than by position, so menu order
        // does not matter; items matching neither id keep their counts.
        for (Slidbar item : activity.slidbarAdapter.getList()) {
            // 更新消息数
            if (item.getStrId() == R.string.slide_news) {
                item.setNum(data.getMessageUnReadCount());
            }
            // 更新投递纪录数
            if (item.getStrId() == R.string.slide_deliver) {
                item.setNum(data.getApplyPositionCount());
            }
        }
        // One notify after the loop redraws the list once for both updates.
        activity.slidbarAdapter.notifyDataSetChanged();

        // The icon changes only while recommendFragment is the current fragment; for example, 3
        // unread gives ic_news_in and 0 gives ic_news.
        if (data.getMessageUnReadCount() > 0) {
            if (activity.recommendFragment == activity.currentFragment) {
                activity.setItem2Icon(R.drawable.ic_news_in);
            }
        } else {
            if (activity.recommendFragment == activity.currentFragment) {
                activity.setItem2Icon(R.drawable.ic_news);
            }
        }
    }
}
