/*
 * Loads and shows an AdMob rewarded video, ending each show with either a reward report or a close
 * report. Each allowed preload creates a fresh RewardedAd and clears the reward flag. show
 * attaches a callback that records an earned reward; on close it reports onSdkVideoAdRewardGot if
 * a reward was earned, otherwise onSdkAdClosed. When no loaded ad can be shown, or display fails,
 * a close is reported at once.
 */
package com.facebook.appevents.a.adapter.admob;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdAdapterVideoAdmob extends AdAdapter{
    /**
     * Replaced by each allowed preload; null until the first one.
     */
    RewardedAd rewardedVideoAd;
    /**
     * Set by onUserEarnedReward and read on close to choose between the reward and close reports.
     */
    private boolean isAdRewardGot;
    public AdAdapterVideoAdmob(){
        isAdRewardGot=false;
    }
    @Override
    public void preload() {
        super.preload();
        if(isAdCanPreload()){
            // Cleared before the new ad is created, so a reward from the previous show cannot
            // carry over.
            isAdRewardGot=false;
            rewardedVideoAd = new RewardedAd(activity,
                    adId);
            //indicate start loading
            onSdkAdStartLoading();
            //really load
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    onSdkAdLoaded();
                }
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                    onSdkAdLoadError(loadAdError.getCode()==AdRequest.ERROR_CODE_NO_FILL,"【"+loadAdError.getCode()+"】"+loadAdError.getMessage());
                }
            };
            // Unlike the banner and interstitial adapters, this request has no test devices added.
            rewardedVideoAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }

    @Override
    public void show() {
        super.show();
        // Both the base permission and the SDK's loaded state are needed. For example, after a
        // failed load isLoaded() is false, so only onSdkAdClosed fires.
        if(isAdCanShow()&&rewardedVideoAd.isLoaded()){
            //indicate show in last
            onSdkAdShowing();
            // A new callback is built for each show, so its reward handling applies only to that
            // display.
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    onPauseGameByAd();
                }
                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    if(isAdRewardGot){
                        // The reward report replaces the close report, so a rewarded show sends
                        // only onSdkVideoAdRewardGot.
                        onSdkVideoAdRewardGot();

                    }else{
                        onSdkAdClosed();
                    }
                }
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                    isAdRewardGot=true;
                }
                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display: reported as closed, as when no ad is ready.
                    onSdkAdClosed();
                }
            };
            //really show
            rewardedVideoAd.show(activity, adCallback);
        }else{
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
