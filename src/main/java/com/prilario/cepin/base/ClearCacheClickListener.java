/*
 * Click handler on the about screen that runs TAboutActivity.clearCaches and shows a confirmation
 * toast only when that call returns true.
 */
package com.prilario.cepin.base;

import android.view.View;

class ClearCacheClickListener
    implements android.view.View.OnClickListener
{

    ClearCacheClickListener(TAboutActivity taboutactivity)
    {
        activity = taboutactivity;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.clearCaches())
            activity.showToast("\u6E05\u9664\u6210\u529F");
    }

    final TAboutActivity activity;
}
