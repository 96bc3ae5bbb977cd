package com.facebook.appevents.a.adapter.tapjoy;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

/**
 * Tapjoy rewarded video adapter; the ad id is the Tapjoy placement name, and the SDK events come
 * back through AdAdapterTapjoy. Each allowed preload requests content for a new placement.
 */
public class AdAdapterVideoTapjoy extends AdAdapter
{
    /**
     * Null until the first allowed preload, and replaced by each later one.
     */
    private TJPlacement placement;

    @Override
    public boolean isReady()
    {
        // False before any preload and while the latest request is still loading.
        return placement != null && placement.isContentReady();
    }

    @Override
    public void preload()
    {
        if(isAdCanPreload())
        {
            // Each preload gets a fresh placement, so readiness always refers to the latest
            // request.
            placement = Tapjoy.getPlacement(adId);
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            placement.requestContent();
        }
    }

    @Override
    public void show()
    {
        // A failed check still ends in a close, so the caller is never left waiting.
        if(isAdCanShow() && isReady())
        {
            //indicate show in last
            onSdkAdShowing();
            //really show
            placement.showContent();
        }
        else
        {
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
