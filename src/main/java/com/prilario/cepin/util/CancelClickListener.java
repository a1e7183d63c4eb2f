/*
 * Cancels the dialog most recently shown through DialogUtils when clicked.
 */
package com.prilario.cepin.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtils.dialog.cancel();
    }
}
