/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its ad unit id (a usable
 * id loads, a blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /** Test devices get test ads from the real service; this stand-in serves no real ads. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    static boolean isFillable(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }
}
