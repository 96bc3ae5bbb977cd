/*
 * Stand-in for the Unity Ads SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. The placements are the usable ids in the list given at start
 * ("{id,id...}"); each becomes ready once initialize has returned (posted to the main thread), and
 * a blank one reports an error. Showing a ready placement plays it to completion, and it is ready
 * again afterwards.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static IUnityAdsListener sListener;
    private static final Set<String> sReadyPlacements = new HashSet<String>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        for (String placementId : gameId.replaceAll("[{}]", "").split(",")) {
            answer(placementId.trim());
        }
    }

    // Reports the placement ready, or a blank one as an error, once the caller has returned.
    private static void answer(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (placementId.isEmpty()) {
                    sListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, placementId);
                } else {
                    sReadyPlacements.add(placementId);
                    sListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return sReadyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        sReadyPlacements.remove(placementId);
        sListener.onUnityAdsStart(placementId);
        sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        answer(placementId);
    }
}
