/*
 * Back button of the account-exists dialog. It keeps the typed account and moves the cursor to the
 * end of the text, reaching the activity through the request.
 */
package com.prilario.cepin.base;

import android.view.View;

class RegisterExistsBackListener implements View.OnClickListener {
    final RegisterCodeRequest request;

    RegisterExistsBackListener(RegisterCodeRequest request) {
        this.request = request;
    }

    public void onClick(View v) {
        request.activity.accountEdit.getEditText().setSelection(
                request.activity.accountEdit.getEditText().getText().toString().length());
    }
}
