/*
 * Fetches the advertisement list for the start screen and hands the first advert's image to the
 * image loader. getUrl uses buildUrl to combine the advert-list URL with the type parameters for
 * userId. handleResponse passes the chosen advert to an AdvertImageListener, which works with this
 * request's TStartActivity timing fields.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.model.Advert;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.List;

class AdvertRequest extends GsonRequest<ReturnDataList<Advert>>
{

    AdvertRequest(TStartActivity tstartactivity, Context context, int i, ResponseListener responselistener, String userId)
    {
        super(context, i, responselistener);
        activity = tstartactivity;
        this.userId = userId;
    }

    @Override
    public RetryPolicy getRetryPolicy()
    {
        // Volley's DefaultRetryPolicy with a 300 ms timeout, one retry and backoff 1.0. The retry
        // gets 300 + 300 × 1.0 = 600 ms, so a slow server cannot hold the start screen for long.
        return new DefaultRetryPolicy(300, 1, 1.0F);
    }

    @Override
    public String getUrl()
    {
        return buildUrl(ApiUrls2.getAdvertisementListUrl(), RequestParams2.buildTypeParams(userId));
    }

    @Override
    protected void handleResponse(ReturnDataList<Advert> returndatalist)
    {
        if(returndatalist.isStatus())
        {
            List<Advert> list = returndatalist.getData();
            // An empty list loads nothing, and only the first advert is ever used.
            if(!list.isEmpty())
            {
                Advert advert = list.get(0);
                // Only load the advert if it arrived within two seconds of the start
                if(System.currentTimeMillis() - activity.startTime < 2000L)
                    ImageLoader.getInstance().loadImage(advert.getImgUrl(), CepinApplication.createDisplayOptions(android.R.color.transparent), new AdvertImageListener(this, advert));
            }
        }
    }

    final TStartActivity activity;
    private final String userId;
}
