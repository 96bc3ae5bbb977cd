/*
 * Stand-in for the Audience Network SDK, an ad service that is not part of this repository: only
 * the members the ad adapters call. A load answers from its placement id (a usable id loads, a
 * blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    protected L adListener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    void load() {
        loaded = placementId != null && !placementId.trim().isEmpty();
        if (loaded) {
            adListener.onAdLoaded(this);
        } else {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    /** True once for each loaded ad: the ad is used up by being shown. */
    boolean takeLoaded() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
