/*
 * Change-password screen: the three password fields are checked locally on submit, and an
 * UpdatePasswordRequest with the old and new passwords is queued only when every check passes.
 * onClick routes the submit button to submitPassword. submitPassword runs the checks and hands off
 * to submitNewPassword, which shows a loading dialog and queues the request tagged with this
 * activity.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;

public class TUpdatePasswordActivity extends TBaseActivity implements View.OnClickListener {

    private Button submitButton;
    private EditTextHorizontal oldPwdInput;
    private EditTextHorizontal newPwdInput;
    private EditTextHorizontal confirmPwdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_update_pwd);
        super.setTitleText("修改密码");

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        oldPwdInput = (EditTextHorizontal) findViewById(R.id.et_old_pwd);
        oldPwdInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The old password field accepts up to 20 characters, while the new and confirm fields are
        // capped at 16, the upper bound named in the new-password message.
        oldPwdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

        newPwdInput = (EditTextHorizontal) findViewById(R.id.et_new_pwd);
        newPwdInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

        confirmPwdInput = (EditTextHorizontal) findViewById(R.id.et_ms_pwd);
        confirmPwdInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPwdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener; other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_submit:
                submitPassword();
                break;

            default:
                break;
        }
    }

    private void submitPassword() {

        // Values are trimmed, so leading or trailing spaces never become part of a password, and a
        // field holding only spaces counts as empty.
        String oldPwd = oldPwdInput.getEditText().getText().toString().trim();
        String newPwd = newPwdInput.getEditText().getText().toString().trim();
        String confirm = confirmPwdInput.getEditText().getText().toString().trim();

        // Checks run in order, and the first failure shows one message and stops. For example, new
        // "abc123" with confirm "abc124" stops at the mismatch before any ValidateUtil call, and
        // an empty confirm with a filled new field fails there too.
        if (TextUtils.isEmpty(oldPwd)) {
            showMessageDialog("请输入旧密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            showMessageDialog("请输入新密码");
        } else if (!TextUtils.equals(newPwd, confirm)) {
            showMessageDialog("两次输入密码不一致");
        } else if (!ValidateUtil.isValidPassword(oldPwd)) {
            showMessageDialog("旧密码错误");
        } else if (!ValidateUtil.isValidPassword(newPwd)) {
            showMessageDialog("请输入6-16位密码,不允许输入特殊字符");
        } else {
            submitNewPassword(oldPwd, newPwd);
        }
    }

    private void submitNewPassword(String oldPassword, String newPassword) {
        showLoading(this, "正在提交...");
        // The reply is parsed as ReturnData carrying a String.
        ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
        UpdatePasswordRequest request = new UpdatePasswordRequest(this, this, 1, listener, oldPassword,
                newPassword);
        RequestManager.addRequest(request, this);
    }

}
