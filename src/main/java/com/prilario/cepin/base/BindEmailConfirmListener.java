/*
 * Confirm handler for TBindEmailActivity that returns the typed email to the caller as the "email"
 * extra with result code -1 (Activity.RESULT_OK), then finishes the activity.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

class BindEmailConfirmListener
    implements android.view.View.OnClickListener
{

    BindEmailConfirmListener(TBindEmailActivity tbindemailactivity)
    {
        activity = tbindemailactivity;
    }

    @Override
    public void onClick(View view)
    {
        String email = activity.emailInput.getEditText().getText().toString();
        Intent intent = new Intent();
        intent.putExtra("email", email);
        activity.setResult(-1, intent);
        activity.finish();
    }

    final TBindEmailActivity activity;
}
