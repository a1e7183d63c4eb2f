/*
 * Click handler that opens TLoginActivity with the given fragment name as the "fragment" extra.
 * The intent is built from the context activity but started through the held TBaseActivity.
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FragmentLoginClickListener
    implements android.view.View.OnClickListener
{

    FragmentLoginClickListener(TBaseActivity tbaseactivity, Activity context, String fragment)
    {
        activity = tbaseactivity;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(context, TLoginActivity.class);
        intent.putExtra("fragment", fragment);
        activity.startActivity(intent);
    }

    final TBaseActivity activity;
    private final Activity context;
    private final String fragment;
}
