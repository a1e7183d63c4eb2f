/*
 * Switches the password field between shown and masked on each click, using the activity's
 * sendable flag as the current state. When the flag is true the text is revealed and the flag set
 * to false; the next click masks it again and sets the flag back to true.
 */
package com.prilario.cepin.base;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class RegisterPasswordToggleListener implements View.OnClickListener {
    final TRegisterActivity activity;

    RegisterPasswordToggleListener(TRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        if (activity.sendable) {
            activity.pwdEdit.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.sendable = false;
        } else {
            activity.pwdEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.sendable = true;
        }
    }
}
