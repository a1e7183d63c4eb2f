/*
 * Confirm handler for TBindMobileActivity that returns the typed mobile number to the caller as
 * the "mobile" extra with result code -1 (Activity.RESULT_OK), then finishes the activity.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

class BindMobileConfirmListener
    implements android.view.View.OnClickListener
{

    BindMobileConfirmListener(TBindMobileActivity tbindmobileactivity)
    {
        activity = tbindmobileactivity;
    }

    @Override
    public void onClick(View view)
    {
        String mobile = activity.mobileInput.getEditText().getText().toString();
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        activity.setResult(-1, intent);
        activity.finish();
    }

    final TBindMobileActivity activity;
}
