/*
 * Connects the Unity Ads SDK to the per-placement adapters held in the inherited mapAdapter. init
 * runs the base setup and logs its arguments, then starts UnityAds with one listener for every
 * placement. Each SDK callback looks up its placement id in mapAdapter and forwards the event to
 * that adapter. Ids with no entry are ignored.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdAdapterUnity extends AdPlatformAdapter
{
    /**
     * 广告平台初始化
     *
     * @param activity       activity
     * @param adPlatform    广告平台类型
     * @param idList         按照 {广告id,广告id...} 的格式传想过来
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterUnity", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // idList goes to UnityAds.initialize as its game id argument, and the listener created
        // here receives events for all placements.
        UnityAds.initialize(activity, idList, new IUnityAdsListener()
        {
            @Override
            public void onUnityAdsReady(String placementId)
            {
                // Only placements registered in mapAdapter are forwarded, so the get() below runs
                // only for a known key.
                if(mapAdapter.containsKey(placementId))
                {
                    mapAdapter.get(placementId).onSdkAdLoaded();
                }
            }

            @Override
            public void onUnityAdsStart(String placementId)
            {
                if(mapAdapter.containsKey(placementId))
                {
                    // The start of playback is reported to the adapter as a game pause.
                    mapAdapter.get(placementId).onPauseGameByAd();
                }
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
            {
                if(mapAdapter.containsKey(placementId))
                {
                    // Only COMPLETED grants the reward. SKIPPED and ERROR are reported as a plain
                    // close with no reward.
                    if(finishState == UnityAds.FinishState.COMPLETED)
                    {
                        // On completion only the reward event is sent from here; onSdkAdClosed is
                        // not called in this branch.
                        mapAdapter.get(placementId).onSdkVideoAdRewardGot();
                    }
                    else
                    {
                        mapAdapter.get(placementId).onSdkAdClosed();
                    }
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId)
            {
                // The error name is wrapped in 【】 ahead of the id so the log shows which Unity
                // error hit which placement; the failure is not reported as no fill (false).
                if(mapAdapter.containsKey(placementId))
                {
                    mapAdapter.get(placementId).onSdkAdLoadError(false, "【"+unityAdsError.name()+"】"+placementId);
                }
            }
        });
    }
}
