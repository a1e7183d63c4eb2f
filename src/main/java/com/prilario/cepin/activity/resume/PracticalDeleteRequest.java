/*
 * Deletes one practical-experience entry from the current resume and then updates the list screen
 * that started the request. getParams builds the form fields from the stored session user, the
 * entry's id and the activity's resume id. Both deliverError and onSuccess dismiss the loading
 * indicator first. They then either show a message or remove the entry from the activity's
 * adapter, using the same Practical object given at construction.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Practical;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The response is typed ReturnData<String>, but only its status and its messages are read.
 */
class PracticalDeleteRequest extends GsonRequest<ReturnData<String>> {
    /**
     * The activity supplies the context for the session lookup, the strings and dialogs, and the
     * adapter that is edited after success.
     */
    final PracticalListActivity activity;
    /**
     * The entry's id is sent to the server, and this same reference is later passed to List.remove
     * on the adapter's items.
     */
    private final Practical practical;

    PracticalDeleteRequest(PracticalListActivity activity, Context context, int method, ResponseListener listener, Practical practical) {
        super(context, method, listener);
        this.activity = activity;
        this.practical = practical;
    }

    @Override
    public String getUrl() {
        // The endpoint is fixed; the parameters travel through getParams rather than in the URL.
        return "http://app3.service.example/ThridEdition/Resume/DeleteResumePractical";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager sessionManager = new SessionManager();
        UserInfo userInfo = sessionManager.getUserInfo(activity);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("id", practical.getId());
        // Sending resumeId alongside the entry id ties the deletion to the resume being edited.
        params.put("resumeId", activity.getResumeId());
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);
        // In Volley, NoConnectionError is a subclass of NetworkError, so it also takes this
        // branch. AuthFailureError matches none of these checks and ends in the final else.
        if (error instanceof NetworkError) {
            activity.showMessageDialog(activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showMessageDialog(activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog(activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog(activity.getString(R.string.error_timeout));
        } else {
            activity.showMessageDialog(activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<String> response) {
        activity.dismissLoading(activity);
        // When the status is false the list is left untouched and only the server's error message
        // is shown.
        if (response.isStatus()) {
            activity.showToast(response.getMessage());
            // The entry is removed locally instead of reloading the whole list from the server.
            activity.adapter.getItems().remove(practical);
            activity.adapter.notifyDataSetChanged();
            // Emptiness is checked after the removal, so deleting the last entry switches the
            // screen to the prompt for adding an entry.
            if (activity.adapter.getItems().isEmpty()) {
                activity.showEmptyState("您还没有填写实践经历，马上添加为简历加分吧。", R.drawable.ic_error, false);
            }
        } else {
            activity.showMessageDialog(response.getErrorMessage());
        }
    }
}
