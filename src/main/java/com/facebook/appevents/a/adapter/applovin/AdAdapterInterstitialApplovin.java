package com.facebook.appevents.a.adapter.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.appevents.a.adapter.AdAdapter;

/**
 * AppLovin interstitial adapter; the ad id is the AppLovin zone id, and the SDK events come back
 * through AdAdapterApplovin.
 */
public class AdAdapterInterstitialApplovin extends AdAdapter
{
    @Override
    public boolean isReady()
    {
        // Asks the SDK each time; readiness is not cached here.
        return AppLovinSdk.isAdReadyToDisplay(adId);
    }

    @Override
    public void preload()
    {
        // When preloading is not allowed, nothing is requested and the state stays as it is.
        if(isAdCanPreload())
        {
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            AppLovinSdk.preloadAd(adId);
        }
    }

    @Override
    public void show()
    {
        // isReady is asked only when the adapter may show.
        if(isAdCanShow() && isReady())
        {
            //indicate show in last
            onSdkAdShowing();
            //really show
            AppLovinSdk.showAd(activity, adId);
        }
        else
        {
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
