/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its ad unit id (a usable
 * id loads, a blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Without a unit id the real ad throws; here it reports no fill.
        loaded = AdRequest.isFillable(adUnitId);
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Does nothing unless an ad is loaded; each loaded ad shows once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
