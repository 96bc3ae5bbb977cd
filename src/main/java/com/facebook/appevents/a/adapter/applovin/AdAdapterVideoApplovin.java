package com.facebook.appevents.a.adapter.applovin;

/**
 * AppLovin rewarded video adapter: loads and shows like the interstitial, and AdAdapterApplovin
 * reports the reward for a video watched to its end.
 */
public class AdAdapterVideoApplovin extends AdAdapterInterstitialApplovin
{
}
