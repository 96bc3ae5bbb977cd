/*
 * Stand-in for the Audience Network SDK, an ad service that is not part of this repository: only
 * the members the ad adapters call. A load answers from its placement id (a usable id loads, a
 * blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void loadAd(CacheFlag cacheFlag) {
        load();
    }

    /** Shows a loaded ad once: displayed, impression, dismissed; false when none is loaded. */
    public boolean show() {
        if (!takeLoaded()) {
            return false;
        }
        // Dismissed at once, not when the user closes.
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
        adListener.onInterstitialDismissed(this);
        return true;
    }
}
