package com.facebook.appevents.a.adapter.chartboost;

import com.chartboost.sdk.Chartboost;
import com.facebook.appevents.a.adapter.AdAdapter;

/**
 * Chartboost interstitial adapter; the ad id is the Chartboost location, and the SDK events come
 * back through AdAdapterChartboost.
 */
public class AdAdapterInterstitialChartboost extends AdAdapter
{
    @Override
    public boolean isReady()
    {
        // True only once an interstitial for this location is cached.
        return Chartboost.hasInterstitial(adId);
    }

    @Override
    public void preload()
    {
        // When preloading is not allowed, nothing is cached and the state stays as it is.
        if(isAdCanPreload())
        {
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            Chartboost.cacheInterstitial(adId);
        }
    }

    @Override
    public void show()
    {
        // Without a cached interstitial the caller still gets a close, so it never waits for one.
        if(isAdCanShow() && isReady())
        {
            //indicate show in last
            onSdkAdShowing();
            //really show
            Chartboost.showInterstitial(adId);
        }
        else
        {
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
