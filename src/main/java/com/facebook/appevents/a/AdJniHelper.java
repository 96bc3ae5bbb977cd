/*
 * Declares the native entry points through which ad events reach the game's native code, where
 * they are implemented. AdAdapter calls each of them on the Cocos2d-x GL thread, passing its
 * adapter key as idAndType and, for most events, its ad id as well.
 */
package com.facebook.appevents.a;

/**
 * Native callbacks that report ad events to the game.
 */
public class AdJniHelper {
    
	public static native void nativeOnAdLoaded(String idAndType);
	public static native void nativeOnAdLoadError(String idAndType, boolean bNoFill, String errorMsg);
	public static native void nativeOnAdShow(String idAndType, String adId);
	public static native void nativeOnAdClicked(String idAndType, String adId);
	public static native void nativeOnAdClosed(String idAndType, String adId);
	public static native void nativeOnAdStartLoading(String idAndType);
	public static native void nativeOnVideoAdRewardGot(String idAndType, String adId);
	public static native void nativeOnChangeLoadedState2Failed(String idAndType, String adId);
	public static native void nativeOnPauseGameByAd(String idAndType, String adId);
	public static native void onSdkAdContinue(String idAndType);
}
