package com.facebook.appevents.a.adapter.vungle;

/**
 * Vungle rewarded video adapter: loads and plays like the interstitial, and AdAdapterVungle reports
 * the reward for a video played to its end.
 */
public class AdAdapterVideoVungle extends AdAdapterInterstitialVungle
{
}
