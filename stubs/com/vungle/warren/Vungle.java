/*
 * Stand-in for the Vungle SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A load answers from its placement id (a usable id loads, a blank
 * one is not served); playing a loaded ad plays it to its end.
 */
package com.vungle.warren;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    private static VungleListener sListener;
    private static final Set<String> sLoadedPlacements = new HashSet<String>();

    public static void init(String appId, Context context, VungleListener listener) {
        Log.i("Vungle", "init: " + appId);
        sListener = listener;
    }

    public static void loadAd(String placementId) {
        if (placementId != null && !placementId.trim().isEmpty()) {
            sLoadedPlacements.add(placementId);
            sListener.onAdLoad(placementId);
        } else {
            sListener.onError(placementId, new VungleException(VungleException.NO_SERVE));
        }
    }

    public static boolean canPlayAd(String placementId) {
        return sLoadedPlacements.contains(placementId);
    }

    public static void playAd(String placementId) {
        // An unloaded placement is ignored here; the real SDK reports an error instead.
        if (sLoadedPlacements.remove(placementId)) {
            sListener.onAdStart(placementId);
            sListener.onAdEnd(placementId, true);
        }
    }
}
