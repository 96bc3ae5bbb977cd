/*
 * Base class for an ad network's SDK-wide setup, plus a factory that chooses the network subclass
 * by platform number. AdUtils creates one per platform, calls init with the activity and the appId
 * string, and then attaches each matching ad adapter through addAdAdapter. It also forwards
 * activity lifecycle events and back presses, which do nothing in this base class.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.a.adapter.admob.AdAdapterAdmob;
import com.facebook.appevents.a.adapter.applovin.AdAdapterApplovin;
import com.facebook.appevents.a.adapter.chartboost.AdAdapterChartboost;
import com.facebook.appevents.a.adapter.ironSource.AdAdapterIronSource;
import com.facebook.appevents.a.adapter.tapjoy.AdAdapterTapjoy;
import com.facebook.appevents.a.adapter.unity.AdAdapterUnity;
import com.facebook.appevents.a.adapter.vungle.AdAdapterVungle;

import java.util.HashMap;
import java.util.Map;

public class AdPlatformAdapter {
	static public final int AdPlatform_Admob = 0; 
	static public final int AdPlatform_Facebook = 1; 
	static public final int AdPlatform_Chartboost = 2; 
	static public final int AdPlatform_Applovin = 3; 
	static public final int AdPlatform_Vungle = 4;
	static public final int AdPlatform_Unity = 5;
    static public final int AdPlatform_Bulldog = 6;
	static public final int AdPlatform_IronSource = 7;
	static public final int AdPlatform_Tapjoy = 8;

	protected int adPlatform;
	protected Activity activity;
    /**
     * Holds the appId string exactly as AdUtils.initPlatformAdpters passed it in.
     */
    protected String idList;
    /**
     * Ad adapters of this platform, keyed by adId and filled by addAdAdapter.
     */
    protected Map<String, AdAdapter> mapAdapter = new HashMap<String, AdAdapter>();

	/**
	 * Facebook (1) and Bulldog (6) have no case here, so, like any unknown number, they get this
	 * base class.
	 */
	public static AdPlatformAdapter create(int adPlatform) {
        AdPlatformAdapter adapter;
		switch (adPlatform) {
		case AdPlatform_Admob:
			adapter = new AdAdapterAdmob();
			break;
		case AdPlatform_Chartboost:
			adapter = new AdAdapterChartboost();
			break;
		case AdPlatform_Applovin:
			adapter = new AdAdapterApplovin();
			break;
		case AdPlatform_Vungle:
			adapter = new AdAdapterVungle();
			break;
		case AdPlatform_Unity:
			adapter = new AdAdapterUnity();
			break;
		case AdPlatform_IronSource:
			adapter = new AdAdapterIronSource();
			break;
		case AdPlatform_Tapjoy:
			adapter = new AdAdapterTapjoy();
			break;
		default:
			adapter = new AdPlatformAdapter(); 
			break;
		}
		return adapter;
	}
	
    public void init(Activity activity, int adPlatform, String idList) {
		this.activity = activity;
		this.adPlatform = adPlatform;
        this.idList = idList;
    }

    public void addAdAdapter(String adId, AdAdapter adapter) {
        // The first adapter registered for an adId is kept, and a later one with the same id is
        // dropped.
        if (!mapAdapter.containsKey(adId)) {
            mapAdapter.put(adId, adapter);
        }
    }

    public static int getAdPlatformForAdType(int adType) {
        // Type 306 would give 6, the Bulldog platform, so Applovin video is mapped to 3
        // explicitly. Every other type uses the remainder, for example 401 % 100 = 1 for Facebook
        // banners.
        if (adType == AdAdapter.AdType_Video_Applovin) {
            return AdPlatform_Applovin;
        }

        // the last two digits of the ad type give the platform
        return adType % 100;
    }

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
	 * Returning false means the press is not consumed.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
