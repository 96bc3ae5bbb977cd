/*
 * Stand-in for the Chartboost SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. Caching answers from its location (a usable one caches, a blank
 * one finds no ad); a shown interstitial stays on screen until the back press closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static ChartboostDelegate sDelegate;
    private static final Set<String> sCached = new HashSet<String>();
    private static String sShowing;

    /**
     * Only logs here; the real SDK starts its session with these keys.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i("Chartboost", "start: " + appId);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static void cacheInterstitial(String location) {
        if (location != null && !location.trim().isEmpty()) {
            sCached.add(location);
            sDelegate.didCacheInterstitial(location);
        } else {
            sDelegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static boolean hasInterstitial(String location) {
        return sCached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (sCached.remove(location)) {
            sShowing = location;
            sDelegate.didDisplayInterstitial(location);
        }
    }

    /** Closes the interstitial on screen, if any; true when the press was used for that. */
    public static boolean onBackPressed() {
        if (sShowing == null) {
            return false;
        }
        String location = sShowing;
        sShowing = null;
        sDelegate.didDismissInterstitial(location);
        return true;
    }
}
