/*
 * Collects a user remark from the inherited editText and hands it back as the "result" extra with
 * RESULT_OK. save logs an event, rejects blank input with a toast and hides the keyboard before
 * finishing, while onClick finishes with the text as it stands.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class UserRemarkActivitySix extends InputActivitySixty implements View.OnClickListener{

    private LinearLayout containerLayout;

    private Button submitButton;
    private boolean showNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking for null first keeps equals off a missing extra; only the value "1" sets the
        // 4/4 page text.
        if (getIntent().getStringExtra("showPage") != null && getIntent().getStringExtra("showPage").equals("1")) {
            super.setPageText("4/4");


        }
        showNext = getIntent().getBooleanExtra("showNext", false);

    }

    @Override
    public void save() {
        helper.onEvent(this, "edit_user_remark");

        String result = editText.getText().toString();
        // Whitespace-only input counts as empty after trimming, but the text returned below keeps
        // its spaces.
        if (TextUtils.isEmpty(result.trim()))
            showToast((CharSequence) "你没有输入内容，请重新输入");
        else {

            hideKeyboard(editText);
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public void onClick(View arg0) {
        // Unlike save, this path returns the text even when it is empty.
        String result = editText.getText().toString();
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();

    }



}
