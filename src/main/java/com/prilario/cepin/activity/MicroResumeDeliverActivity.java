/*
 * Reuses the micro resume screen for sending a resume to a job post whose id arrives as the
 * "post_id" extra. It inflates an extra send button into the layout, restyles the update button
 * and hides the right-hand add icon. A click on send delivers the selected resume through
 * ResumeDeliverer and stores its id as "lately_resume_id", which setResumeList uses to preselect
 * it next time.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.utils.ResumeDeliverer;
import com.prilario.cepin.util.LayoutUtils;

public class MicroResumeDeliverActivity extends MicroResumeActivity implements View.OnClickListener {
    private String postId = null;

    /**
     * Checks run in order: a missing post id or an empty selection is only logged, and a
     * logged-out user gets a toast. Delivery happens only when all three checks pass.
     */
    @Override
    public void onClick(View v) {
        ResumeDeliverer deliverer = new ResumeDeliverer(this);
        SessionManager sm = SessionManager.getInstance();
        if (TextUtils.isEmpty(postId)) {
            LogUtils.log(MicroResumeDeliverActivity.class.getSimpleName(), "职位ID为空");
        } else {
            final MicroResume microResume = (MicroResume) resumeSpinner.getSelectItem();
            if (microResume == null) {
                LogUtils.log(MicroResumeDeliverActivity.class.getSimpleName(), "微简历为空");
            } else {
                if (sm.isLoggedIn(this)) {
                    // 投递简历
                    deliverer.deliver(microResume.getResumeId(), postId);
                    // 保存最近一次投递的简历
                    PrefsUtils.putString(this, "lately_resume_id", microResume.getResumeId());
                } else {
                    // No delivery is attempted and the stored id is left unchanged.
                    ToastUtils.show(this, R.string.again_login);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout ll = (LinearLayout)findViewById(R.id.ll_1);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.btn_right_weight, ll, true);
        Button deliverBtn = (Button)findViewById(R.id.btn);
        deliverBtn.setText(R.string.send_resume);
        deliverBtn.setOnClickListener(this);
        LayoutUtils.scaleView(deliverBtn);
        updateButton.setTextColor(getResources().getColor(R.color.c_999999));
        updateButton.setBackgroundResource(R.drawable.btn_white_selector);
        // 获得职位ID
        postId = getIntent().getStringExtra("post_id");

        // Hides the inherited add icon, since this screen only sends an existing resume.
        if (rightView != null) {
            rightView.setVisibility(View.GONE);
        }
    }
}
