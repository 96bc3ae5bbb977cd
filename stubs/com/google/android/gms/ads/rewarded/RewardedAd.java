/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its ad unit id (a usable
 * id loads, a blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        loaded = adUnitId != null && !adUnitId.trim().isEmpty();
        if (loaded) {
            callback.onRewardedAdLoaded();
        } else {
            callback.onRewardedAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays the loaded video to its end: the user earns the reward, then the ad closes. */
    public void show(Activity activity, RewardedAdCallback callback) {
        // Runs even unloaded; the real ad then calls onRewardedAdFailedToShow.
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
        });
        callback.onRewardedAdClosed();
    }
}
