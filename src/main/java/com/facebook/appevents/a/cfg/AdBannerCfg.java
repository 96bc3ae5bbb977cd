package com.facebook.appevents.a.cfg;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/**
 * Banner placement shared by the AdMob and Audience Network banner adapters.
 */
public class AdBannerCfg {
	/**
	 * In dp. It matches the 50-high AdMob and Audience Network banner sizes below.
	 */
	private static final int BANNER_HEIGHT_DP = 50;
	private static final int BANNER_BOTTOM_MARGIN = 0;
	private static final float BANNER_SCALE = 1.0f;

	public static int getBannerBottomMargin() {
		return BANNER_BOTTOM_MARGIN;
	}

	public static float getBannerScale() {
		return BANNER_SCALE;
	}

	/**
	 * The banner strip's height in pixels: 50dp at this screen's density, times the scale.
	 */
	public static float getBannerPixHeight(Activity activity) {
		// At density 3.0 this gives 50 × 3.0 × 1.0 = 150 pixels.
		return BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density * getBannerScale();
	}

	public static AdSize getAdmobBannerAdSize() {
		return AdSize.BANNER;
	}

	public static com.facebook.ads.AdSize getFacebookBannerSize() {
		return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
	}
}
