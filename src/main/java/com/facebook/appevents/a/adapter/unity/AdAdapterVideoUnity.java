/*
 * Drives one Unity Ads placement whose placement id is adId. Readiness is asked of the SDK on
 * every call, not cached. show() reports the ad as showing before asking Unity to display it, and
 * reports it closed at once when nothing is ready.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.UnityAds;

public class AdAdapterVideoUnity extends AdAdapter
{
    /**
     * @param activity             activity
     * @param adapterKey           该类包含的唯一id
     * @param adId                 广告平台原始id
     * @param adType               广告平台适配类型
     */
    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType)
    {
        super.init(activity, adapterKey, adId, adType);
    }

    @Override
    public boolean isReady()
    {
        return UnityAds.isReady(adId);
    }

    @Override
    public void show()
    {
        if(UnityAds.isReady(adId))
        {
            onSdkAdShowing();
            UnityAds.show(activity, adId);
        }
        else
        {
            // Reporting a close when not ready stops the caller from waiting on an ad that will
            // never appear.
            onSdkAdClosed();
        }
    }
}
