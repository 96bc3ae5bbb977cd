/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its ad unit id (a usable
 * id loads, a blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.getWidth() * density));
        setMinimumHeight((int) (adSize.getHeight() * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No size or unit id check here, unlike the real view.
     */
    public void loadAd(AdRequest adRequest) {
        if (AdRequest.isFillable(adUnitId)) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
