/*
 * Extends InputActivity to edit the user's self-description. save rejects blank input and sends
 * the untrimmed text with SaveUserRemarkTask. When resumeType is 2 and the intent extra showNext
 * is true, it adds a next-or-skip bar. The next button routes to save, and the skip button opens
 * TRecommendActivity and calls ActivityStack.finishAll.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class UserRemarkActivity extends InputActivity implements View.OnClickListener {
    private Button nextButton;
    private LinearLayout buttonContainer;
    /**
     * Defaults to false, so without the extra the screen behaves like a plain input screen.
     */
    boolean showNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNext = getIntent().getBooleanExtra("showNext", false);
        // Both conditions must hold; otherwise nextButton and buttonContainer stay null.
        if (resumeType == 2 && showNext) {
            hideItem(1);
            buttonContainer = (LinearLayout) findViewById(R.id.root);
            View nextContainer = getLayoutInflater().inflate(R.layout.btn_next_or_jump, null);
            nextButton = (Button) nextContainer.findViewById(R.id.btn_next);
            nextButton.setText("完成，马上发现好工作");
            LayoutUtils.applyScaleToGroup((ViewGroup) nextContainer);
            buttonContainer.addView(nextContainer);
            View buttonView = nextContainer.findViewById(R.id.button_view);
            buttonView.setVisibility(View.VISIBLE);
            // The next button goes through DebouncedClickListener wrapping this, while the skip
            // button is attached directly.
            nextButton.setOnClickListener(new DebouncedClickListener(this));
            View jumpButton = nextContainer.findViewById(R.id.btn_jump);
            jumpButton.setOnClickListener(this);
        }
    }

    @Override
    public void save() {
        helper.trackEvent(this, "edit_user_remark");
        // The trimmed text is used only for the blank check; the text is sent as typed. For
        // example, "  " is rejected, while " hi " is sent with its spaces.
        final String unescapeContent = inputView.getText().toString();
        if (TextUtils.isEmpty(unescapeContent.trim())) {
            showMessageDialog("你没有输入内容，请重新输入");
            return;
        }
        hideKeyboard(inputView);
        showLoading(this, "正在保存...");
        ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
        SaveUserRemarkTask task = new SaveUserRemarkTask(this, this, Request.Method.POST, listener, unescapeContent);
        RequestManager.addRequest(task, this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            String inputType = inputView.getText().toString();
            // This duplicates save's blank check with a different message, and save repeats the
            // check.
            if (TextUtils.isEmpty(inputType.trim())) {
                showMessageDialog("请输入自我描述");
            } else {
                save();
            }
        }
        // The skip path saves nothing before leaving.
        if (v.getId() == R.id.btn_jump) {
            startActivity(new Intent(this, TRecommendActivity.class));
            ActivityStack.finishAll();
        }
    }
}
