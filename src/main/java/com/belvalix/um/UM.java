/*
 * Picks an app key and secret pair and a channel name, and keeps both in the "Cocos2dxPrefsFiles"
 * preferences through Tool. init must run first with an Activity: it stores the activity that
 * later preference reads use, calls setUmId to load or assign the key pair, then calls onCreate to
 * settle the channel and mark setup finished. The channel comes from the stored value, a custom
 * override, the referrer pid from DJDBroadcastReceiver, or the default "Other" extended by the
 * setUmChannel* helpers. Those helpers only change the result if they are called before init.
 */
package com.belvalix.um;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.cyvebex.tool.Tool;

import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UM {
	/**
	 * Null until init; preference reads and resource lookups go through it.
	 */
	private static Activity m_activity;
	/**
	 * Set to true only by start and never reset.
	 */
	private static boolean isInit = false;
	
	/**
	 * 判断 Um 是否初始化完成
	 */
	public static boolean getIsInitFinished() {
		return isInit;
	}
	
	private static String settingName = "Cocos2dxPrefsFiles";
	/**
	 * Default preference key names for the key and secret. setUpdateUmId can switch to
	 * version-suffixed names, which it records under "CurAppKey" and "CurAppSecret".
	 */
	private static String baseAppKey = "um_appKey(new)";
	private static String baseAppSecret = "um_appSecret(new)";
	/**
	 * Fallback channel; each setUmChannel* helper except setUmChannelNoOtherChannel appends "_"
	 * plus a value.
	 */
	private static String umDefaultChannel = "Other";
	private static String umCustomChannel = "";
	private static String mAppKey = "";
	private static String mAppSecret = "";
	/**
	 * sAppKey and sAppSecret are preference key names; mAppKey and mAppSecret are the values
	 * stored under those names.
	 */
	private static String sAppKey = "";
	private static String sAppSecret = "";
	/**
	 * Cache of the "um_channel" preference, loaded lazily by getUmChannel.
	 */
	private static String mUmChannel = "";
	
	
	/**
	 * 设定Um所用日志输出
	 * 
	 * @param isLog (是否输出)
	 */
	public static void setLogMode(boolean isLog) {
		Tool.isLog = isLog;
	}
	
	public static void init(Activity activity) {
		m_activity = activity;
		setUmId();
		onCreate();
		Tool.log_v("umeng:","init:" + mAppKey);
	}
	
	public static void onCreate() {
		// A stored channel wins; otherwise the order is the custom channel, then the referrer pid,
		// then the default.
		String umChannel = getUmChannel();
		if (umChannel.equals("")) {
			if (!umCustomChannel.equals("")) {
				Tool.log_v("um_onResume", "本地没有友盟渠道，使用自定义渠道");
				start(mAppKey, umCustomChannel);
				return;
			}
			Tool.log_v("um_onResume", "本地没有友盟渠道，开启线程等待渠道");
			// The referrer lookup runs right here on the calling thread.
			String ch = DJDBroadcastReceiver.pidOfTrack(m_activity);
			if (ch.equals("")) {
				Tool.log_v("um_onResume", "um渠道获取失败");
				Tool.log_v("um_onResume", "使用默认渠道 关闭线程");
				ch = umDefaultChannel;
			} else {
				Tool.log_v("um_onResume", "um渠道获取完成 关闭线程");
			}
			start(mAppKey, ch);
		} else {
			Tool.log_v("um_onResume", "本地有渠道，直接初始化");
			start(mAppKey, umChannel);
		}
	}
	
	/**
	 * 初始化
	 */
	public static void start(String appId, String ch) {
		// Saving the channel means the next launch takes the stored-channel branch of onCreate;
		// appId is only logged.
		putUmChannel(ch);
		isInit = true;
		Tool.log_v("um_start", "um初始化完成"+"id:"+appId+"渠道:"+ch);
	}
	
	/**
	 * 读取或按配置分配友盟 appKey 和 appSecret
	 */
	public static void setUmId() {
		// Two-level lookup: "CurAppKey" holds the name of the key that stores the app key. After
		// setUpdateUmId at versionCode 7 the value is read from "um_appKey(new)7", which is empty
		// for a new version, so a fresh pair is assigned.
		sAppKey = Tool.getStringForKey(m_activity, settingName, "CurAppKey");
		if (sAppKey.equals("")) 
			sAppKey = baseAppKey;
		sAppSecret = Tool.getStringForKey(m_activity, settingName, "CurAppSecret");
		if (sAppSecret.equals(""))
			sAppSecret = baseAppSecret;
		mAppKey = Tool.getStringForKey(m_activity, settingName, sAppKey);
		mAppSecret = Tool.getStringForKey(m_activity, settingName, sAppSecret);
		// A pair is assigned only when none is stored, and each strategy saves its choice so it
		// stays the same on later launches. An unknown um_type, or an exception, which is
		// swallowed, leaves mAppKey as "".
		if (mAppKey.equals("")) {
			try {
				String umType = m_activity.getResources().getString(R.string.um_type);
				if (umType.equals("country")) {
					setUmId_country();
				} else if (umType.equals("weight")) {
					setUmId_weight();
				} else if (umType.equals("channel")) {
					setUmId_channel();
				}
			} catch (Exception e) {
				
			}
		}
	}
	
	public static void setUmId_country() {
		try{
			String countryName = Locale.getDefault().getCountry();
			String stringJson = m_activity.getResources().getString(R.string.um_country_list);
			JSONObject jsonCountry = new JSONObject(stringJson);
			// The country code, e.g. "US", selects the entry; if it yields an empty appKey, the
			// "default" entry is used instead.
			JSONObject jsonValue = Tool.getJSONObjectForJSONObject(jsonCountry, countryName);
			mAppKey = Tool.getStringForJSONObject(jsonValue, "appKey");
			mAppSecret = Tool.getStringForJSONObject(jsonValue, "appSecret");
			if (mAppKey.equals("")) {
				jsonValue = Tool.getJSONObjectForJSONObject(jsonCountry, "default");
				mAppKey = Tool.getStringForJSONObject(jsonValue, "appKey");
				mAppSecret = Tool.getStringForJSONObject(jsonValue, "appSecret");
			}
			Tool.putStringForKey(m_activity, settingName, sAppKey, mAppKey);
			Tool.putStringForKey(m_activity, settingName, sAppSecret, mAppSecret);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	public static void setUmId_weight() {
		try{
			String stringJson = m_activity.getResources().getString(R.string.um_weight_list);
			JSONObject jsonWeight = new JSONObject(stringJson);
			JSONArray jsonAppKey = Tool.getJSONArrayForJSONObject(jsonWeight, "appKey");
			JSONArray jsonAppSecret = Tool.getJSONArrayForJSONObject(jsonWeight, "appSecret");
			JSONArray jsonWeightList = Tool.getJSONArrayForJSONObject(jsonWeight, "weight");
			// The three arrays are matched by position, and the length of the weight list sets how
			// many pairs are read.
			int weightNumber = jsonWeightList.length();
			int []weightList = new int[weightNumber];
			String []appKeyList = new String[weightNumber];
			String []appSecretList = new String[weightNumber];
			for (int i = 0; i < weightNumber; i++) {
				weightList[i] = Tool.getIntForJSONArray(jsonWeightList, i);
				appKeyList[i] = Tool.getStringForJSONArray(jsonAppKey, i);
				appSecretList[i] = Tool.getStringForJSONArray(jsonAppSecret, i);
			}
			// The index returned picks the key and secret at that same position.
			int index = Tool.getRandomForRateArray(weightList);
			mAppKey = appKeyList[index];
			mAppSecret = appSecretList[index];
			Tool.putStringForKey(m_activity, settingName, sAppKey, mAppKey);
			Tool.putStringForKey(m_activity, settingName, sAppSecret, mAppSecret);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	public static void setUmId_channel() {
		try{
			// Keys by the referrer pid, so the result depends on a referrer having been saved
			// before init.
			String channelName = DJDBroadcastReceiver.pidOfTrack(m_activity);
			Log.v("setUmId_channel", "channel:"+channelName);
			String stringJson = m_activity.getResources().getString(R.string.um_channel_list);
			JSONObject jsonChannel = new JSONObject(stringJson);
			JSONObject jsonValue = Tool.getJSONObjectForJSONObject(jsonChannel, channelName);
			mAppKey = Tool.getStringForJSONObject(jsonValue, "appKey");
			mAppSecret = Tool.getStringForJSONObject(jsonValue, "appSecret");
			if (mAppKey.equals("")) {
				jsonValue = Tool.getJSONObjectForJSONObject(jsonChannel, "default");
				mAppKey = Tool.getStringForJSONObject(jsonValue, "appKey");
				mAppSecret = Tool.getStringForJSONObject(jsonValue, "appSecret");
			}
			Tool.putStringForKey(m_activity, settingName, sAppKey, mAppKey);
			Tool.putStringForKey(m_activity, settingName, sAppSecret, mAppSecret);
			Log.v("setUmId_channel", "mAppKey:"+mAppKey);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	public static void setUpdateUmId(Activity activity) {
		int version = 0;
		try {
			PackageManager packageManager = activity.getPackageManager();
			// On failure the version stays 0, giving key names such as "um_appKey(new)0".
			PackageInfo packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
			version = packInfo.versionCode;
		} catch (Exception e) {
			
		}
		// Only the key names change; mAppKey keeps its value until setUmId or getUmAppKey reads it
		// again.
		sAppKey = baseAppKey + version;
		sAppSecret = baseAppSecret + version;
		Tool.putStringForKey(activity, settingName, "CurAppKey", sAppKey);
		Tool.putStringForKey(activity, settingName, "CurAppSecret", sAppSecret);
	}
	
	public static String getUmAppKey() {
		// Reloads from preferences without assigning a new pair, so it can still return "".
		if (mAppKey.equals("")) {
			sAppKey = Tool.getStringForKey(m_activity, settingName, "CurAppKey");
			if (sAppKey.equals("")) 
				sAppKey = baseAppKey;
			mAppKey = Tool.getStringForKey(m_activity, settingName, sAppKey);
		}
		return mAppKey;
	}
	
	public static void setUmChannelAndroidVersion(Activity activity) {
		String strAndroidVersion = Build.VERSION.RELEASE;
		// Each call appends again: "Other" becomes "Other_13", and a second call gives
		// "Other_13_13".
		umDefaultChannel += "_" + strAndroidVersion;
	}
	
	public static void setUmChannelScreenResolution(Activity activity) {
		String strScreenResolution = Tool.getDisplayScreenResolution(activity);
		umDefaultChannel += "_" + strScreenResolution;
	}
	
	public static void setUmChannelCountry(Activity activity) {
		String strCountry = Tool.getCountry();
		umDefaultChannel += "_" + strCountry;
	}
	
	public static void setUmChannelLevelType(Activity activity, int type) {
		umDefaultChannel += "_" + type;
	}
	
	public static void setUmChannelCustom(Activity activity, String strCustom) {
		umDefaultChannel += "_" + strCustom;
	}
	
	public static void setUmChannelNoOtherChannel(Activity activity, String strNoOtherChannel) {
		// A non-empty value is used by onCreate when no channel is stored, and it makes
		// updateUmChannel do nothing.
		umCustomChannel = strNoOtherChannel;
	}
	
	public static String getUmChannel() {
		// Once non-empty, the cached value is returned; putUmChannel keeps the cache and the
		// preference in step.
		if (mUmChannel.equals("")) {
			mUmChannel = Tool.getStringForKey(m_activity, settingName, "um_channel");
		}
		return mUmChannel;
	}
	
	public static void putUmChannel(String strChannel) {
		mUmChannel = strChannel;
		Tool.putStringForKey(m_activity, settingName, "um_channel", strChannel);
	}
	
	public static void updateUmChannel() {
		if (!umCustomChannel.equals(""))
			return;
		String channelNew = DJDBroadcastReceiver.pidOfTrack(m_activity);
		// An empty pid leaves the current channel as it is instead of clearing it.
		if (!channelNew.equals("")) {
			putUmChannel(channelNew);
		}
	}
	
	
	
	public static int mCount = 0;
	public static void pay(double cash, double coin) {
	}
	
	public static void pay(double cash, double coin, int coinType) {
	}
	
	public static void buy(String itemId, int itemCount, double coinCost) {
	}
	
	public static void use(String itemId, int itemCount, double coinCost) {
	}
	
	public static void bonus(double coin, int coinType) {
	}
	
	public static void bonus(String item, int itemCount, double coin, int coinType) {
	}
	
	public static void startLevel(String level) {
	}
	
	public static void finishLevel(String level) {
	}
	
	public static void failLevel(String level) {
	}

	public static void setPlayerLevel(int level) {
	}

	public static void onEvent(String key1, Map<String, String> map, int counter) {
	}

	public static void onEvent(String key1) {
	}

    public static void onPause() {
    }

    public static void onResume() {
    }
}
