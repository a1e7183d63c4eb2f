/*
 * Sends one resume to one job position on behalf of FragmentPostDetail and turns the server's
 * reply into UI changes on that fragment. The request is a GET whose query string is built in
 * getUrl from the stored session plus the position and resume ids. deliverError and onSuccess both
 * close the loading dialog and clear the fragment's shared requesting flag, so a later delivery
 * can start. On success the fragment is marked delivered and a confirmation screen opens. An
 * incomplete-resume reply instead offers to open the resume editor through
 * ResumeCompleteClickListener.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.SendSucceedActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeliverResumeRequest extends GsonRequest<ReturnData<String>> {
    /**
     * Package-visible so ResumeCompleteClickListener can reach the fragment to start the resume
     * editor for a result.
     */
    final FragmentPostDetail fragment;
    private final String positionId;
    private final String resumeId;
    /**
     * Not sent to the server; kept only so the incomplete-resume dialog can pass it on as the
     * editor's title.
     */
    private final String resumeName;
    /**
     * Arguments arrive as (postId, rid, rn), which differs from the (resumeId, resumeName,
     * positionId) order of FragmentPostDetail.deliverResume.
     */
    DeliverResumeRequest(FragmentPostDetail fragment, Context context, int method, ResponseListener rl, String postId, String rid, String rn) {
        super(context, method, rl);
        this.fragment = fragment;

        positionId = postId;
        resumeId = rid;
        resumeName = rn;
    }

    @Override
    public String getUrl() {
        String url = ApiUrls.deliverResumeUrl();
        // Token and user id are read from the saved session each time the URL is asked for, so the
        // values in force at send time are used.
        SessionManager sessionManager = new SessionManager();
        UserInfo userInfo = sessionManager.getUserInfo(fragment.getActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenId", userInfo.getTokenId());
        params.put("userId", userInfo.getUserId());
        params.put("positionId", positionId);
        params.put("resumeId", resumeId);
        return buildUrl(url, params);
    }

    @Override
    public void deliverError(VolleyError error) {
    	fragment.dismissLoading(fragment.getActivity());
    	// Without this reset, FragmentPostDetail.deliverResume and loadResumeList would ignore
    	// every later tap.
    	fragment.requesting.set(false);
        if ((error instanceof NetworkError)) {
        	fragment.showAlert(fragment.getString(R.string.error_network));
        } else if ((error instanceof ParseError)) {
        	fragment.showAlert(fragment.getString(R.string.error_parse));
        } else if ((error instanceof ServerError)) {
        	fragment.showAlert(fragment.getString(R.string.error_server));
        } else if ((error instanceof TimeoutError)) {
        	fragment.showAlert(fragment.getString(R.string.error_timeout));
        } else {
        	fragment.showAlert(fragment.getString(R.string.error_other));
        }

    }

    @Override
    protected void onSuccess(ReturnData<String> response) {
        MobclickTracker tracker = new MobclickTracker();
        tracker.onEvent(fragment.getActivity(),"deliver_dialog");
    	fragment.dismissLoading(fragment.getActivity());
    	fragment.requesting.set(false);
    	// A failed status whose message says the same position cannot be delivered again within
    	// three days is handled like success, since the resume already reached that position.
    	if (response.isStatus() || (response.getErrorMessage() != null && response.getErrorMessage().contains("三天内不允许重复投递同样职位"))) {
    		 Intent intent = new Intent(fragment.getActivity(),SendSucceedActivity.class);
             intent.putExtra("postId", positionId);
    		 fragment.startActivity(intent);		
    		// Setting delivered makes FragmentPostDetail.loadResumeList return at once, so the
    		// send button does nothing more for this position.
    		fragment.delivered = true;
    		fragment.updateDeliverButton(true);
    	} else {
    		String errorMsg = response.getErrorMessage();
    		// A message mentioning an incomplete resume leads to a confirm dialog whose positive
    		// button opens the editor with request code 10000; other messages, including an empty
    		// one, are shown as a plain alert.
    		if(!TextUtils.isEmpty(errorMsg)&&errorMsg.contains("简历不完善")){
    			fragment.showDialog("提示", "您的简历不完善，是否马上去完善简历？",new ResumeCompleteClickListener(DeliverResumeRequest.this,resumeName,resumeId),null);
    		}else{
        		fragment.showAlert(response.getErrorMessage());   			
    		}
    	}

    }

}
