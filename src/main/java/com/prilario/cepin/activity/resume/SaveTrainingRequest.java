/*
 * Sends one training entry of a resume to the server and routes the reply back to the
 * TrainExperienceEditActivity that created the request. The form body is built from the activity's
 * resumeId and current training, the session's user and token ids, and the date and text fields
 * given to the constructor. Each optional field is added only when it has a value. The end-date
 * marker 至今 is never sent. Failures become a dialog chosen by Volley error type. A successful save
 * shows a toast, sets RESULT_OK and finishes the activity, and both paths dismiss the loading
 * indicator first.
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

    class SaveTrainingRequest extends GsonRequest<ReturnData<String>> {

        /**
         * This activity provides resumeId and training while the body is built and receives the
         * loading, dialog, toast and result calls.
         */
        final TrainExperienceEditActivity activity;
        private final String startDate;
        private final String endDate;
        private final String name;
        private final String organization;
        private final String content;

        SaveTrainingRequest(TrainExperienceEditActivity activity, Context context, int method, ResponseListener responseListener, String startDate, String endDate, String name, String organization, String content) {
            super(context, method, responseListener);
            this.activity = activity;
            this.startDate = startDate;
            this.endDate = endDate;
            this.name = name;
            this.organization = organization;
            this.content = content;
        }

        @Override
        public String getUrl() {
            return "https://app3.resume-host.example/ThridEdition/Resume/SaveResumeTraining";
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // User and token ids come from the session at the moment Volley asks for params, not
            // when the request was constructed.
            UserInfo userInfo = new SessionManager().getUserInfo(activity);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userInfo.getUserId());
            params.put("tokenId", userInfo.getTokenId());
            params.put("resumeId", activity.resumeId);

            // A non-null training means an existing entry is being edited, so its Id goes to the
            // server; when it is null, no Id is sent.
            if (activity.training != null) {
                params.put("Id", activity.training.getId());
            }
            if (!TextUtils.isEmpty(startDate)) {
                params.put("StartDate", startDate);
            }
            // An end date equal to 至今 is treated like an empty one. For example, an endDate of 至今
            // produces a body with StartDate but no EndDate key.
            if (!TextUtils.isEmpty(endDate) && !TextUtils.equals(endDate, "至今")) {
                params.put("EndDate", endDate);
            }
            // Name, Organization and Content follow the same rule: null or empty values are
            // omitted, not sent blank.
            if (!TextUtils.isEmpty(name)) {
                params.put("Name", name);
            }
            if (!TextUtils.isEmpty(organization)) {
                params.put("Organization", organization);
            }
            if (!TextUtils.isEmpty(content)) {
                params.put("Content", content);
            }

            return params;
        }

        @Override
        public void deliverError(VolleyError error) {
            // Loading is dismissed before the branch, so it is cleared whatever the error type is.
            activity.dismissLoading(activity);

            // Volley error subclasses each select their own string resource; unmatched types,
            // AuthFailureError among them, show error_other.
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

            // isStatus reports whether the server accepted the save; when it is false, the
            // server's error message is shown and the editor stays open.
            if (response.isStatus()) {
                activity.showToast(response.getMessage());
                // RESULT_OK is set before finish so the launching screen receives it along with
                // the close.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showMessageDialog(response.getErrorMessage());
            }
        }
    }
