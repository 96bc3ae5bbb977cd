/*
 * Connects to Tapjoy with the SDK key in idList and uses the listener given there to forward
 * placement events, keyed by placement name, to the ad adapters in the inherited mapAdapter; names
 * no adapter registered are ignored. Content ready, request failure and content show become
 * loaded, load-error and pause-game calls. A finished video is only recorded in completedNames,
 * and the dismissal then reports either the reward or a plain close.
 */
package com.facebook.appevents.a.adapter.tapjoy;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.HashSet;
import java.util.Set;

public class AdAdapterTapjoy extends AdPlatformAdapter
{
    // Placement names whose video played to its end, until the content is dismissed.
    private Set<String> completedNames = new HashSet<String>();

    /**
     * @param idList         the Tapjoy SDK key
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterTapjoy", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // Every placement event arrives here; the placement name is the ad id.
        Tapjoy.connect(activity, idList, new TJPlacementListener()
        {
            @Override
            public void onContentReady(TJPlacement placement)
            {
                // The placement name is the lookup key, so an adapter's ad id must match the
                // placement name exactly.
                if(mapAdapter.containsKey(placement.getName()))
                {
                    mapAdapter.get(placement.getName()).onSdkAdLoaded();
                }
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error)
            {
                if(mapAdapter.containsKey(placement.getName()))
                {
                    // The flag is true only for TJError.NO_CONTENT; the message is the code in
                    // brackets followed by the error message.
                    mapAdapter.get(placement.getName()).onSdkAdLoadError(error.code == TJError.NO_CONTENT, "【"+error.code+"】"+error.message);
                }
            }

            @Override
            public void onContentShow(TJPlacement placement)
            {
                if(mapAdapter.containsKey(placement.getName()))
                {
                    mapAdapter.get(placement.getName()).onPauseGameByAd();
                }
            }

            @Override
            public void onVideoComplete(TJPlacement placement)
            {
                // Recorded by name whether or not an adapter is registered; the dismissal clears
                // it.
                completedNames.add(placement.getName());
            }

            @Override
            public void onContentDismiss(TJPlacement placement)
            {
                // Removing before the map check clears the flag on every dismissal, so the next
                // show of the same placement starts uncompleted.
                boolean completed = completedNames.remove(placement.getName());
                if(mapAdapter.containsKey(placement.getName()))
                {
                    // The reward is reported instead of the close once the video was completed.
                    if(completed)
                    {
                        mapAdapter.get(placement.getName()).onSdkVideoAdRewardGot();
                    }
                    else
                    {
                        mapAdapter.get(placement.getName()).onSdkAdClosed();
                    }
                }
            }
        });
    }
}
