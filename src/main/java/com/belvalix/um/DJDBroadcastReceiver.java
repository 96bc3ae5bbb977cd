/*
 * Captures the install referrer delivered by the store broadcast, saves it in the
 * "Cocos2dxPrefsFiles" preferences, and reports it to a gateway on a background thread.
 * putReferrerChannel writes the "um_ReferrerChannel" key and getReferrerChannel reads it.
 * pidOfTrack parses a source id out of that value, and isOfferWallRef, isAdwordsFbRef and UM use
 * that id for channel decisions. When Return.inited is set, saving a referrer also refreshes UM's
 * channel and resends Return's request.
 */
package com.belvalix.um;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.b.AdSourceUtils;
import com.belvalix.returned.Return;
import com.cyvebex.tool.Tool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class DJDBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Base address that getUrlFromParameter puts in front of every report.
	 */
	private static String mUrlAddress = "http://tracking.example/gateway.php";
	/**
	 * When true, isOfferWallRef returns true whatever referrer is stored.
	 */
	public static boolean mIsOfferWallTest = false;
	
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			String lastReference = getReferrerChannel(context);
			// Only the first referrer is kept: once any value is stored, later broadcasts are
			// ignored here.
			if (lastReference.equals("")) {
				String referrer = intent.getStringExtra("referrer");
				Log.d("referrer", "DJDBroadcastReceiver--referrer:"+referrer+"packname:"+context.getPackageName());
				// A missing or empty extra is not saved, so a later broadcast can still fill the
				// key.
				if (!TextUtils.isEmpty(referrer)){
					putReferrerChannel(context, referrer);
				}
			}
		}	
	}
	
	/**
	 * 设定积分墙测试状态，默认是false
	 * @param isTest 是否测试
	 */
	public static void setOfferWallTest(boolean isTest) {
		mIsOfferWallTest = isTest;
	}
	
	/**
	 * 保存推荐渠道，刷新友盟渠道，并上报到统计服务器
	 */
	public static void putReferrerChannel(Context context, String value) {
		// Runs before the overwrite check, so AdSourceUtils gets every value, including ones that
		// are then not stored.
		AdSourceUtils.onGoogleReferrerBroadcastGot(value);
		String oldValue = getReferrerChannel(context);
		// Returning here also skips the gateway report below.
		if (oldValue.startsWith("redgame://fb.com"))
			return;// 已有facebook渠道时不覆盖
		SharedPreferences.Editor editor = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
		editor.putString("um_ReferrerChannel", value);
		// commit writes before it returns, so the key is already in place when UM.updateUmChannel
		// reads it again through pidOfTrack.
		editor.commit();
		// 已初始化则更新渠道并重新发送请求
		if (Return.inited) {
			Log.d("referrer", "send updateUmChannel and Request...");
			UM.updateUmChannel();
			Return.setChannel(UM.getUmChannel());
			Return.handSendRequest();
		}
		// Copied into final locals for the Runnable, so package name, language and version are
		// read on the calling thread.
		final String referrer = value;
		final String packageName = context.getPackageName();
		final String language = getLanguage();
		final int versionCode = getVersionCode(context);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject info = new JSONObject();
					info.put("language", language);
					info.put("versionCode", versionCode);
					// The referrer is URL-encoded inside the JSON, so "utm_source=x&y=z" becomes
					// "utm_source%3Dx%26y%3Dz" and its own & and = do not split the report's query
					// string.
					info.put("referrer", URLEncoder.encode(new String(referrer.getBytes(), "utf-8"), "utf-8"));
					JSONObject data = new JSONObject();
					data.put("packname", packageName);
					data.put("info", info);	
					String url = getUrlFromParameter(104, data);
					Tool.log_v("referrer", "展示请求地址(104):"+url);
					// The response body is never read; the stream is opened only to send the GET
					// and is then closed.
					InputStream inputStream = getInputStreamFromUrl(url);
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();		
	}
	
	public static String getReferrerChannel(Context context) {
		return context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getString("um_ReferrerChannel", "");
	}
	
	/**
	 * 从字符串中的指定句柄区间获取内容 若为""则为从句柄到结尾 若为句柄不存在则返回空字符串
	 */
	public static String subStringFromRange(String pidString, String begin, String end) {
		// Example: ("a=1&utm_source=abc&b=2", "utm_source=", "&") gives "abc". The end marker is
		// searched for only after the begin marker, so an earlier "&" is not matched.
		int begin_pos = pidString.indexOf(begin);
		if (begin_pos == -1)
			return "";
		begin_pos += begin.length();
		if (end.equals(""))
			return pidString.substring(begin_pos);
		int end_pos = pidString.indexOf(end, begin_pos);
		if (end_pos == -1)
			return "";
		return pidString.substring(begin_pos, end_pos);
	}

	/**
	 * 从字符串中获取指定句柄 若存在则返回指定句柄 若句柄不存在则返回空字符串
	 */
	public static String subStringFromFind(String referString, String begin, String result) {
		// Returns the fixed label result when begin appears anywhere, so the presence of a marker
		// maps to a constant pid.
		if (referString.indexOf(begin) == -1)
			return "";
		return result;
	}

	/**
	 * 从推荐渠道中获取pid
	 */
	public static String pidOfTrack(Context context) {
		String pidString = getReferrerChannel(context);
		// Example: "x?pid=tapjoy_123&c=1" splits into "x", "pid=tapjoy_123" and "c=1", and the pid
		// becomes "tapjoy" because only the text before the first underscore is kept.
		String arr[] = pidString.split("[?&]");
		String pid = "";
		for (int i = 0; i < arr.length; i++) {
			String pidValue[] = arr[i].split("=", -1);
			if (pidValue[0].equals("pid")) {
				pid = pidValue[1].split("_")[0];
				break;
			}
		}
		// Fallbacks run in order, each only while pid is still "": first the utm_source value,
		// then fixed labels for the known marker strings.
		if (pid.equals(""))
			pid = subStringFromRange(pidString, "utm_source=", "&");
		if (pid.equals(""))
			pid = subStringFromFind(pidString, "mat_click_id", "mat_click_id");
		if (pid.equals(""))
			pid = subStringFromFind(pidString, "adsplayload=CAE", "adsplayload");
		if (pid.equals(""))
			pid = subStringFromFind(pidString, "campaigntype=a&network=", "campaigntype=a");
		if (pid.equals(""))
			pid = subStringFromFind(pidString, "pcampaignid=inline|youtubeads", "youtubeads");
		Log.v("Del:", "reference:" + pidString);
		Log.v("Del:", "pid:" + pid);
		return pid;
	}
	
	public static Boolean isOfferWallRef(Context context) {
		if (mIsOfferWallTest) 
			return true;
		else {
			String pid = pidOfTrack(context);		
			String offerWallRefs[] = new String[]{
					"supersonicads",
					"tapjoy",
					"sponsorpay",
			};
			for (int i = 0; i < offerWallRefs.length; i++) {
				// Exact equality, so a pid of "tapjoy2" does not count as an offer wall.
				if (pid.equals(offerWallRefs[i]))
					return true;
			}			
		}
		return false;
	}
	
	public static Boolean isAdwordsFbRef(Context context) {
		String pid = pidOfTrack(context);		
		String adwordsFbs[] = new String[]{
				"adwords",
				"fb-",
				"campaigntype=a",
		};
		for (int i = 0; i < adwordsFbs.length; i++) {
			// Prefix match: "adwords_uk" and "fb-123" qualify, and "campaigntype=a" matches the
			// label that pidOfTrack returns for that marker.
			if (pid.startsWith(adwordsFbs[i]))
				return true;
		}
		return false;
	}
	
	
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives 0, and 0 is what gets reported as versionCode.
			versionCode = 0;
		}
		return versionCode;
	}
	
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * 根据传入参数获取url地址
	 */
	public static String getUrlFromParameter(int actCode, JSONObject data) {
		// Example: act 104 with {"packname":"p"} gives base +
		// "?act=104&data=[{"packname":"p"}]&test=1". The JSON text is appended as it is, without
		// URL encoding.
		String url = mUrlAddress + "?act=" + actCode + "&data=[";
		url += data.toString();
		url += "]&test=1";
		return url;
	}
	
	/**
	 * 根据url获取inputStream
	 */
	public static InputStream getInputStreamFromUrl(String url) {
		try {
			// Returns the open stream and the caller must close it; any exception is printed and
			// the method returns null.
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("GET");
			con.setDoInput(true);
			con.connect();
			return con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
