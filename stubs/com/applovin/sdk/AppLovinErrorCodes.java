/*
 * Stand-in for the AppLovin SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A preload answers from its zone id (a usable id loads, a blank one
 * fails with no fill); showing a loaded ad plays it to its end and hides it.
 */
package com.applovin.sdk;

public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
}
