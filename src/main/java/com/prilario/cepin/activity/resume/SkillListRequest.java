/*
 * Loads a resume's skill list for SkillListActivity through a Volley request and renders the
 * outcome on that screen. The parameters are the session's user id and token plus the activity's
 * resume id. Transport errors and server-reported failures both replace the list area with an
 * error empty state, passing true and false respectively. A successful reply replaces the
 * adapter's whole contents with the returned skills and redraws the list.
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
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

    class SkillListRequest extends GsonRequest<ReturnDataList<Skill>> {

        final SkillListActivity activity;

        SkillListRequest(SkillListActivity activity, Context context, int method, ResponseListener responseListener) {
            super(context, method, responseListener);
            this.activity = activity;
        }

        @Override
        public String getUrl() {
            return "http://app3.resume-host.example/ThridEdition/Resume/GetResumeSkillList";
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            UserInfo userInfo = new SessionManager().getUserInfo(activity);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userInfo.getUserId());
            params.put("tokenId", userInfo.getTokenId());
            params.put("resumeId", activity.getResumeId());
            return params;
        }

        @Override
        public void deliverError(VolleyError error) {
            activity.dismissLoading(activity);

            if (error instanceof NetworkError) {
                activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error, true);
            } else if (error instanceof ParseError) {
                activity.showEmptyState(activity.getString(R.string.error_parse), R.drawable.ic_error, true);
            } else if (error instanceof ServerError) {
                activity.showEmptyState(activity.getString(R.string.error_server), R.drawable.ic_error, true);
            } else if (error instanceof TimeoutError) {
                activity.showEmptyState(activity.getString(R.string.error_timeout), R.drawable.ic_error, true);
            } else {
                activity.showEmptyState(activity.getString(R.string.error_other), R.drawable.ic_error, true);
            }
        }

        @Override
        protected void onSuccess(ReturnDataList<Skill> response) {
            activity.dismissLoading(activity);

            if (response.isStatus()) {
                // getData() is used without a null check, so a successful reply is expected to
                // carry a list, possibly empty.
                List<Skill> trainings = response.getData();

                // The empty view is reset only when skills came back. With an empty list, whatever
                // empty state is already shown stays visible.
                if (!trainings.isEmpty()) {
                    activity.resetEmptyView();
                }

                // 更新至Adapter并刷新View
                activity.adapter.getSkills().clear();
                // Clearing before adding makes the refresh a full replacement. If the adapter held
                // three skills and the reply has two, it ends with exactly those two.
                activity.adapter.addSkills(trainings);
                activity.adapter.notifyDataSetChanged();
            } else {
                // The server's own error message is shown in the empty state, with false where
                // transport errors pass true.
                activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
            }
        }
    }
