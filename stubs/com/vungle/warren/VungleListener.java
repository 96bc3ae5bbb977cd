/*
 * Stand-in for the Vungle SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A load answers from its placement id (a usable id loads, a blank
 * one is not served); playing a loaded ad plays it to its end.
 */
package com.vungle.warren;

public interface VungleListener {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed);
}
