package com.facebook.appevents.a.adapter.admob;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;
import com.google.android.gms.ads.MobileAds;

/**
 * AdMob platform adapter; each AdMob ad adapter takes its SDK events through its own listener.
 */
public class AdAdapterAdmob extends AdPlatformAdapter
{
    /**
     * @param idList         the AdMob app id
     */
    @Override
    public void init(Activity activity, int adPlatform, String idList)
    {
        // The base init runs before the SDK call, as in every platform adapter.
        super.init(activity, adPlatform, idList);
        Tool.log_v("【ad】AdAdapterAdmob", "int_adPlatform:"+adPlatform+",idList:"+idList);
        // idList is passed whole as the app id. Unlike Chartboost, it is not split.
        MobileAds.initialize(activity, idList);
    }
}
