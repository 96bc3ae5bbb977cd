/*
 * Stand-in for the AppLovin SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A preload answers from its zone id (a usable id loads, a blank one
 * fails with no fill); showing a loaded ad plays it to its end and hides it.
 */
package com.applovin.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class AppLovinSdk {
    private static AppLovinAdListener sListener;
    private static final Set<String> sLoadedZones = new HashSet<String>();

    public static void initializeSdk(Context context, String sdkKey, AppLovinAdListener listener) {
        Log.i("AppLovinSdk", "initialize: " + sdkKey);
        sListener = listener;
    }

    public static void preloadAd(String zoneId) {
        if (zoneId != null && !zoneId.trim().isEmpty()) {
            sLoadedZones.add(zoneId);
            sListener.adReceived(zoneId);
        } else {
            sListener.failedToReceiveAd(zoneId, AppLovinErrorCodes.NO_FILL);
        }
    }

    public static boolean isAdReadyToDisplay(String zoneId) {
        return sLoadedZones.contains(zoneId);
    }

    public static void showAd(Activity activity, String zoneId) {
        if (sLoadedZones.remove(zoneId)) {
            sListener.adDisplayed(zoneId);
            sListener.adHidden(zoneId, true);
        }
    }
}
