/*
 * Dismisses the dialog most recently shown through DialogUtils, without cancelling it.
 */
package com.prilario.cepin.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
    }
}
