/*
 * Click handler that opens TLoginActivity with the boolean extra "isThirdPage" set to true. The
 * intent is built from the given context but started through the held TBaseActivity.
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ThirdPageLoginClickListener
    implements android.view.View.OnClickListener
{

    ThirdPageLoginClickListener(TBaseActivity tbaseactivity, Activity context)
    {
        activity = tbaseactivity;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(context, TLoginActivity.class);
        intent.putExtra("isThirdPage", true);
        activity.startActivity(intent);
    }

    final TBaseActivity activity;
    private final Activity context;
}
