/*
 * Puts the stored activity into immersive full screen by setting system UI flags on its decor
 * view. init or onCreateView store the activity, and onWindowFocusChanged applies the flags again
 * each time the window gains focus.
 */
package com.belvalix.function;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class VirtualKey {

	private static Activity mActivity;

	public static void init(Activity activity) {
		mActivity = activity;

	}

	// 进入全屏
	public static void enterFullScreen() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			View decorView = mActivity.getWindow().getDecorView();

			// Starts from the current flags and ORs in more, so existing bits are kept; each group
			// is added only from the SDK level that defines its constants.
			int options = decorView.getSystemUiVisibility();

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				options = options | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				options = options | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				options = options | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

			// Nothing changes below HONEYCOMB.
			decorView.setSystemUiVisibility(options);
		}

		
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			enterFullScreen();

		}
	}

	public static void onCreateView(Activity activity) {
		mActivity = activity;
		enterFullScreen();
	}

}
