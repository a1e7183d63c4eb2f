/*
 * Asks the server whether the current user still has to take the speed career test, as a
 * Gson-parsed request whose answer drives a prompt on the owning activity. getUrl adds the
 * session's user id and token as query parameters. onSuccess shows a confirm dialog whose positive
 * button is a SpeedExamDialogListener. That listener holds the same response, so the test page
 * opens with the URL the server returned.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.text.Html;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Succeed;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SpeedExamCheckRequest extends GsonRequest<ReturnData<Succeed>> {

    private final UserInfo session;
    final TRecommendActivity activity;

    SpeedExamCheckRequest(TRecommendActivity activity, Context context, int httpMethod, ResponseListener listener,
            UserInfo session) {
        super(context, httpMethod, listener);
        this.activity = activity;
        this.session = session;
    }

    @Override
    public String getUrl() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", session.getUserId());
        params.put("tokenId", session.getTokenId());
        return buildUrl("http://app3.jobsapp.example/ThridEdition/User/IsOpenSpeedExam", params);
    }

    @Override
    protected void onSuccess(ReturnData<Succeed> data) {
        // The dialog appears only when the status flag is set and the payload is missing or not
        // marked finished; a false status leaves the screen unchanged.
        if (data.isStatus()) {
            Succeed succeed = data.getData();
            if ((succeed == null) || !succeed.isIsFinshed()) {
                activity.showConfirmDialog(activity.getResources().getString(R.string.dialog_ceping_title), Html
                        .fromHtml("<html><small>来测一下极速职业测评吧!发掘你的潜在能力与优势发展行业,3D简历</small>"
                                + "<font color=#5bc4bb>增加80%</font>" + "<small>职业竞争力</small>"), "测评一下", "稍后再说",
                        new SpeedExamDialogListener(SpeedExamCheckRequest.this, data), null);
                // The flag is written as false each time the dialog is shown.
                PrefsUtils.putBoolean(activity, "had_show_speedexam_dialog", false);
            }
        }
    }

}
