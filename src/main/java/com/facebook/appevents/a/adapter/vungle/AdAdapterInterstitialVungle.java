package com.facebook.appevents.a.adapter.vungle;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.vungle.warren.Vungle;

/**
 * Vungle interstitial adapter; the ad id is the Vungle placement id, and the SDK events come back
 * through AdAdapterVungle.
 */
public class AdAdapterInterstitialVungle extends AdAdapter
{
    @Override
    public boolean isReady()
    {
        // Asks the SDK each time for this placement id.
        return Vungle.canPlayAd(adId);
    }

    @Override
    public void preload()
    {
        // When preloading is not allowed, nothing is loaded and the state stays as it is.
        if(isAdCanPreload())
        {
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            Vungle.loadAd(adId);
        }
    }

    @Override
    public void show()
    {
        // A failed check still ends in a close, so the caller is never left waiting.
        if(isAdCanShow() && isReady())
        {
            //indicate show in last
            onSdkAdShowing();
            //really show
            Vungle.playAd(adId);
        }
        else
        {
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
