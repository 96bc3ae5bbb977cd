/*
 * Places an AdMob banner in a bottom-anchored overlay laid over the activity's content, and passes
 * the AdView's listener events on to the AdAdapter base-class hooks. init must run first. It
 * builds the full-screen outer layout, the black fixed-height inner strip and the AdView, then
 * leaves them hidden. preload or autoPreload then request an ad into that same view, and
 * showBanner and hideBanner only toggle the outer layout's visibility. onPause, onResume and
 * onDestroy pass lifecycle calls to the AdView, and onDestroy also detaches it from its parent.
 */
package com.facebook.appevents.a.adapter.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.appevents.a.AdTestDeviceUtils;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyvebex.tool.Tool;

public class AdAdapterBannerAdmob extends AdAdapter{
    /**
     * Created only in init, so the lifecycle methods below check it for null before use.
     */
    private AdView adView;
    /**
     * Outer full-screen layout whose visibility alone decides whether the banner is on screen.
     */
    private LinearLayout adLayout;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        Tool.log_v("【Ad】","AdAdapterBannerAdmob：init:"+adId);
        // The outer layout fills the activity (see addContentView below) and pushes its child to
        // the bottom, so the banner sits at the screen's lower edge over the existing content.
        adLayout=new LinearLayout(activity);
        adLayout.setGravity(Gravity.BOTTOM);
        LinearLayout adViewLayout=new LinearLayout(activity);
        adViewLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER);
        // Width matches the parent, and the wrap-content height is replaced below by the
        // configured pixel height. The bottom margin lifts the strip: a margin of 20 puts it 20 px
        // above the bottom edge.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int bannerBottomMargin= AdBannerCfg.getBannerBottomMargin();
        params.setMargins(0,0,0,bannerBottomMargin);
        int heightPix=(int)AdBannerCfg.getBannerPixHeight(activity);
        params.height=heightPix;
        adViewLayout.setLayoutParams(params);
        // The black background fills the strip's full width around the centered ad.
        adViewLayout.setBackgroundColor(Color.BLACK);
        adLayout.addView(adViewLayout);
        activity.addContentView(adLayout,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
        adView=new AdView(activity);
        adView.setAdUnitId(adId);
        adView.setAdSize(AdBannerCfg.getAdmobBannerAdSize());
        // View scaling pivots on the view's center by default, so a scale other than 1 changes the
        // drawn size but not the space the AdView takes in the strip.
        adView.setScaleX(AdBannerCfg.getBannerScale());
        adView.setScaleY(AdBannerCfg.getBannerScale());
        adView.setAdListener(
                new AdListener(){
                    @Override
                    public void onAdClosed() {
                        Tool.log_v("bannerTest","admob_onAdClosed");
                        super.onAdClosed();
                        onSdkAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Tool.log_v("bannerTest","admob_onAdFailedToLoad:"+i);
                        super.onAdFailedToLoad(i);
                        // The first argument flags empty inventory (NO_FILL) apart from other
                        // failures; the code of any other failure is carried only in the message
                        // text.
                        onSdkAdLoadError(i==AdRequest.ERROR_CODE_NO_FILL,"error "+i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Tool.log_v("bannerTest","admob_onAdLeftApplication");
                        super.onAdLeftApplication();
                        // Leaving the app is reported as a click and also pauses the game.
                        onSdkAdClicked();
                        onPauseGameByAd();
                    }

                    @Override
                    public void onAdLoaded() {
                        Tool.log_v("bannerTest","admob_onAdLoaded");
                        super.onAdLoaded();
                        onSdkAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        Tool.log_v("bannerTest","admob_onAdOpened");
                        // Opening is only logged; clicks are reported from onAdLeftApplication
                        // instead.
                        super.onAdOpened();
                    }
                }
        );
        adViewLayout.addView(adView);
        // The banner starts hidden; showBanner must be called before anything appears.
        hideBanner();
    }

    /**
     * Builds the same request as preload, test devices included, and loads into the existing
     * AdView; unlike preload it is not an override of the base class.
     */
    public void autoPreload() {
        //register the test devices with the request
        AdRequest.Builder builder = new AdRequest.Builder();
        for(String deviceId:AdTestDeviceUtils.getAdmobTestDevices()){
            builder.addTestDevice(deviceId);
        }
        AdRequest adRequest = builder.build();
        //indicate load in last
        onSdkAdStartLoading();
        //really load
        adView.loadAd(adRequest);
    }

    @Override
    public void preload() {
        //register the test devices with the request
        AdRequest.Builder builder = new AdRequest.Builder();
        for(String deviceId:AdTestDeviceUtils.getAdmobTestDevices()){
            builder.addTestDevice(deviceId);
        }
        AdRequest adRequest = builder.build();
        //indicate load in last
        onSdkAdStartLoading();
        //really load
        adView.loadAd(adRequest);
    }

    @Override
    public void showBanner() {
        log("showBanner","");
        super.showBanner();
        // Showing is reported before the layout is made visible.
        onSdkAdShowing();
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        log("hideBanner","");
        super.hideBanner();
        adLayout.setVisibility(View.GONE);
    }
    private static void log(String interfaceName,String content){
        Tool.log_v("zglog","AdAdapterBannerAdmob "+interfaceName+" "+content);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The AdView is paused before the base pause and resumed after the base resume, so the
            // two calls mirror each other.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The view is detached from the strip first, so the destroyed AdView no longer sits in
            // the hierarchy.
            ViewGroup parent=(ViewGroup)adView.getParent();
            if(parent!=null){
                parent.removeView(adView);
            }
            adView.destroy();
        }
        super.onDestroy();
    }
}
