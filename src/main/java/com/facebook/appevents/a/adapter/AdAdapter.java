/*
 * Base class for one ad placement, plus the factory that picks an SDK-specific subclass from a
 * numeric ad type. AdUtils calls create, then init to store the activity, key, id and type, then
 * commands such as preload and show, which do nothing in this base class. The onSdk* methods form
 * the return path: most of them log, and each one posts a runnable to the Cocos2d-x GL thread that
 * forwards the event to a native method in AdJniHelper, keyed by this adapter's key.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.adapter.admob.AdAdapterBannerAdmob;
import com.facebook.appevents.a.adapter.admob.AdAdapterInterstitialAdmob;
import com.facebook.appevents.a.adapter.admob.AdAdapterVideoAdmob;
import com.facebook.appevents.a.adapter.applovin.AdAdapterInterstitialApplovin;
import com.facebook.appevents.a.adapter.applovin.AdAdapterVideoApplovin;
import com.facebook.appevents.a.adapter.chartboost.AdAdapterInterstitialChartboost;
import com.facebook.appevents.a.adapter.facebook.AdAdapterBannerFacebook;
import com.facebook.appevents.a.adapter.facebook.AdAdapterInterstitialFacebook;
import com.facebook.appevents.a.adapter.facebook.AdAdapterNativeFacebook;
import com.facebook.appevents.a.adapter.facebook.AdAdapterVideoFacebook;
import com.facebook.appevents.a.adapter.ironSource.AdAdapterInterstitialIronSource;
import com.facebook.appevents.a.adapter.ironSource.AdAdapterVideoIronSource;
import com.facebook.appevents.a.adapter.tapjoy.AdAdapterVideoTapjoy;
import com.facebook.appevents.a.adapter.unity.AdAdapterVideoUnity;
import com.facebook.appevents.a.adapter.vungle.AdAdapterInterstitialVungle;
import com.facebook.appevents.a.adapter.vungle.AdAdapterVideoVungle;
import com.cyvebex.tool.Tool;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdAdapter {
	/**
	 * In these codes the hundreds digit groups the format (1 interstitial, 2 native, 3 video, 4
	 * banner), and the last two digits match an AdPlatformAdapter platform number. The one
	 * exception is 306, which AdPlatformAdapter.getAdPlatformForAdType maps explicitly.
	 */
	static public final int AdType_Interstitial_Admob = 100; 
	static public final int AdType_Interstitial_Facebook = 101; 
	static public final int AdType_Interstitial_Chartboost = 102; 
	static public final int AdType_Interstitial_Applovin = 103; 
	static public final int AdType_Interstitial_Vungle = 104; 
	static public final int AdType_Interstitial_IronSource = 107;

	static public final int AdType_Video_Admob = 300; 
	static public final int AdType_Video_Facebook = 301;
	static public final int AdType_Video_Vungle = 304; 
	static public final int AdType_Video_Unity = 305; 
	static public final int AdType_Video_Applovin = 306; 
	static public final int AdType_Video_IronSource = 307;
	static public final int AdType_Video_Tapjoy = 308;

	static public final int AdType_Native_Facebook = 201; 
	static public final int AdType_Native_Bulldog = 206; 

	static public final int AdType_Banner_Admob = 400; 
	static public final int AdType_Banner_Facebook = 401; 

	/**
	 * These four fields are set only by init; until init runs, the callbacks would forward a null
	 * key and id.
	 */
	protected String adapterKey;
	protected String adId;
	protected int adType;
	protected Activity activity;

	/**
	 * Returns a new instance on every call; nothing is cached here, because AdUtils keeps the
	 * instances.
	 */
	public static AdAdapter create(int adType) {
		AdAdapter adapter;
		switch (adType) {
		case AdType_Interstitial_Admob:
			adapter = new AdAdapterInterstitialAdmob();
			break;
		case AdType_Interstitial_Facebook:
			adapter = new AdAdapterInterstitialFacebook();
			break;
		case AdType_Interstitial_Chartboost:
			adapter = new AdAdapterInterstitialChartboost();
			break;
		case AdType_Interstitial_Applovin:
			adapter = new AdAdapterInterstitialApplovin();
			break;
		case AdType_Interstitial_Vungle:
			adapter = new AdAdapterInterstitialVungle();
			break;
		case AdType_Interstitial_IronSource:
			adapter = new AdAdapterInterstitialIronSource();
			break;

		case AdType_Video_Admob:
			adapter = new AdAdapterVideoAdmob();
			break;
		case AdType_Video_Facebook:
			adapter = new AdAdapterVideoFacebook();
			break;
		case AdType_Video_Vungle:
			adapter = new AdAdapterVideoVungle();
			break;
		case AdType_Video_Unity:
			adapter = new AdAdapterVideoUnity();
			break;
		case AdType_Video_Applovin:
			adapter = new AdAdapterVideoApplovin();
			break;
		case AdType_Video_IronSource:
			adapter = new AdAdapterVideoIronSource();
			break;
		case AdType_Video_Tapjoy:
			adapter = new AdAdapterVideoTapjoy();
			break;

		case AdType_Native_Facebook:
			adapter = new AdAdapterNativeFacebook();
			break;
		
		case AdType_Banner_Admob:
			adapter = new AdAdapterBannerAdmob();
			break;
		case AdType_Banner_Facebook:
			adapter = new AdAdapterBannerFacebook();
			break;
		
		// Unknown codes get a plain AdAdapter whose commands do nothing and whose isReady is
		// false. AdType_Native_Bulldog (206) has a constant but no case, so it lands here.
		default:
			adapter = new AdAdapter(); 
			break;
		}
		return adapter;
	}

	/**
	 * Must run before any onSdk* callback, since every callback reads adapterKey.
	 */
	public void init(Activity activity, String adapterKey, String adId, int adType) {
		this.activity = activity;
		this.adapterKey = adapterKey;
		this.adId = adId;
		this.adType = adType;
	}

	public int getAdType() {
		return adType;
	}

	/**
	 * This hook and isAdCanShow return true by default, and nothing in this class calls either of
	 * them.
	 */
	protected boolean isAdCanPreload() {
		return true;
	}

	protected boolean isAdCanShow() {
		return true;
	}

	/**
	 * A base placement never reports ready.
	 */
	public boolean isReady() {
		return false;
	}

	public void preload() {
	}

	public void show() {
	}

	/**
	 * By default the duration is ignored and the ad is shown normally.
	 */
	public void showWithAlpha(float screenAlphaDuration) {
		show();
	}

	public void hide() {
	}


	public void nativeAdShow() {

	}
	public void nativeAdClicked() {

	}
	public void nativeAdClosed() {

	}
	public void nativeAdChoiceClicked() {

	}

	public void showBanner() {
	}

	public void hideBanner() {
	}

	//===========================================================================================
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onStart() {
	}

	public void onStop() {
		
	}

	/**
	 * Returning false means the press is not consumed, so AdUtils.onBackPressed goes on to ask the
	 * other adapters.
	 */
	public boolean onBackPressed() {
		return false;
	}
	
	//===========================================================================================

	public void onSdkAdStartLoading() {
		Tool.log_v("【ad", "onSdkAdStartLoading_adapterKey:" + adapterKey);
		// The native call is posted with Cocos2dxHelper.runOnGLThread, so it runs on the engine's
		// GL thread rather than the calling thread. Start, load, load-error and continue events
		// pass only the key; show, click, close, reward, state-change and pause events also pass
		// adId.
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnAdStartLoading(adapterKey);
			}
		});
	}
	
	public void onSdkAdLoaded() {
		Tool.log_v("【ad", "onSdkAdLoaded_adapterKey:" + adapterKey);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnAdLoaded(adapterKey);
			}
		});
	}

	/**
	 * The parameters are final so the runnable can capture them, and they reach the native side
	 * unchanged.
	 */
	public void onSdkAdLoadError(final boolean bNoFill, final String errorMsg) {
		Tool.log_v("【ad", "onSdkAdLoadError_adapterKey:" + adapterKey);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnAdLoadError(adapterKey, bNoFill, errorMsg);
			}
		});
	}
	
	public void onSdkChangeLoadedState2Failed() {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnChangeLoadedState2Failed(adapterKey, adId);
			}
		});
	}
	/**
	 * This forwards to AdJniHelper.onSdkAdContinue, the only native method without the nativeOn
	 * prefix, and sends the key alone.
	 */
	public void onSdkAdContinue() {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.onSdkAdContinue(adapterKey);
			}
		});
	}
	//=============================================================
	
	public void onSdkAdShowing() {
		Tool.log_v("【ad", "onSdkAdShowing_adapterKey:" + adapterKey);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnAdShow(adapterKey, adId);
			}
		});
	}

	public void onSdkAdClosed() {
		Tool.log_v("【ad", "error_onSdkAdClosed_adapterKey:" + adapterKey + ",adId:" + adId);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnAdClosed(adapterKey, adId);
			}
		});
	}

	public void onSdkAdClicked() {
		Tool.log_v("【ad", "onSdkAdClicked_adapterKey:" + adapterKey);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnAdClicked(adapterKey, adId);
			}
		});
	}

	/**
	 * Only this callback reports the reward to native code; the close is reported separately by
	 * onSdkAdClosed.
	 */
	public void onSdkVideoAdRewardGot() {
		Tool.log_v("【ad", "onSdkVideoAdRewardGot_adapterKey:" + adapterKey);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnVideoAdRewardGot(adapterKey, adId);
			}
		});
	}
	public void onPauseGameByAd(){
		Tool.log_v("【ad", "onPauseGameByAd_adapterKey:" + adapterKey);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				AdJniHelper.nativeOnPauseGameByAd(adapterKey, adId);
			}
		});
	}
	//===========================================================================================
	public String getNativeAdContentJson() {
		// A base placement has no native content to describe.
		return "";
	}

	private static void log(String subTag, String log) {
        Tool.log_v("zglog", "AdAdapter " + subTag + " " + log);
    }
}
