package com.cyvebex.all;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belvalix.ad.other.Language;
import com.belvalix.facebook.Facebook;
import com.belvalix.um.UM;
import com.cyvebex.tool.Tool;
import com.facebook.FacebookSdk;
import com.facebook.appevents.b.AdSourceUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.R;
import org.json.JSONObject;

/**
 * What the game asks of the Java layer through NativeUtils: parameters, version check, dialogs,
 * network state, events and the UM app key.
 */
public class CyveBex {

	/**
	 * The Facebook SDK's init callback: the Java side's half of the install-source request.
	 */
	public static FacebookSdk.InitializeCallback fbInitCb = new FacebookSdk.InitializeCallback() {
		// Runs only after the Facebook SDK is ready, so the install-source call can use it.
		@Override
		public void onInitialized() {
			AdSourceUtils.callFacebookApi_java();
		}
	};

	/**
	 * The cast assumes the Cocos2dx context is an Activity, which holds only while that activity
	 * exists.
	 */
	private static Activity getActivity() {
		return (Activity) Cocos2dxActivity.getContext();
	}

	/**
	 * A value from the parameters that ship as the string resource cyvebex_parameters; "" when
	 * the key is absent.
	 */
	public static String getStringForJSONParameters(String key) {
		return Tool.getStringForJSONObject(getParameters(), key);
	}

	/**
	 * Parsed again on every call. Malformed JSON gives an empty object, so every key then reads as
	 * absent.
	 */
	private static JSONObject getParameters() {
		try {
			return new JSONObject(getActivity().getString(R.string.cyvebex_parameters));
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/**
	 * True when this version code is at least the "maxVersion" parameter, so no update is due.
	 */
	public static boolean isMaxVersion() {
		// An equal version code counts as up to date.
		return Tool.getVersionCode(getActivity()) >= Tool.getIntForJSONObject(getParameters(), "maxVersion");
	}

	public static void showUpdateVersionDialog() {
		showDialog(getActivity().getString(R.string.update_version_content), true);
	}

	public static void showAdDeclare() {
		showDialog(Language.adDeclare, false);
	}

	public static void showEvaluateGame() {
		showDialog(Language.evaluateContent, true);
	}

	/**
	 * Shows a prompt on the UI thread; with toMarket, confirm opens this app's store page and a
	 * cancel button is offered.
	 */
	private static void showDialog(final String message, final boolean toMarket) {
		// Captured here so that the dialog and the store link use the same activity.
		final Activity activity = getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setTitle(Language.prompt)
						.setMessage(message)
						.setPositiveButton(Language.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Without toMarket, confirm only closes the dialog.
								if (toMarket) {
									Tool.showMarket(activity, activity.getPackageName());
								}
							}
						});
				// Without toMarket, the dialog has only the confirm button.
				if (toMarket) {
					builder.setNegativeButton(Language.cancel, null);
				}
				builder.show();
			}
		});
	}

	public static boolean isNetwork() {
		return Tool.checkNetworkAvailable(getActivity());
	}

	/**
	 * Every event goes to both analytics services.
	 */
	public static void onEvent(String strID) {
		Facebook.onEvent(strID);
		UM.onEvent(strID);
	}

	public static String getUmAppKey() {
		return UM.getUmAppKey();
	}
}
