/*
 * Routes action-bar clicks to TBaseActivity by view id, with each of the three item views mapped
 * to its own onItemNClick callback.
 */
package com.prilario.cepin.base;

import android.view.View;

import com.prilario.cepin.R;

class ActionBarClickListener
    implements android.view.View.OnClickListener
{

    ActionBarClickListener(TBaseActivity tbaseactivity)
    {
        activity = tbaseactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The checks are separate ifs, not else-if, and a view with any other id gets no call at
        // all.
        if(view.getId() == R.id.actionbar_item1_view)
            activity.onItem1Click(view);
        if(view.getId() == R.id.actionbar_item2_view)
            activity.onItem2Click(view);
        if(view.getId() == R.id.actionbar_item3_view)
            activity.onItem3Click(view);
    }

    final TBaseActivity activity;
}
