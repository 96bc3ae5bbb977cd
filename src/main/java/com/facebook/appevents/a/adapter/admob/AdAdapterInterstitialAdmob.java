/*
 * Loads and shows an AdMob full-screen interstitial and passes its listener events on to the
 * AdAdapter hooks. The first preload creates one InterstitialAd with its listener; later calls
 * reuse both and issue a load request only when isAdCanPreload() allows. show and showWithAlpha
 * display the ad when isAdCanShow() allows. Otherwise they report a close at once, so a caller
 * waiting for the ad to end still receives a close.
 */
package com.facebook.appevents.a.adapter.admob;

import com.facebook.appevents.a.AdTestDeviceUtils;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdAdapterInterstitialAdmob extends AdAdapter{
    /**
     * Null until the first preload, after which the same instance is kept for the adapter's
     * lifetime.
     */
    private InterstitialAd interstitialAd;
    public AdAdapterInterstitialAdmob(){
        interstitialAd=null;
    }
    @Override
    public void preload() {
        super.preload();
        // Created once; later preloads load new ads into this same instance and listener.
        if(interstitialAd==null){
            interstitialAd=new InterstitialAd(activity);
            interstitialAd.setAdUnitId(adId);
            interstitialAd.setAdListener(new AdListener() {
                                             @Override
                                             public void onAdClosed() {
                                                 super.onAdClosed();
                                                 onSdkAdClosed();
                                             }

                                             @Override
                                             public void onAdFailedToLoad(int i) {
                                                 super.onAdFailedToLoad(i);
                                                 // Only the numeric code is sent as the error
                                                 // message.
                                                 onSdkAdLoadError(i==AdRequest.ERROR_CODE_NO_FILL,""+i);
                                             }

                                             @Override
                                             public void onAdLeftApplication() {
                                                 super.onAdLeftApplication();
                                                 onSdkAdClicked();
                                                 // Leaving the app counts as a click and also pauses
                                                 // the game.
                                                 onPauseGameByAd();
                                             }

                                             @Override
                                             public void onAdLoaded() {
                                                 super.onAdLoaded();
                                                 onSdkAdLoaded();
                                             }

                                             @Override
                                             public void onAdOpened() {
                                                 // The game is paused as soon as the interstitial
                                                 // opens, before the base listener runs.
                                                 onPauseGameByAd();
                                                 super.onAdOpened();
                                             }
                                         }
            );
        }
        // When loading is not allowed, preload only ensures that the instance exists.
        if(isAdCanPreload()){
            AdRequest.Builder builder = new AdRequest.Builder();
            // Each configured test device ID is added to the request.
            for(String deviceId:AdTestDeviceUtils.getAdmobTestDevices()){
                builder.addTestDevice(deviceId);
            }
            AdRequest adRequest = builder.build();
            //indicate load in last
            onSdkAdStartLoading();
            //really load
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void show() {
        super.show();
        if(isAdCanShow()){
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
        // Takes the same show-or-close path as show, but without calling super.show().
        if(isAdCanShow()){
            //indicate show in last
            onSdkAdShowing();
            //really show
            interstitialAd.show();
        }else{
            //because  we donot actually show ad,we call onSdkAdClosed to indicate that an ad is closed just now
            onSdkAdClosed();
        }
    }
}
