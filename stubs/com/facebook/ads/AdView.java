/*
 * Stand-in for the Audience Network SDK, an ad service that is not part of this repository: only
 * the members the ad adapters call. A load answers from its placement id (a usable id loads, a
 * blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (placementId != null && !placementId.trim().isEmpty()) {
            adListener.onAdLoaded(this);
        } else {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Releases the ad; the view stays in the layout it was added to until the caller removes it. */
    @Override
    public void destroy() {
    }
}
