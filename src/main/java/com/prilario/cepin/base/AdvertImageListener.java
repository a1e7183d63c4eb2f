/*
 * Image-load callback for the start-screen advert that shares TStartActivity's ready, startTime
 * and elapsed fields through the owning AdvertRequest. A cancelled or failed load marks the
 * activity ready. A load that completes within two seconds of startTime posts an AdBannerUpdater,
 * timed to run at the two-second mark.
 */
package com.prilario.cepin.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prilario.cepin.model.Advert;

class AdvertImageListener
    implements ImageLoadingListener
{

    AdvertImageListener(AdvertRequest advertrequest, Advert advert)
    {
        owner = advertrequest;
        this.advert = advert;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
        owner.activity.ready = true;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // For example, elapsed 1200 ms gives a delay of 2000 - 1200 = 800 ms, so the updater runs
        // 2 s after startTime. ready is cleared while it waits.
        owner.activity.elapsed = System.currentTimeMillis() - owner.activity.startTime;
        if(owner.activity.elapsed < 2000L)
        {
            owner.activity.ready = false;
            long delay = 2000L - owner.activity.elapsed;
            (new Handler()).postDelayed(new AdBannerUpdater(this, advert, bitmap), delay);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failreason)
    {
        owner.activity.ready = true;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }

    private final Advert advert;
    final AdvertRequest owner;
}
