/*
 * Tracks when the app leaves and returns to the foreground, and tells a listener through
 * enterBackground and enterForeground. init must store the activity, and setBackgroundListener
 * must set a listener, before onStop or onResume run, because both use these static fields. onStop
 * reads the top activity of the running task and counts the app as backgrounded unless that
 * activity is one of the listed ad activities. onResume reports a return only when a background
 * entry was recorded and this activity is back on top.
 */
package com.belvalix.function;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.cyvebex.tool.Tool;

import java.util.List;

public class Background  {



	/**
	 * Set by onStop when a non-ad activity is on top and cleared by onResume, so enterForeground
	 * fires only after a recorded background entry.
	 */
	private static boolean mIsBackground = false;

	private static BackgroundListener mBackgroundListener;

	private static Activity mActivity;



	public static void init(Activity activity) {
		mActivity = activity;

	}

	private static void onUserLeaveHint() {
	}

	public static void onStop() {
		// An empty name, returned when no task is reported, matches no ad activity and so counts
		// as background.
		String curClassName = getCurClassName(mActivity.getApplicationContext());

		boolean back = false;

		// 广告界面在前台时不算进入后台
		if(curClassName.equals("com.facebook.ads.AudienceNetworkActivity")){
		}
		else if(curClassName.equals("com.facebook.ads.InterstitialAdActivity")){
		}
		else if(curClassName.equals("com.google.android.gms.ads.AdActivity")){
		}
		else if(curClassName.equals("com.chartboost.sdk.CBImpressionActivity")){
		}
		else if(curClassName.equals("com.unity3d.ads.adunit.AdUnitActivity")){
		}else {
			back = true;
		}

		if(back)Tool.log_v("background", "onStop_curClassName:" + curClassName);

		if(back)mIsBackground = true;

		if(back)mBackgroundListener.enterBackground();
	}

	public static void onResume() {
		String localClassName = mActivity.getComponentName().getClassName();
		String curClassName = getCurClassName(mActivity.getApplicationContext());

		Tool.log_v("background", "onResume_curClassName:" + curClassName);

		// A resume while another activity is on top leaves the flag set, so the foreground event
		// waits until this activity itself is on top.
		if (localClassName.equals(curClassName)) {
			if (mIsBackground) {
				mIsBackground = false;
				mBackgroundListener.enterForeground();
			}
		}
	}

	public static void setBackgroundListener(BackgroundListener listener) {
		mBackgroundListener = listener;
	}

	private static boolean isAppOnBackground() {
		ActivityManager activityManager = (ActivityManager) mActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = mActivity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Only IMPORTANCE_PERCEPTIBLE counts as foreground here; any other importance, a
			// missing process entry or a null list all return true.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
				return false;
			}
		}
		return true;
	}

	//获取当前类的名字
	private static String getCurClassName(Context context) {
		String topClassName = "";
		ActivityManager activityManager =(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the top one, at index 0.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if(runningTaskInfos.size() > 0){
			topClassName = runningTaskInfos.get(0).topActivity.getClassName();
		}
		return topClassName;
	}
}
