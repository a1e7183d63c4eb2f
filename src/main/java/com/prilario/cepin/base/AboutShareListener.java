/*
 * Share-client callback tied to a TAboutActivity. Both onStart and onComplete are empty, so the
 * start and finish of a share trigger nothing here.
 */
package com.prilario.cepin.base;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class AboutShareListener
    implements SocializeListeners.SocializeClientListener
{

    AboutShareListener(TAboutActivity taboutactivity)
    {
        activity = taboutactivity;
    }

    @Override
    public void onComplete(int i, SocializeEntity socializeentity)
    {
    }

    @Override
    public void onStart()
    {
    }

    final TAboutActivity activity;
}
