/*
 * Adds one home-screen shortcut for the calling activity by broadcasting the launcher
 * INSTALL_SHORTCUT intent. A stored "IsCreateShortCut" key limits the attempt to one per install.
 * A query of the launcher's favorites content provider skips the broadcast when a shortcut with
 * the same title already exists. The other helpers find the launcher package among running
 * processes and look up titles in its favorites table. The provider authority is chosen by SDK
 * level.
 */
package com.belvalix.function;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.cyvebex.tool.Tool;

import java.util.List;

public class Shortcut {
	/**
	 为程序创建桌面快捷方式
	 */
	public static void createShortCut(Activity context, int nameId, int resId) {

		// Any non-empty stored value stops here, and the flag is written before the installed
		// check and the broadcast, so later calls return early even when this call sends nothing.
		if(!Tool.getStringForKey(context,"IsCreateShortCut").equals(""))return;
		Tool.putStringForKey(context,"IsCreateShortCut","true");

		if (isShortcutInstalled(context, nameId)) {
			return;
		}

		Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 不允许重复创建
		addShortcutIntent.putExtra("duplicate", false);
		// 需要显示的名称
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameId));

		// The icon is resolved against this app's package, so resId must name a resource of this
		// app.
		Intent.ShortcutIconResource resultIntent = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(),resId);

		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, resultIntent);

		Intent myIntent = new Intent(Intent.ACTION_MAIN);
		// The shortcut opens the class of whichever activity was passed in, as a MAIN/LAUNCHER
		// intent.
		myIntent.setClass(context,context.getClass());
		myIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// 快捷方式的操作动作
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
		// 发送广播
		context.sendBroadcast(addShortcutIntent);
	}

	/*
	打印桌面的快捷方式
	 */
	private static void printDeskShortcutApps(Context context) {
		// 获取桌面Launcher的包名
		String pkgName = getLauncherPkgName(context);
		// 桌面Launcher的包名获取失败，直接返回
		if (pkgName == null) {
			return;
		}

		PackageManager pm = context.getPackageManager();
		// 获取安装的应用程序列表
		List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
		// Each installed app's label is looked up as a title in the launcher favorites, and only
		// matching packages are logged.
		for (PackageInfo info : packageInfoList) {
			String labelName = info.applicationInfo.loadLabel(pm).toString();
			if (hasShortcut(context, labelName, pkgName)) {
				Tool.log_v("test","pkgName = "+info.packageName);
			}
		}
	}

	//根据启动器的进程名称获取包名
	private static String getLauncherPkgName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> proInfoList = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo pi : proInfoList) {
			String pkgName = pi.processName;
			Tool.log_v("test","launcherPkg =  "+pkgName);
			// Returns the first process whose name contains both "launcher" and "android", e.g.
			// "com.android.launcher3"; null when none matches.
			if (pkgName.contains("launcher") && pkgName.contains("android")) {
				Tool.log_v("test","launcherPkg_launcher =  "+pkgName);
				return pkgName;
			}
		}
		return null;

	}
	//查询参数指定的应用程序是否有对应的快捷方式
	private static boolean hasShortcut(Context context, String title, String launcherPkg) {

		String uriStr = "content://"+launcherPkg+".settings/favorites?notify=true";
		Cursor cursor = context.getContentResolver().query(Uri.parse(uriStr), null, "title=?",new String[] { title }, null);

		// A null cursor, as when no provider answers, is treated as having no shortcut.
		if (cursor == null) {
			return false;
		}
		if (cursor.getCount() > 0) { 
			cursor.close();
			return true;
		}

		cursor.close();
		return false;

	}

	private static int getSystemVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	
	/*
	查询快捷方式是否已经创建
	 */
	private static boolean isShortcutInstalled(Activity context,int nameId) {
		String uriStr;
		// For example, SDK 19 is not below KITKAT, so the launcher3 authority is used; below FROYO
		// the base launcher is used, and from FROYO up to KITKAT launcher2.
		if (getSystemVersion() < Build.VERSION_CODES.FROYO) {
			uriStr = "com.android.launcher.settings";
		}else if (getSystemVersion() < Build.VERSION_CODES.KITKAT) {
			uriStr = "com.android.launcher2.settings";
		}else {
			uriStr = "com.android.launcher3.settings";
		}
		final String uri = "content://" +uriStr+ "/favorites?notify=true";
		final String TITLE = "title";//快捷方式名称
		// 从Launcher提供的provider里面查看是否有这个快捷方式
		Cursor cursor = context.getContentResolver().query(Uri.parse(uri), new String[] { TITLE,"iconResource" }, "title=?",
				new String[] {context.getString(nameId) }, null);
		if (cursor == null) {
			return false;
		}
		// Any favorites row with the same title counts as installed, whichever app it launches.
		boolean installed = cursor.getCount() > 0;
		cursor.close();
		return installed;
	}


}
