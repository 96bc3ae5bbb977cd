package com.facebook.appevents.a.adapter.ironSource;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource interstitial adapter; the ad id is the IronSource instance id, and the SDK events
 * come back through AdAdapterIronSource.
 */
public class AdAdapterInterstitialIronSource extends AdAdapter
{
    @Override
    public boolean isReady()
    {
        // Asks the SDK each time for this instance id.
        return IronSource.isISDemandOnlyInterstitialReady(adId);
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
            IronSource.loadISDemandOnlyInterstitial(activity, adId);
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
            IronSource.showISDemandOnlyInterstitial(adId);
        }
        else
        {
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
