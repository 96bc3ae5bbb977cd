/*
 * Holds install-level identifiers (channel, sub-channel, Google id, random UUID) in static fields,
 * each saved through Tool key storage, and resolves the device's country. init starts a thread
 * that fetches the country from IP lookup services and caches it under "returnCountry". It also
 * registers a ConnectivityReceiver for connectivity changes, which onDestroy unregisters before
 * clearing the context. When the channel, sub-channel or Google id changes, "resetSendDay" is sent
 * to native code. getCountryCode only reads the cache and falls back to the default locale.
 */
package com.belvalix.returned;

import a.a.a.ConnectivityReceiver;
import a.a.a.platform;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyvebex.tool.Tool;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Return {
	public static String mChannel = "";
	public static String mSubChannel = "";

	private static int mDeviceTotalMemory = -1;
	private static String mRandomUUID = "";
	public static String mGoogleId = "";

	public static String countryDef = "unknown";
	public static boolean inited = false;
	private static ConnectivityReceiver mConnectivityReceiver;

	/**
	 * Each entry pairs a lookup URL with the JSON key that holds the country code, and
	 * getIpAddress tries the entries in random order.
	 */
	private static String[][] urlCfg = {
			{"http://ip-api.com/json", "countryCode"},
			{"http://ipinfo.io/json", "country"},
	};

	public static void init(Activity activity) {
		inited = true;
		mActivity = activity;
		//先开一个新线程以便异步获取国家代码
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Return.getCountryCodeForServer();
			}
		});
		thread.start();
		//注册监听网络变化广播
		IntentFilter connectionFilter = new IntentFilter();
		connectionFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mConnectivityReceiver = new ConnectivityReceiver();
		mActivity.registerReceiver(mConnectivityReceiver, connectionFilter);

	}

	public static void onDestroy() {
		// The null check and reset make repeated onDestroy calls unregister only once.
		if (mConnectivityReceiver != null) {
			mActivity.unregisterReceiver(mConnectivityReceiver);
			mConnectivityReceiver = null;
		}
		mActivity = null;

	}

	public static void handSendRequest() {

		platform.SendMessage2Cpp("handSendRequest", "");
	}

	public static Context mActivity;
	
	//获取网络
	public static String getCountryCodeForServer() {
		String ret = Tool.getStringForKey("returnCountry");
		// A cached code other than "" or "unknown" is returned without network access; otherwise
		// the lookup blocks the calling thread, and its result is stored even when it is
		// "unknown".
		if(ret.equals("") || ret.equals(countryDef)){
			ret = getIpAddress();
			Tool.putStringForKey("returnCountry",ret);
		}
		return ret;
	}
	
	//获取缓存或 系统
	public static String getCountryCode() {
		String ret = Tool.getStringForKey("returnCountry");
		if(ret.equals("") || ret.equals(countryDef)){
			Locale curLocal = Locale.getDefault();
			// For example, a default locale of en_US gives "US".
			ret =  curLocal.getCountry();
		}
		return ret;
	}

	public static String getIpAddress() {

		String ret = countryDef;
		try {     
			List<Integer> rand = new ArrayList<Integer>();

			for (int i = 0; i < urlCfg.length; i++)rand.add(i);
			// Shuffles the indices 0 to n-1; with two entries, the order is [0,1] or [1,0].
			Collections.shuffle(rand);

			for (int i = 0; i < urlCfg.length; i++) {
				int randInt = rand.get(i);
				String[] cfg = urlCfg[randInt];
				if (!cfg[0].equals("")) {
					ret = getIpAddressNet(mActivity, cfg[0], cfg[1]);
				}
				// Stops at the first answer other than "unknown"; if every service fails,
				// "unknown" is returned.
				if (!ret.equals(countryDef))break;
			}

		} catch (Exception e) {

		} 
		return ret;
		
	}

	
	//根据网络获取地区 返回
	public static String getIpAddressNet(Context context, String urlstr, String key) {

		String ret = countryDef;
		
		// A failure to connect or read, a parse error or a missing key is swallowed, and "unknown"
		// is returned.
		try {     
			//取得连接
			try (InputStream inputStream = getInputStreamFromUrl(urlstr)) {
				String response = Tool.getStringForInputStream(inputStream);

				Tool.log_v("Del:", "Ret:" + response);

				JSONObject jsObj = new JSONObject(response);
				// For example, the response {"countryCode":"DE"} with key "countryCode" gives
				// "DE".
				ret = jsObj.get(key).toString();
			}
			
		} catch (Exception e) {
		} 
		return ret;
		
	}
	
	public static String getRandomUUID() {

		// While the cache is empty, the value is reloaded from storage on each call.
		if(mRandomUUID.equals(""))
			mRandomUUID = Tool.getStringForKey("RandomUUID");

		return mRandomUUID;
	}
	
	public static void setRandomUUID(String id) {
		mRandomUUID = id;
		Tool.putStringForKey("RandomUUID", mRandomUUID);
	}

	public static void setChannel(String channel) {

		// Compares against the stored value; only a real change is logged, saved and reported to
		// native code, and the same value does nothing.
		mChannel = getChannel();

		if (!mChannel.equals(channel)) {

			Tool.log_v("return", "mChannelUpdate:" + mChannel + "=>" + channel);

			mChannel = channel;
			Tool.putStringForKey("ReturnChannel", channel);
			platform.SendMessage2Cpp("resetSendDay", "");
		}
		
	}

	public static String getChannel() {
		
		if(mChannel.equals(""))
			mChannel = Tool.getStringForKey("ReturnChannel");
		
		return mChannel;

	}
    public static void setLogMode(boolean mMode){
    }

	public static void setSubChannel(String channel) {
		mSubChannel = getSubChannel();

		if (!mSubChannel.equals(channel)) {

			Tool.log_v("return", "mChannelUpdate:" + mSubChannel + "=>" + channel);

			// Quotes and ampersands are stripped from the sub-channel before it is stored.
			mSubChannel = channel;
			// For example, the channel a'b&c is stored as abc.
			mSubChannel = mSubChannel.replaceAll("\'", "");
			mSubChannel = mSubChannel.replaceAll("\"", "");
			mSubChannel = mSubChannel.replaceAll("&", "");
			Tool.putStringForKey("ReturnSubChannel", mSubChannel);
			platform.SendMessage2Cpp("resetSendDay", "");
		}
		
	}

	public static String getSubChannel() {

		if(mSubChannel.equals(""))
		mSubChannel = Tool.getStringForKey("ReturnSubChannel");

		return mSubChannel;
	}
	

	public static void setGoogleId(String googleId) {
		Tool.log_v("testGoogle" , "setGoogleId:"+mGoogleId);
		// An unchanged id returns early, without saving or notifying.
		if (mGoogleId.equals(googleId))return;

		mGoogleId = googleId;
		Tool.putStringForKey("return_googleId",mGoogleId);
		platform.SendMessage2Cpp("resetSendDay", "");
	}

	public static String getGoogleId() {
		if (mGoogleId == "") {
			mGoogleId = Tool.getStringForKey("return_googleId");
		}
		Tool.log_v("testGoogle" , "getGoogleId:"+mGoogleId);
		return mGoogleId;
	}


	/**
	 * Returns null when any step throws, after printing the stack trace.
	 */
	public static InputStream getInputStreamFromUrl(String urlString){
		InputStream inputStream = null;
		try {
			URL url = new URL(urlString);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("GET");
			con.setDoInput(true);
			con.connect();
			inputStream = con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	/**
	 * Sends params as a UTF-8 request body and closes the writer before reading the response;
	 * returns null on any failure.
	 */
	public static InputStream getInputStreamFromUrlWithPostMethod(String urlString, String params){
		InputStream inputStream = null;
		try {
			URL url = new URL(urlString);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoInput(true);
			con.setDoOutput(true);
			con.connect();
			BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(con.getOutputStream(), "UTF-8"));
			bufferedWriter.write(params);
			bufferedWriter.close();
			inputStream = con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}




}
