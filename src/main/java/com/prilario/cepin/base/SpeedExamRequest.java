/*
 * Asks whether the signed-in user has finished the speed exam and picks SendSucceedActivity's
 * layout from the answer. A finished exam gets the list layout, and its header, PostAdapter and
 * item listener are set up here before loadPostList runs. Otherwise the other layout gets its
 * button wired to the activity, and the returned URL is kept in cepinUrl. A false status leaves
 * the current content view untouched.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Succeed;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SpeedExamRequest extends GsonRequest<ReturnData<Succeed>>
{

    SpeedExamRequest(SendSucceedActivity sendsucceedactivity, Context context, int i, ResponseListener responselistener)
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
        return buildUrl("http://app.service.example/ThridEdition/User/IsOpenSpeedExam", hashmap);
    }

    @Override
    protected void handleResponse(ReturnData<Succeed> returndata)
    {
        if(!returndata.isStatus())
            return;
        Succeed succeed = returndata.getData();
        // A null Succeed is treated the same as an unfinished exam.
        if(succeed != null && succeed.isIsFinshed())
        {
            // setContentView must come first, because the findViewById calls below only find views
            // in the layout just set.
            activity.setContentView(R.layout.activity_scucceedb);
            activity.headerView = activity.findViewById(R.id.title);
            activity.adapter = new PostAdapter(activity);
            ListView listview = (ListView)activity.findViewById(R.id.listview);
            // The adapter is created and attached before loadPostList, so posts loaded later have
            // a list to fill.
            listview.setOnItemClickListener(activity);
            listview.setAdapter(activity.adapter);
            // Scaling is applied after each layout is inflated, since it works on the new root
            // view group.
            LayoutUtils.applyScaleToGroup((ViewGroup)activity.findViewById(R.id.root));
            activity.loadPostList();
        } else
        {
            activity.setContentView(R.layout.activity_scucceeda);
            activity.findViewById(R.id.btn_cepin).setOnClickListener(activity);
            LayoutUtils.applyScaleToGroup((ViewGroup)activity.findViewById(R.id.root));
            // The URL comes from the response wrapper, not from the Succeed data. It is stored on
            // the activity, which also handles btn_cepin clicks.
            activity.cepinUrl = returndata.getUrl();
        }
    }

    final SendSucceedActivity activity;
}
