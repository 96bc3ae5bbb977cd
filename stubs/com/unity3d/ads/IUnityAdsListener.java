/*
 * Stand-in for the Unity Ads SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. The placements are the usable ids in the list given at start
 * ("{id,id...}"); each becomes ready once initialize has returned (posted to the main thread), and
 * a blank one reports an error. Showing a ready placement plays it to completion, and it is ready
 * again afterwards.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
