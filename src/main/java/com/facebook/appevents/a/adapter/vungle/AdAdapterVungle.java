/*
 * Starts Vungle with the app id in idList and routes its events, keyed by placement id, to the ad
 * adapters in the inherited mapAdapter, ignoring placements that none registered. A load, an
 * error, an ad start and an ad end become loaded, load-error, pause-game and closed-or-reward
 * calls. Interstitial and video adapters share this one listener, so the adapter's type decides
 * whether an ended ad may grant a reward.
 */
package com.facebook.appevents.a.adapter.vungle;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleException;
import com.vungle.warren.VungleListener;

public class AdAdapterVungle extends AdPlatformAdapter
{
    /**
     * @param idList         the Vungle app id
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterVungle", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // Every Vungle event arrives here with its placement id, which is the ad id.
        Vungle.init(idList, activity, new VungleListener()
        {
            @Override
            public void onAdLoad(String placementId)
            {
                if(mapAdapter.containsKey(placementId))
                {
                    mapAdapter.get(placementId).onSdkAdLoaded();
                }
            }

            @Override
            public void onError(String placementId, VungleException exception)
            {
                if(mapAdapter.containsKey(placementId))
                {
                    // Every Vungle error for a registered placement is reported as a load error;
                    // the flag is true only for NO_SERVE, and the message is the code in brackets
                    // followed by the exception message.
                    mapAdapter.get(placementId).onSdkAdLoadError(exception.getExceptionCode() == VungleException.NO_SERVE, "【"+exception.getExceptionCode()+"】"+exception.getMessage());
                }
            }

            @Override
            public void onAdStart(String placementId)
            {
                if(mapAdapter.containsKey(placementId))
                {
                    mapAdapter.get(placementId).onPauseGameByAd();
                }
            }

            @Override
            public void onAdEnd(String placementId, boolean completed)
            {
                if(mapAdapter.containsKey(placementId))
                {
                    // Only a video played to its end grants the reward; anything else is a close.
                    AdAdapter adapter = mapAdapter.get(placementId);
                    // An interstitial adapter ends in onSdkAdClosed even when completed is true; a
                    // video with completed false also closes without a reward.
                    if(completed && adapter.getAdType() == AdAdapter.AdType_Video_Vungle)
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
