/*
 * Stand-in for the IronSource SDK (demand-only instances), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its instance id (a usable
 * id loads, a blank one has no ads to show); showing a loaded ad runs its events.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    private static ISDemandOnlyInterstitialListener sInterstitialListener;
    private static ISDemandOnlyRewardedVideoListener sRewardedVideoListener;
    private static final Set<String> sLoadedInterstitials = new HashSet<String>();
    private static final Set<String> sLoadedRewardedVideos = new HashSet<String>();

    /**
     * Only logs the app key, whereas the real SDK sets up its ad service with it; nothing here
     * needs init to have run before a load.
     */
    public static void initISDemandOnly(Activity activity, String appKey) {
        Log.i("IronSource", "init: " + appKey);
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    private static boolean isUsable(String instanceId) {
        return instanceId != null && !instanceId.trim().isEmpty();
    }

    private static IronSourceError noAds() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    /**
     * Answers at once, inside this call, from the id alone, where the real SDK fetches an ad over
     * the network and calls the listener later.
     */
    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        if (isUsable(instanceId)) {
            sLoadedInterstitials.add(instanceId);
            sInterstitialListener.onInterstitialAdReady(instanceId);
        } else {
            sInterstitialListener.onInterstitialAdLoadFailed(instanceId, noAds());
        }
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return sLoadedInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        if (sLoadedInterstitials.remove(instanceId)) {
            sInterstitialListener.onInterstitialAdOpened(instanceId);
            sInterstitialListener.onInterstitialAdClosed(instanceId);
        }
    }

    /**
     * Like the interstitial load, this answers inside the call with no network fetch.
     */
    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        if (isUsable(instanceId)) {
            sLoadedRewardedVideos.add(instanceId);
            sRewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
        } else {
            sRewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, noAds());
        }
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return sLoadedRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        if (sLoadedRewardedVideos.remove(instanceId)) {
            sRewardedVideoListener.onRewardedVideoAdOpened(instanceId);
            sRewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
            sRewardedVideoListener.onRewardedVideoAdClosed(instanceId);
        }
    }
}
