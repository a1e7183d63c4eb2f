/*
 * Sends a Volley request that deletes one skill from a resume and updates SkillListActivity with
 * the outcome. The activity and the skill are held from construction. The parameters combine the
 * stored session with the skill's id and the activity's resume id. Every outcome first dismisses
 * the activity's loading indicator. An error is then reported in a message dialog, while success
 * drops the skill from the list adapter and shows the empty-state prompt once no skills remain.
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
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

    class DeleteSkillRequest extends GsonRequest<ReturnData<String>> {

        final SkillListActivity activity;
        private final Skill skill;

        DeleteSkillRequest(SkillListActivity activity, Context context, int method, ResponseListener responseListener, Skill skill) {
            super(context, method, responseListener);
            this.activity = activity;
            this.skill = skill;
        }

        @Override
        public String getUrl() {
            return "http://app3.resume-host.example/ThridEdition/Resume/DeleteResumeSkill";
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            UserInfo userInfo = new SessionManager().getUserInfo(activity);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userInfo.getUserId());
            params.put("tokenId", userInfo.getTokenId());
            params.put("id", skill.getId());
            params.put("resumeId", activity.getResumeId());
            return params;
        }

        @Override
        public void deliverError(VolleyError error) {
            activity.dismissLoading(activity);

            if (error instanceof NetworkError) {
                activity.showMessageDialog((CharSequence) activity.getString(R.string.error_network));
            } else if (error instanceof ParseError) {
                activity.showMessageDialog((CharSequence) activity.getString(R.string.error_parse));
            } else if (error instanceof ServerError) {
                activity.showMessageDialog((CharSequence) activity.getString(R.string.error_server));
            } else if (error instanceof TimeoutError) {
                activity.showMessageDialog((CharSequence) activity.getString(R.string.error_timeout));
            } else {
                activity.showMessageDialog((CharSequence) activity.getString(R.string.error_other));
            }
        }

        @Override
        protected void onSuccess(ReturnData<String> response) {
            activity.dismissLoading(activity);

            // isStatus is the server's own success flag: a well-formed reply can still report
            // failure, and that case goes to the else branch with the server's error message.
            if (response.isStatus()) {
                activity.showToast(response.getMessage());

                // 从Adapter移除并刷新View
                activity.adapter.getSkills().remove(skill);
                // The removal above edits the adapter's list in place through List.remove(Object),
                // which matches by equals, so skill must equal an element of that list or nothing
                // is removed; this call then redraws the list view.
                activity.adapter.notifyDataSetChanged();

                // Checked after the removal: deleting the only remaining skill leaves the list
                // empty and switches the screen to the add-a-skill prompt instead of a blank list.
                if (activity.adapter.getSkills().isEmpty()) {
                    activity.showEmptyState("您还没有填写专业技能，马上添加为简历加分吧。", R.drawable.ic_error, false);
                }
            } else {
                activity.showMessageDialog((CharSequence) response.getErrorMessage());
            }
        }
    }
