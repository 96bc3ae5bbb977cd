package com.facebook.appevents.a.adapter.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.cyvebex.tool.Tool;

/**
 * Facebook rewarded video adapter; each allowed preload replaces the ad and resets the reward
 * state.
 */
public class AdAdapterVideoFacebook extends AdAdapter {
    private RewardedVideoAd rewardedVideoAd;
    private boolean isAdRewardGot;

    public AdAdapterVideoFacebook() {
        rewardedVideoAd = null;
        isAdRewardGot = false;
    }

    @Override
    public void preload() {
            Tool.log_v("","bugAdVideo_preload:"+isAdCanPreload());
        if (isAdCanPreload()) {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }
            rewardedVideoAd = new RewardedVideoAd(activity, adId);
            rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                    // The game is paused when the impression is logged, that is, when the video
                    // actually appears.
                    onPauseGameByAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    onSdkAdLoadError(adError.getErrorCode()==AdError.NO_FILL_ERROR_CODE,"【"+adError.getErrorCode()+"】"+adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    onSdkAdLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    onSdkAdClicked();
                    onPauseGameByAd();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    // You can use this event to initialize your reward
                    isAdRewardGot = true;
                }

                @Override
                public void onRewardedVideoClosed() {
                    // The Rewarded Video ad was closed - this can occur during the video
                    // by closing the app, or closing the end card.
                    if (isAdRewardGot) {
                        onSdkVideoAdRewardGot();
                    } else {
                        onSdkAdClosed();
                    }
                }
            });

            // The reward flag resets before each load, so a new ad starts with no reward.
            isAdRewardGot = false;
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            rewardedVideoAd.loadAd();
                Tool.log_v("","bugAdVideo_preload:finished");
        }
    }

    @Override
    public void show() {
        // rewardedVideoAd is not null-checked here, so isAdCanShow must be false until a preload
        // has created the ad.
        if (isAdCanShow()) {
            //indicate show in last
            onSdkAdShowing();
            //really show
            rewardedVideoAd.show();
        } else {
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
