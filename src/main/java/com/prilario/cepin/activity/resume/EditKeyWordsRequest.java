/*
 * Saves the label screen's keyword list to the server and closes the screen on success. The
 * parameters are built from the session, an optional resume id and the labels joined into one
 * string. Transport errors and server-reported failures both appear in a message dialog, and the
 * screen stays open.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class EditKeyWordsRequest extends GsonRequest<ReturnData<String>> {
    final ResumeLabelActivity activity;

    EditKeyWordsRequest(ResumeLabelActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://app3.jobs.example/ThridEdition/Resume/EditKeyWords";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());

        // resumeId is left out of the parameters entirely when it is null or empty, rather than
        // sent blank.
        if (!TextUtils.isEmpty(activity.resumeId)) {
            params.put("resumeId", activity.resumeId);
        }
        
        // Joins the labels in list order, with a comma before every label but the first. For
        // example, ["Java", "SQL"] gives "Java,SQL" and a single label gives itself. An empty list
        // still sends keyWords as an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < activity.labels.size(); i++) {
            if (i > 0) {
                buffer.append(",");
            }
            buffer.append(activity.labels.get(i));
        }

        params.put("keyWords", buffer.toString());

        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Does not call super. It closes the loading indicator, then picks one message by the
        // Volley error subtype, with any other type falling to the generic text.
        activity.dismissLoading(activity);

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
    protected void onSuccess(ReturnData<String> returnData) {
        activity.dismissLoading(activity);

        if (returnData.isStatus()) {
            activity.showToast(returnData.getMessage());

            // RESULT_OK is set before finish so the screen that started this one receives it along
            // with the result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showMessageDialog(returnData.getErrorMessage());
        }
    }
}
