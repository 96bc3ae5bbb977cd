/*
 * Stand-in for the AppLovin SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A preload answers from its zone id (a usable id loads, a blank one
 * fails with no fill); showing a loaded ad plays it to its end and hides it.
 */
package com.applovin.sdk;

public interface AppLovinAdListener {
    void adReceived(String zoneId);

    void failedToReceiveAd(String zoneId, int errorCode);

    void adDisplayed(String zoneId);

    void adHidden(String zoneId, boolean fullyWatched);
}
