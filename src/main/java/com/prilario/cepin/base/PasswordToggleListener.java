/*
 * Click handler that switches the password field of TRebackMobileActivity between plain and masked
 * text, keeping the current state in the activity's sendable flag.
 */
package com.prilario.cepin.base;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码显示切换监听类
 *
 */
class PasswordToggleListener implements View.OnClickListener {

    final TRebackMobileActivity activity;


    PasswordToggleListener(TRebackMobileActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示或者隐藏密码
     */
    @Override
    public void onClick(View v) {
        // sendable is set true whenever this listener masks the text and false whenever it reveals
        // it, so each click applies the opposite of the last state.
        if (activity.sendable) {
            activity.pwdEdit.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.sendable = false;
        } else {
            activity.pwdEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.sendable = true;
        }
    }
}
