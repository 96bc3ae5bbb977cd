package com.facebook.appevents.a;

/**
 * Devices that get AdMob test ads; add a device's hashed id here while testing on it.
 */
public class AdTestDeviceUtils {
	/**
	 * Empty, so no device is registered for test ads.
	 */
	private static final String[] ADMOB_TEST_DEVICES = {};

	public static String[] getAdmobTestDevices() {
		return ADMOB_TEST_DEVICES;
	}
}
