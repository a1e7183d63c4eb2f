/*
 * Sends one skill entry of a resume to the server as form parameters and reports the outcome to
 * the SkillEditActivity that created the request. When Volley builds the body, the request reads
 * resumeId and the current skill from that activity and adds the session's user and token ids.
 * Name and MasteryLevel are added only when they are non-empty. The error and success paths both
 * dismiss the activity's loading indicator first. They then show a dialog, or, when the server
 * confirms the save, show a toast, set RESULT_OK and close the activity.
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

    class SaveSkillRequest extends GsonRequest<ReturnData<String>> {

        /**
         * This activity supplies resumeId and skill while the body is built and receives every UI
         * callback, so it must still exist when the response arrives.
         */
        final SkillEditActivity activity;
        private final String name;
        private final String masteryLevel;

        SaveSkillRequest(SkillEditActivity activity, Context context, int method, ResponseListener responseListener, String name, String masteryLevel) {
            super(context, method, responseListener);
            this.activity = activity;
            this.name = name;
            this.masteryLevel = masteryLevel;
        }

        @Override
        public String getUrl() {
            return "https://app3.resume-host.example/ThridEdition/Resume/SaveResumeSkill";
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Session ids are read when the body is built, not at construction, so they match
            // whatever the SessionManager holds at send time.
            UserInfo userInfo = new SessionManager().getUserInfo(activity);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userInfo.getUserId());
            params.put("tokenId", userInfo.getTokenId());
            params.put("resumeId", activity.resumeId);

            // A non-null skill marks an edit of an existing entry, so its Id is sent; a new skill
            // leaves Id out of the body.
            if (activity.skill != null) {
                params.put("Id", activity.skill.getId());
            }
            // Null or empty values are left out instead of being sent as blank strings.
            if (!TextUtils.isEmpty(name)) {
                params.put("Name", name);
            }
            if (!TextUtils.isEmpty(masteryLevel)) {
                params.put("MasteryLevel", masteryLevel);
            }

            return params;
        }

        @Override
        public void deliverError(VolleyError error) {
            activity.dismissLoading(activity);

            // Each Volley error subclass maps to its own message string; any other kind, such as
            // AuthFailureError, falls through to error_other.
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

            // A false status is a failure reported by the server, shown with its error message;
            // the activity stays open so the user can edit and try again.
            if (response.isStatus()) {
                activity.showToast(response.getMessage());
                // RESULT_OK tells the launching screen that the save succeeded, and finish then
                // closes the editor.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showMessageDialog(response.getErrorMessage());
            }
        }
    }
