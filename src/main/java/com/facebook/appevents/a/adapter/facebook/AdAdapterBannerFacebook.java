/*
 * Shows a Facebook Audience Network banner in a bottom overlay and swaps ads by keeping two views,
 * so the previous banner stays visible until its replacement loads. init builds the full-screen
 * outer layout and the black inner strip, then hides them. Each preload makes a new AdView the
 * current one, keeps the previous one as old, adds the new view to the strip and requests an ad.
 * The listener then settles the pair: on load the old view is removed and destroyed, and on error
 * the new view is dropped and the old one becomes current again.
 */
package com.facebook.appevents.a.adapter.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.cyvebex.tool.Tool;

public class AdAdapterBannerFacebook extends AdAdapter{
    /**
     * curAdView is the newest requested view; oldAdView is the one shown before it, kept only
     * while the new one loads.
     */
    private AdView curAdView,oldAdView;
    private LinearLayout adLayout,adViewLayout;

    public AdAdapterBannerFacebook(){
        curAdView=null;
        oldAdView=null;
    }

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        adLayout=new LinearLayout(activity);
        adLayout.setGravity(Gravity.BOTTOM);
        adViewLayout=new LinearLayout(activity);
        adViewLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER);
        // Unlike the AdMob banner, the height stays wrap-content, so the strip takes the ad view's
        // own height.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int bannerBottomMargin= AdBannerCfg.getBannerBottomMargin();
        params.setMargins(0,0,0,bannerBottomMargin);
        adViewLayout.setLayoutParams(params);
        adViewLayout.setBackgroundColor(Color.BLACK);
        adLayout.addView(adViewLayout);
        activity.addContentView(adLayout,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
        hideBanner();
    }

    @Override
    public void preload() {
        Tool.log_v("bannerTest2","facebook_preload");
        super.preload();
        onSdkAdStartLoading();
        // Example: with view A current, preload makes B current and A old, and both sit in the
        // strip until B's listener settles them.
        oldAdView = curAdView;
        curAdView = new AdView(activity, adId, AdBannerCfg.getFacebookBannerSize());
        curAdView.setScaleX(AdBannerCfg.getBannerScale());
        curAdView.setScaleY(AdBannerCfg.getBannerScale());
        // Set an ad listener to get notified when an ad is loaded, clicked or when an error occurs
        curAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Tool.log_v("bannerTest2","facebook_onError("+adError.getErrorCode()+")"+adError.getErrorMessage()+"--ADID:"+ad.getPlacementId());
                onSdkAdLoadError(adError.getErrorCode()==AdError.NO_FILL_ERROR_CODE,"banner("+adError.getErrorCode()+")"+adError.getErrorMessage());
                // The new view is dropped on error; the old view stays on screen as the current one.
                if (curAdView != null) {
                    adViewLayout.removeView(curAdView);
                    curAdView.destroy();
                    // If there was no earlier view, this leaves curAdView null.
                    curAdView = oldAdView;
                    oldAdView = null;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Tool.log_v("bannerTest2","facebook_onAdLoaded: "+ad.getPlacementId());
                onSdkAdLoaded();
                // Once the new ad loads, the previous view is removed and destroyed.
                if (oldAdView != null) {
                    adViewLayout.removeView(oldAdView);
                    oldAdView.destroy();
                    oldAdView = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Tool.log_v("bannerTest","facebook_onAdClicked： "+ad.getPlacementId());
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Tool.log_v("bannerTest2","facebook_onLoggingImpression： "+ad.getPlacementId());
            }
        });
        // Add the ad view to the banner layout
        adViewLayout.addView(curAdView);
        // Request an ad
        curAdView.loadAd();
    }

    @Override
    public void showBanner() {
        super.showBanner();
        // Only the outer layout's visibility changes; the views inside are untouched.
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        super.hideBanner();
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Both views are destroyed and their fields cleared, so the adapter holds no reference to
        // either afterwards.
        if (curAdView != null) {
            curAdView.destroy();
            curAdView = null;
        }
        if (oldAdView != null) {
            oldAdView.destroy();
            oldAdView = null;
        }
        super.onDestroy();
    }
}
