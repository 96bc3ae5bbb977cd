/*
 * Stand-in for the Tapjoy SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A content request answers from its placement name (a usable name
 * gets content, a blank one fails); showing ready content plays the video to its end.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public final class Tapjoy {
    private static TJPlacementListener sListener;

    public static void connect(Context context, String sdkKey, TJPlacementListener listener) {
        Log.i("Tapjoy", "connect: " + sdkKey);
        sListener = listener;
    }

    public static TJPlacement getPlacement(String placementName) {
        // Real placements take their own listener.
        return new TJPlacement(placementName, sListener);
    }
}
