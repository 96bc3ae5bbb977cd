/*
 * Starts IronSource in demand-only mode with the app key in idList, after setting one interstitial
 * listener and one rewarded-video listener that forward events, keyed by instance id, to the ad
 * adapters in the inherited mapAdapter. Ids that no adapter registered are ignored. Load failures
 * of both kinds go through onLoadFailed. For videos the reward callback only records the id in
 * rewardedIds; the close callback then reports either the reward or a plain close, so a registered
 * video ends with one of the two calls and not both.
 */
package com.facebook.appevents.a.adapter.ironSource;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class AdAdapterIronSource extends AdPlatformAdapter
{
    // Instance ids whose video earned its reward, until the video closes.
    private Set<String> rewardedIds = new HashSet<String>();

    /**
     * @param idList         the IronSource app key
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterIronSource", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // Every IronSource event arrives here with its instance id, which is the ad id.
        IronSource.setISDemandOnlyInterstitialListener(new ISDemandOnlyInterstitialListener()
        {
            @Override
            public void onInterstitialAdReady(String instanceId)
            {
                if(mapAdapter.containsKey(instanceId))
                {
                    mapAdapter.get(instanceId).onSdkAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error)
            {
                onLoadFailed(instanceId, error);
            }

            @Override
            public void onInterstitialAdOpened(String instanceId)
            {
                if(mapAdapter.containsKey(instanceId))
                {
                    mapAdapter.get(instanceId).onPauseGameByAd();
                }
            }

            @Override
            public void onInterstitialAdClosed(String instanceId)
            {
                if(mapAdapter.containsKey(instanceId))
                {
                    mapAdapter.get(instanceId).onSdkAdClosed();
                }
            }
        });
        IronSource.setISDemandOnlyRewardedVideoListener(new ISDemandOnlyRewardedVideoListener()
        {
            @Override
            public void onRewardedVideoAdLoadSuccess(String instanceId)
            {
                if(mapAdapter.containsKey(instanceId))
                {
                    mapAdapter.get(instanceId).onSdkAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error)
            {
                onLoadFailed(instanceId, error);
            }

            @Override
            public void onRewardedVideoAdOpened(String instanceId)
            {
                if(mapAdapter.containsKey(instanceId))
                {
                    mapAdapter.get(instanceId).onPauseGameByAd();
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(String instanceId)
            {
                // Recorded even when no adapter is registered for the id; the close removes it
                // either way.
                rewardedIds.add(instanceId);
            }

            @Override
            public void onRewardedVideoAdClosed(String instanceId)
            {
                // remove both reads and clears the flag, so the next show of the same instance
                // starts unrewarded; it runs before the map check so ids without an adapter do not
                // stay in the set.
                boolean rewarded = rewardedIds.remove(instanceId);
                if(mapAdapter.containsKey(instanceId))
                {
                    // The reward is reported instead of the close once the video earned it.
                    if(rewarded)
                    {
                        mapAdapter.get(instanceId).onSdkVideoAdRewardGot();
                    }
                    else
                    {
                        mapAdapter.get(instanceId).onSdkAdClosed();
                    }
                }
            }
        });
        // The SDK is started only after both listeners are in place.
        IronSource.initISDemandOnly(activity, idList);
    }

    /**
     * Turns an IronSource load error into the adapter's load-error call: the flag is true only for
     * ERROR_CODE_NO_ADS_TO_SHOW, and the message is the code in brackets followed by the error
     * text.
     */
    private void onLoadFailed(String instanceId, IronSourceError error)
    {
        if(mapAdapter.containsKey(instanceId))
        {
            mapAdapter.get(instanceId).onSdkAdLoadError(error.getErrorCode() == IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "【"+error.getErrorCode()+"】"+error.getErrorMessage());
        }
    }
}
