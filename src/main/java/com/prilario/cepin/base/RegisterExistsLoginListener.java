/*
 * Login button of the account-exists dialog. It saves the typed account under user_account, then
 * opens TLoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing login screen in the task is
 * reused and the screens above it are closed. Finally it finishes the register screen.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.util.PrefsUtils;

class RegisterExistsLoginListener implements View.OnClickListener {
    final RegisterCodeRequest request;

    RegisterExistsLoginListener(RegisterCodeRequest request) {
        this.request = request;
    }

    public void onClick(View arg0) {
        PrefsUtils.putString(request.activity, "user_account", request.activity.accountEdit.getEditText().getText()
                .toString());
        Intent intent = new Intent(request.activity, TLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        request.activity.startActivity(intent);
        request.activity.finish();
    }
}
