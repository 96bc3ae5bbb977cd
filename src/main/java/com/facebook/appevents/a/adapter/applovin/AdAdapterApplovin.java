/*
 * Starts the AppLovin SDK with the key passed as idList and routes its ad events to the per-ad
 * adapters in the inherited mapAdapter, keyed by zone id. Each callback looks up the adapter for
 * its zone and does nothing for a zone that no adapter registered. A load, a load failure, a
 * display and a hide become the adapter's loaded, load-error, pause-game and closed-or-reward
 * calls. Interstitial and video adapters share this one listener.
 */
package com.facebook.appevents.a.adapter.applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinAdListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;

public class AdAdapterApplovin extends AdPlatformAdapter
{
    /**
     * @param idList         the AppLovin SDK key
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        // The base init runs before the SDK is started, so it is done before any callback below
        // can fire.
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterApplovin", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // Every AppLovin event arrives here with its zone id, which is the ad id.
        AppLovinSdk.initializeSdk(activity, idList, new AppLovinAdListener()
        {
            @Override
            public void adReceived(String zoneId)
            {
                if(mapAdapter.containsKey(zoneId))
                {
                    mapAdapter.get(zoneId).onSdkAdLoaded();
                }
            }

            @Override
            public void failedToReceiveAd(String zoneId, int errorCode)
            {
                if(mapAdapter.containsKey(zoneId))
                {
                    // The flag is true only for AppLovin's NO_FILL code; the message is the code
                    // in brackets followed by the zone id, as "【code】zoneId".
                    mapAdapter.get(zoneId).onSdkAdLoadError(errorCode == AppLovinErrorCodes.NO_FILL, "【"+errorCode+"】"+zoneId);
                }
            }

            @Override
            public void adDisplayed(String zoneId)
            {
                if(mapAdapter.containsKey(zoneId))
                {
                    mapAdapter.get(zoneId).onPauseGameByAd();
                }
            }

            @Override
            public void adHidden(String zoneId, boolean fullyWatched)
            {
                if(mapAdapter.containsKey(zoneId))
                {
                    // Only a video watched to its end grants the reward; anything else is a close.
                    AdAdapter adapter = mapAdapter.get(zoneId);
                    // The type check keeps an interstitial, which shares this listener, from
                    // reporting a reward even when fullyWatched is true.
                    if(fullyWatched && adapter.getAdType() == AdAdapter.AdType_Video_Applovin)
                    {
                        adapter.onSdkVideoAdRewardGot();
                    }
                    else
                    {
                        adapter.onSdkAdClosed();
                    }
                }
            }
        });
    }
}
