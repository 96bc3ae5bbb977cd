/*
 * Keeps static registries of platform SDK adapters, keyed by platform number, and of per-placement
 * ad adapters, keyed by adapter key, and routes the game's ad commands to them.
 * initPlatformAdpters and init build and register adapters on the UI thread of the activity stored
 * by setActivity, so setActivity must be called first. Commands such as preload and show look up
 * an adapter by key and also run on the UI thread. The lifecycle and back-press methods fan out
 * over both maps on the calling thread, platform adapters before ad adapters.
 */
package com.facebook.appevents.a;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.cyvebex.tool.Tool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdUtils {
	/**
	 * Every method that posts work or reads the cache dir dereferences this, so it must be set
	 * before any of them is called.
	 */
	public static Activity activity;
	/**
	 * Ad adapters keyed by the game's adapter key; only init fills it, and every command method
	 * reads it.
	 */
	private static Map<String, AdAdapter> mapAdapter = new HashMap<String, AdAdapter>();

	public static void setActivity(Activity activity) {
		AdUtils.activity = activity;
	}
	
    /**
     * Platform adapters keyed by the platform number turned into a string, so platform 7 is stored
     * under "7".
     */
    private static Map<String, AdPlatformAdapter> mapPlatformAdapter = new HashMap<String, AdPlatformAdapter>();
    public static void initPlatformAdpters(final int adPlatform, final String appId) {
        Tool.log_v("【ad】", "initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + appId);
        // Creation is posted to the UI thread; a repeat call for a platform already present is
        // ignored, so the first appId for a platform is the one kept.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (!mapPlatformAdapter.containsKey(adPlatform + "")) {
                    AdPlatformAdapter adapter = AdPlatformAdapter.create(adPlatform);
                    adapter.init(activity, adPlatform, appId);
                    mapPlatformAdapter.put(adPlatform + "", adapter);
                    Tool.log_v("【ad】", "initPlatformAdpters(android)_adPlatform" + adPlatform + ", size = " + mapPlatformAdapter.size());
                }
            }
        });
    }	
	
	public static void init(final String adId, final String adapterKey, final int adType) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A key already registered keeps its first adapter; a later init with the same key
				// does nothing, even with a different adId or type.
				if (!mapAdapter.containsKey(adapterKey)) {
					AdAdapter adapter = AdAdapter.create(adType);
					adapter.init(activity, adapterKey, adId, adType);
					mapAdapter.put(adapterKey, adapter);
                    // The new adapter is linked to its platform adapter only if that platform is
                    // already registered when this runnable runs; otherwise this step skips the
                    // link. For example, type 104 maps to platform 4, so initPlatformAdpters(4,
                    // ...) has to run first.
                    int adPlatform = AdPlatformAdapter.getAdPlatformForAdType(adType);
                    if (mapPlatformAdapter.containsKey(adPlatform + "")) {
                        mapPlatformAdapter.get(adPlatform + "").addAdAdapter(adId, adapter);
                    }	
				}
			}
		});
	}
	
	/**
	 * Returns null when the platform was never registered, so callers must check the result.
	 */
	public static AdPlatformAdapter getAdPlatformAdapter(int adPlatform) {
       if (mapPlatformAdapter.containsKey(adPlatform + "")) {
           return mapPlatformAdapter.get(adPlatform + "");
       }
       else {
           return null;
       }
	}
	
	public static void preInit_vungle(final String adId, final String adapterKey) {
	}
	//===========================================================================================
	static public void preload(final String adapterKey) {
		// The key must already be registered by a completed init runnable, because the lookup is
		// not null-checked; the same precondition holds for every command method below.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mapAdapter.get(adapterKey).preload();
			}
		});
	}

	static public void show(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mapAdapter.get(adapterKey).show();
			}
		});
	}

	/**
	 * The duration is passed through unchanged; the base adapter ignores it and just calls show().
	 */
	static public void showWithAlpha(final String adapterKey, final float screenAlphaDuration) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mapAdapter.get(adapterKey).showWithAlpha(screenAlphaDuration);
			}
		});
	}

	static public void showBanner(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mapAdapter.get(adapterKey).showBanner();
			}
		});
	}

	static public void hideBanner(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mapAdapter.get(adapterKey).hideBanner();
			}
		});
	}

	public static void nativeAdShow(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				log("onNativeAdShow", "adapterKey = " + adapterKey);
				mapAdapter.get(adapterKey).nativeAdShow();
			}
		});
	}
	public static void nativeAdClicked(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				log("onNativeAdClicked", "adapterKey = " + adapterKey);
				mapAdapter.get(adapterKey).nativeAdClicked();
			}
		});
	}
	public static void nativeAdClosed(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				log("onNativeAdClosed", "adapterKey = " + adapterKey);
				mapAdapter.get(adapterKey).nativeAdClosed();
			}
		});
	}
	public static void nativeAdChoiceClicked(final String adapterKey) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				log("onNativeAdChoiceClicked", "adapterKey = " + adapterKey);
				mapAdapter.get(adapterKey).nativeAdChoiceClicked();
			}
		});
	}

	//===========================================================================================
	static public void onResume() {
		// Runs on the caller's thread, not the UI thread. Platform adapters are notified before ad
		// adapters, and the order within each map follows HashMap iteration, which is unspecified;
		// the other lifecycle methods below use the same order.
		Iterator<String> iter1 = AdUtils.mapPlatformAdapter.keySet().iterator();
		while (iter1.hasNext()) {
            String key = iter1.next();
            AdPlatformAdapter platformAdapter = AdUtils.mapPlatformAdapter.get(key);
            platformAdapter.onResume();
		}
		Iterator<String> iter2 = AdUtils.mapAdapter.keySet().iterator();
		while (iter2.hasNext()) {
            String key = iter2.next();
            AdAdapter adapter = AdUtils.mapAdapter.get(key);
            adapter.onResume();
		}
	}
	
	static public void onPause() {
		Iterator<String> iter1 = AdUtils.mapPlatformAdapter.keySet().iterator();
		while (iter1.hasNext()) {
            String key = iter1.next();
            AdPlatformAdapter platformAdapter = AdUtils.mapPlatformAdapter.get(key);
            platformAdapter.onPause();
		}
		Iterator<String> iter2 = AdUtils.mapAdapter.keySet().iterator();
		while (iter2.hasNext()) {
            String key = iter2.next();
            AdAdapter adapter = AdUtils.mapAdapter.get(key);
            adapter.onPause();
		}
	}

	/**
	 * Nothing here removes adapters from either map, so they stay registered after destroy.
	 */
	static public void onDestroy() {
		Iterator<String> iter1 = AdUtils.mapPlatformAdapter.keySet().iterator();
		while (iter1.hasNext()) {
            String key = iter1.next();
            AdPlatformAdapter platformAdapter = AdUtils.mapPlatformAdapter.get(key);
            platformAdapter.onDestroy();
		}
		Iterator<String> iter2 = AdUtils.mapAdapter.keySet().iterator();
		while (iter2.hasNext()) {
            String key = iter2.next();
            AdAdapter adapter = AdUtils.mapAdapter.get(key);
            adapter.onDestroy();
		}
	}


	static public void onStart() {
		Iterator<String> iter1 = AdUtils.mapPlatformAdapter.keySet().iterator();
		while (iter1.hasNext()) {
            String key = iter1.next();
            AdPlatformAdapter platformAdapter = AdUtils.mapPlatformAdapter.get(key);
            platformAdapter.onStart();
		}
		Iterator<String> iter2 = AdUtils.mapAdapter.keySet().iterator();
		while (iter2.hasNext()) {
            String key = iter2.next();
            AdAdapter adapter = AdUtils.mapAdapter.get(key);
            adapter.onStart();
		}
	}

	static public void onStop() {
		Iterator<String> iter1 = AdUtils.mapPlatformAdapter.keySet().iterator();
		while (iter1.hasNext()) {
            String key = iter1.next();
            AdPlatformAdapter platformAdapter = AdUtils.mapPlatformAdapter.get(key);
            platformAdapter.onStop();
		}
		Iterator<String> iter2 = AdUtils.mapAdapter.keySet().iterator();
		while (iter2.hasNext()) {
            String key = iter2.next();
            AdAdapter adapter = AdUtils.mapAdapter.get(key);
            adapter.onStop();
		}
	}

	/**
	 * Platform adapters are asked first, and the method returns true at the first one that
	 * consumes the press; ad adapters are then asked, stopping at the first true. The result is
	 * false when no adapter consumes the press, including when both maps are empty.
	 */
	static public boolean onBackPressed() {
		Iterator<String> iter1 = AdUtils.mapPlatformAdapter.keySet().iterator();
        boolean ret = false;
		while (iter1.hasNext()) {
            String key = iter1.next();
            AdPlatformAdapter platformAdapter = AdUtils.mapPlatformAdapter.get(key);
            ret = platformAdapter.onBackPressed();
            if (ret) {
                return true;
            }
		}
		Iterator<String> iter2 = AdUtils.mapAdapter.keySet().iterator();
        while (iter2.hasNext()) {
            String key = iter2.next();
            AdAdapter adapter = AdUtils.mapAdapter.get(key);
            ret = adapter.onBackPressed();
            if (ret) {
                break;
            }
		}
        return ret;
	}
	
    public static String getFacebookAdCacheDir() {
		// Needs setActivity to have run; it returns the activity's cache directory as an absolute
		// path.
		return activity.getCacheDir().getAbsolutePath();
    }

	public static String getNativeAdContent(String adapterKey) {
		// Runs on the calling thread, unlike the commands, and returns whatever the adapter
		// produces; the base adapter returns an empty string.
		return mapAdapter.get(adapterKey).getNativeAdContentJson();
	}

	private static void log(String subTag, String log) {
        Tool.log_v("zglog", "AdUtils " + subTag + " " + log);
    }

}
