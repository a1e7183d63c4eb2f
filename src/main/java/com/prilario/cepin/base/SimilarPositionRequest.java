/*
 * Fetches up to three positions similar to the one just posted and shows them on the
 * send-succeeded screen. getUrl builds the query from the session's user and the activity's post
 * id, and handleResponse appends any returned posts to the activity's adapter.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.text.TextUtils;

import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SimilarPositionRequest extends GsonRequest<ReturnDataList<Post>>
{

    SimilarPositionRequest(SendSucceedActivity sendsucceedactivity, Context context, int i, ResponseListener responselistener)
    {
        super(context, i, responselistener);
        activity = sendsucceedactivity;
    }

    @Override
    public String getUrl()
    {
        SessionManager sessionmanager = new SessionManager();
        UserInfo userinfo = sessionmanager.getUserInfo(activity);
        Map<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", userinfo.getUserId());
        hashmap.put("tokenId", userinfo.getTokenId());
        // When postId is null or empty, positionId is left out and the request carries only user,
        // token and size.
        if(!TextUtils.isEmpty(activity.postId))
            hashmap.put("positionId", activity.postId);
        hashmap.put("size", "3");
        return buildUrl("https://app.service.example/ThridEdition/Position/SmairlPositionList", hashmap);
    }

    @Override
    protected void handleResponse(ReturnDataList<Post> returndatalist)
    {
        if(returndatalist.isStatus())
        {
            List<Post> list = returndatalist.getData();
            if(list != null && !list.isEmpty())
            {
                // Zero is View.VISIBLE, so the header appears only once there is something to
                // show; a false status or an empty or null list changes nothing.
                activity.headerView.setVisibility(0);
                activity.adapter.addPosts(list);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    final SendSucceedActivity activity;
}
