/*
 * Starts Chartboost from an "appId,appSignature" pair and forwards its interstitial delegate
 * events, keyed by location, to the ad adapters in the inherited mapAdapter; events for a location
 * no adapter registered are dropped. Caching, a load failure, display and dismissal become loaded,
 * load-error, pause-game and closed calls. The back key is also offered to Chartboost through
 * onBackPressed.
 */
package com.facebook.appevents.a.adapter.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;

public class AdAdapterChartboost extends AdPlatformAdapter
{
    /**
     * @param idList         "appId,appSignature"
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterChartboost", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // Every Chartboost event arrives here with its location, which is the ad id.
        Chartboost.setDelegate(new ChartboostDelegate()
        {
            @Override
            public void didCacheInterstitial(String location)
            {
                if(mapAdapter.containsKey(location))
                {
                    mapAdapter.get(location).onSdkAdLoaded();
                }
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
            {
                if(mapAdapter.containsKey(location))
                {
                    // The flag is true only for NO_AD_FOUND; the message is the error name in
                    // brackets followed by the location.
                    mapAdapter.get(location).onSdkAdLoadError(error == CBError.CBImpressionError.NO_AD_FOUND, "【"+error.name()+"】"+location);
                }
            }

            @Override
            public void didDisplayInterstitial(String location)
            {
                if(mapAdapter.containsKey(location))
                {
                    mapAdapter.get(location).onPauseGameByAd();
                }
            }

            @Override
            public void didDismissInterstitial(String location)
            {
                if(mapAdapter.containsKey(location))
                {
                    mapAdapter.get(location).onSdkAdClosed();
                }
            }
        });
        // With no comma the whole string is the app id and the signature is ""; for example
        // "abc,def" gives app id "abc" and signature "def", and anything after a second comma is
        // ignored.
        String[] ids = idList.split(",");
        Chartboost.startWithAppId(activity, ids[0], ids.length > 1 ? ids[1] : "");
    }

    /**
     * A Chartboost interstitial on screen is closed by the back press.
     */
    @Override
    public boolean onBackPressed()
    {
        // Chartboost's answer is returned as is; true means it took the press.
        return Chartboost.onBackPressed();
    }
}
