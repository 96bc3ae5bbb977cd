/*
 * Loads and shows a Facebook Audience Network interstitial and passes its listener events on to
 * the AdAdapter hooks. Each allowed preload destroys any previous InterstitialAd and builds a
 * fresh one with its own listener, so the adapter holds at most one instance. When loading is not
 * allowed, preload only logs. show and showWithAlpha display the current ad when one exists and
 * isAdCanShow() allows, otherwise they report a close at once; onDestroy releases the instance.
 */
package com.facebook.appevents.a.adapter.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.cyvebex.tool.Tool;

public class AdAdapterInterstitialFacebook extends AdAdapter{
    private InterstitialAd interstitialAd;
    public AdAdapterInterstitialFacebook(){
        interstitialAd=null;
    }
    @Override
    public void preload() {
        // Unlike the AdMob adapters, preload does not call super.preload().
        Tool.log_v("【ad】","facebookBug_preload_lastState");
        if(isAdCanPreload()){
            Tool.log_v("【ad】","facebookBug_preload_开始加载");
            // The previous instance is destroyed before it is replaced.
            if(interstitialAd!=null){
                interstitialAd.destroy();
                interstitialAd=null;
            }
            interstitialAd=new InterstitialAd(activity,adId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // The game pauses when the ad is displayed; clicks here report only
                    // onSdkAdClicked, with no pause.
                    onPauseGameByAd();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    onSdkAdClosed();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The no-fill flag is derived as in the other adapters, and the message
                    // combines the error code with the SDK's text.
                    onSdkAdLoadError(adError.getErrorCode()==AdError.NO_FILL_ERROR_CODE,"【"+adError.getErrorCode()+"】"+adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    onSdkAdLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    onSdkAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            interstitialAd.loadAd(CacheFlag.ALL);
        }else{
            Tool.log_v("【ad】","facebookBug_preload_没有加载等待超时");
        }
    }

    @Override
    public void show() {
        super.show();
        // The null check covers a show call made before any allowed preload; that case takes the
        // close branch.
        if(interstitialAd!=null&&isAdCanShow()){
            //indicate show in last
            onSdkAdShowing();
            //really show
            interstitialAd.show();
        }else{
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }

    @Override
    public void showWithAlpha(float alpha) {
        if(interstitialAd!=null&&isAdCanShow()){
            //indicate show in last
            onSdkAdShowing();
            //really show
            interstitialAd.show();
        }else{
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }

    @Override
    public void onDestroy() {
        if(interstitialAd!=null){
            // The instance is destroyed, but the field keeps the reference.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
