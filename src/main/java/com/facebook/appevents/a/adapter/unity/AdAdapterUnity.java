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
        // Every Unity Ads event arrives here with a placement id; events for ids with no adapter
        // in mapAdapter are dropped, so an adapter must be registered before its placement fires.
        UnityAds.initialize(activity, idList, new IUnityAdsListener()
        {
            @Override
            public void onUnityAdsReady(String s)
            {
                if(mapAdapter.containsKey(s))
                {
                    mapAdapter.get(s).onSdkAdLoaded();
                }
            }

            @Override
            public void onUnityAdsStart(String s)
            {
                if(mapAdapter.containsKey(s))
                {
                    mapAdapter.get(s).onPauseGameByAd();
                }
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
            {
                if(mapAdapter.containsKey(s))
                {
                    // Only a COMPLETED finish grants the reward; skipped or errored finishes are
                    // reported as a plain close, with no reward.
                    if(finishState == UnityAds.FinishState.COMPLETED)
                    {
                        mapAdapter.get(s).onSdkVideoAdRewardGot();
                    }
                    else
                    {
                        mapAdapter.get(s).onSdkAdClosed();
                    }
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s)
            {
                // The error name is wrapped in 【】 ahead of the id so the log shows which Unity
                // error hit which placement; the load is reported as not retry-forced (false).
                if(mapAdapter.containsKey(s))
                {
                    mapAdapter.get(s).onSdkAdLoadError(false, "【"+unityAdsError.name()+"】"+s);
                }
            }
        });
    }
}
