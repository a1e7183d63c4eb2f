/*
 * Extends the resume create or edit screen so that finishing it sends the saved resume to the post
 * given by the "post_id" extra. The saved resume's id is also stored as "lately_resume_id". A
 * missing resume or post id is only logged.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.utils.ResumeDeliverer;

public class MicroResumeNewDeliverActivity extends MicroResumeOperateActivity {

    private String postId = "";

    /**
     * Replaces the parent's finishing step with delivery; the shown code does not call the parent
     * version.
     */
    @Override
    protected void finishWithResult() {
        MicroResume microResume = resume;
        if (microResume != null) {
            if (!TextUtils.isEmpty(postId)) {
                ResumeDeliverer deliverer = new ResumeDeliverer(this);
                deliverer.deliver(microResume.getResumeId(), postId);
                PrefsUtils.putString(this, "lately_resume_id", resume.getResumeId());
            } else {
                LogUtils.log(MicroResumeNewDeliverActivity.class.getSimpleName(), "职位ID为空!");
            }
        } else {
            LogUtils.log(MicroResumeNewDeliverActivity.class.getSimpleName(), "微简历为空!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveButton.setText(R.string.save_and_deliver);
        // The extra may be absent; TextUtils.isEmpty treats the resulting null the same as an
        // empty string.
        postId = getIntent().getStringExtra("post_id");
    }
}
