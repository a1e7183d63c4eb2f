/*
 * Click handler on the about screen that asks its TAboutActivity to clear the stored login state.
 */
package com.prilario.cepin.base;

import android.view.View;

class AboutItemClickListener
    implements android.view.View.OnClickListener
{

    AboutItemClickListener(TAboutActivity taboutactivity)
    {
        activity = taboutactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.clearLoginState();
    }

    final TAboutActivity activity;
}
