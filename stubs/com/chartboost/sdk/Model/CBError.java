/*
 * Stand-in for the Chartboost SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. Caching answers from its location (a usable one caches, a blank
 * one finds no ad); a shown interstitial stays on screen until the back press closes it.
 */
package com.chartboost.sdk.Model;

public final class CBError {
    /**
     * Only one of the SDK's impression errors.
     */
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
