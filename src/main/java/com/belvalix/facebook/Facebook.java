/*
 * Wraps the Facebook Android SDK in static methods for one host activity: login, profile and
 * friend lookup, share and app-invite dialogs, a disk cache of the profile picture, and app-event
 * logging. init stores the activity, restores five cached friend names from preferences, then
 * calls initData, which starts the SDK once and wires login, share, token and profile callbacks to
 * one CallbackManager and the optional FacebookListener. Most public methods check mIsInitFinished
 * first and do nothing, or return null or false, until then. The host forwards onActivityResult so
 * the callback manager can deliver dialog results, and an onResume that comes before
 * initialization is replayed at the end of initData.
 */
package com.belvalix.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.cyvebex.all.CyveBex;
import com.cyvebex.tool.Tool;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

import org.cocos2dx.lib.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is static, so the class acts as one process-wide instance bound to the activity last
 * passed to init.
 */
public class Facebook {
	/**
	 * Created in initData against mActivity and reused by share; its result callback is registered
	 * on mCallbackManager.
	 */
	public static ShareDialog mShareDialog;

	// facebook callback
	public static CallbackManager mCallbackManager;

	public static AppEventsLogger mFacebookEventsLogger;

	public static AccessTokenTracker mAccessTokenTracker;
	public static AccessToken mAccessToken;

	public static ProfileTracker mProfileTracker;

	/**
	 * Requested profile picture size in pixels. Both stay zero until setUserIconSize is called,
	 * and both must be positive before a profile change starts a download.
	 */
	public static int mUserIconWidth;
	public static int mUserIconHeight;

	/**
	 * Always five slots; a slot with no known name holds "???". Filled by init from preferences
	 * and overwritten by sendRequestUserFriends.
	 */
	public static String[] mUserFrindNameList = new String[5];
	/**
	 * Lazy cache for getUserFriendNameListStr; an empty string means not yet read, so it is reset
	 * to empty whenever the stored list changes.
	 */
	public static String mUserFrindNameListStr = "";

	public static Activity mActivity;
	/**
	 * Set when onResume arrives before initialization, so initData can replay it afterwards.
	 */
	private static boolean mIsWaitResume;
	/**
	 * Set once in initData and never cleared, so SDK setup runs at most once per process.
	 */
	private static boolean mIsInitFinished;
	
	/**
	 * Prefix for cached picture file names, shared by updateUserImage and getUserIconName so both
	 * derive the same name.
	 */
	public static String mIgnoreConfusion = "IgnoreConfusion";

	/**
	 * Preferences file and key under which the friend name list is stored between launches.
	 */
	private static String settingName = "Cocos2dxPrefsFiles";
	private static String mUserFrindNameListKey = "UserFrindNameList";
	
	public static FacebookListener mFacebookListener;
	
	/**
	 * Must run first, since the other methods read mActivity set here.
	 */
	public static void init(Activity activity){
		Tool.log_v("facebook", "init");
		mActivity = activity;
		
		//get user friend list
		String[] nameList = Tool.getStringArrayForKey(activity, settingName, mUserFrindNameListKey);
		// Copies up to five stored names, treating empty strings as missing; a stored list ["Ann",
		// ""] gives Ann followed by four "???" slots.
		for(int i = 0; i < 5; i++){
			if(i < nameList.length){
				if(!nameList[i].equals( "" ))
					mUserFrindNameList[i] = nameList[i];
				else
					mUserFrindNameList[i] = "???";
			}
			else{
				mUserFrindNameList[i] = "???";
			}
			
			Tool.log_v("facebook", "mUserFrindNameListKey:"+ mUserFrindNameList[i]);
		}

		initData();
	}
	
	/**
	 * Returns false when already initialized and true after the first setup, so a repeated call
	 * has no effect.
	 */
	public static boolean initData(){
		
		if(mIsInitFinished){
			return false;
		}
		
		Tool.log_v("facebook", "Facebook:initData");

		// The flag below is set only after sdkInitialize returns, so if it throws, the flag stays
		// false and later calls keep returning early.
		FacebookSdk.sdkInitialize(mActivity.getApplicationContext(), CyveBex.fbInitCb);
		
		mIsInitFinished = true;
		
		//create facebook events logger
		mFacebookEventsLogger = AppEventsLogger.newLogger(mActivity);

		// init facebook manager
		mCallbackManager = CallbackManager.Factory.create();		
		// Login results reach this callback only through mCallbackManager, which is fed by
		// onActivityResult.
		LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {

				Tool.log_v("facebook", "onSuccess:" + loginResult.toString());
				
				if(mFacebookListener != null){
					mFacebookListener.loginSuccess();	
				}
			}

			@Override
			public void onCancel() {
				Tool.log_v("facebook", "onCancel");
			}

			@Override
			public void onError(FacebookException exception) {
				Log.e("facebook", "onError:" + exception.getMessage() );
			}
		});

		// init facebook access token tracker
		mAccessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
				Tool.log_v("facebook", "onCurrentAccessTokenChanged");
			}
		};
		// Snapshot of the token at setup; isLogin asks the SDK for the current token instead of
		// reading this field.
		mAccessToken = AccessToken.getCurrentAccessToken();

		// init facebook profile tracker
		mProfileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				Tool.log_v("facebook", "onCurrentProfileChanged");

				if(mFacebookListener != null){
					mFacebookListener.profileChange();	
				}
				
				// A null current profile skips the download; a picture is fetched only once
				// setUserIconSize has given a positive width and height.
				if (currentProfile != null) {

					if(mUserIconWidth > 0 && mUserIconHeight > 0 ){
						updateUserImage();	
					}
				}
			}
		};

		// init facebook share dialog
		mShareDialog = new ShareDialog(mActivity);
		// Shares the same callback manager as login, so share results also depend on
		// onActivityResult being forwarded.
		mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {

			@Override
			public void onCancel() {

				Tool.log_v("facebook", "ShareCancel");
			}

			@Override
			public void onError(FacebookException error) {

				Tool.log_v("facebook", "ShareError");
			}

			@Override
			public void onSuccess(Sharer.Result result) {
				
				if(mFacebookListener != null)			
					mFacebookListener.shareSuccess();
				
				Tool.log_v("facebook", "ShareSuccess:" + result.toString());
			}

		});
		
		// Replays a resume that happened before initialization, so activateApp is still called for
		// it.
		if(mIsWaitResume){
			onResume();
		}
		
		return true;
	}

	/**
	 * Sets both the shared Tool logging flag and SDK debug output; when enabled, app event logging
	 * is added to the SDK logging behaviors.
	 */
	public static void setLogMode(boolean isLog){
		Tool.isLog = isLog;
		FacebookSdk.setIsDebugEnabled(isLog);
		if (isLog){
			Tool.log_v("facebook", "测试标准事件");
			FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		}
	}
	
	/**
	 * Starts login on the UI thread with read permissions public_profile and user_friends; the
	 * result arrives later in the login callback registered in initData.
	 */
	public static void logIn(){
		
		if(mIsInitFinished == false){
			return;
		}
		
		Tool.log_v("facebook", "logIn");

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "user_friends"));
			}
		});
		
	}

	public static void logOut(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		Tool.log_v("facebook", "logOut");
		LoginManager.getInstance().logOut();
	}

	/**
	 * True only when the SDK holds a current access token; false before initialization.
	 */
	public static boolean isLogin(){
		
		if(mIsInitFinished == false){
			return false;
		}
		
		return AccessToken.getCurrentAccessToken() != null ;
	}
	
	public static void setFacebookListener(FacebookListener listener){
		mFacebookListener = listener;
	}
	
	public static void payEvent(String id, double price){
		
		if(mIsInitFinished == false){
			return ;
		}
	}

	/**
	 * Logs a named event with no parameters; any exception from the logger is swallowed, so
	 * callers never see a failure.
	 */
	public static void onEvent(String id){
		
		if(mIsInitFinished == false){
			return ;
		}

		try{
			if(mFacebookEventsLogger != null)
				mFacebookEventsLogger.logEvent(id);
		}
		catch(Exception ex){	

		}
	}

	public static String[] getUserFrindList(){
		return mUserFrindNameList;
	}
	
	/**
	 * Reads the stored value once and reuses it until sendRequestUserFriends clears the cache.
	 */
	public static String getUserFriendNameListStr(){
		if(mUserFrindNameListStr.equals("")){
			mUserFrindNameListStr = Tool.getStringForKey(mUserFrindNameListKey);
		}
		return mUserFrindNameListStr;
	}

	/**
	 * Directory that downloadUserImage writes into; it skips the initialization check but needs
	 * mActivity from init.
	 */
	public static String getUserIconPath(){
		return mActivity.getFilesDir()+"/facebookUserIcon";
	}
	
	/**
	 * Builds the name from the current profile id, e.g. id 42 gives mIgnoreConfusion + "42.jpg",
	 * and returns it only when that file has already been downloaded.
	 */
	public static String getUserIconName(){
		
		if(mIsInitFinished == false){
			return null;
		}
		
		String userId = getUserId();
		String fileName = mIgnoreConfusion + userId + ".jpg";
		String filePath = mActivity.getFilesDir()+"/facebookUserIcon/" + fileName;

		File f = new File(filePath);
		if(f.exists()){
			return fileName;	
		}

		return null;
	}

	/**
	 * Null before initialization or when the SDK has no current profile.
	 */
	public static String getUserId(){
		
		if(mIsInitFinished == false){
			return null;
		}
		
		Profile prof = Profile.getCurrentProfile();
		if (prof != null) {
			return prof.getId();
		}
		return null;
	}

	public static String getUserName(){
		
		if(mIsInitFinished == false){
			return null;
		}
		
		Profile prof = Profile.getCurrentProfile();
		if (prof == null) {
			return null;
		}
		return prof.getName();
	}

	/**
	 * Takes effect on the next profile change; it starts no download by itself.
	 */
	public static void setUserIconSize(int width, int height){
		mUserIconWidth = width;
		mUserIconHeight = height;
	}

	/**
	 * Reads the profile id on the calling thread, then builds and starts the Graph API friends
	 * request on the UI thread; the response is handled asynchronously.
	 */
	public static void sendRequestUserFriends(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		Tool.log_v("facebook", "sendRequestUserFriends");

		final String id;
		Profile prof = Profile.getCurrentProfile();
		if(prof != null)
			id = prof.getId();
		else
			id = "";

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				/* make the API call */
				GraphRequest request = new GraphRequest(
						AccessToken.getCurrentAccessToken(), "/" + id + "/friends",
						null,
						HttpMethod.GET,
						new GraphRequest.Callback() {
					// If a field is missing or the JSON cannot be read, the catch only logs, and
					// neither the preferences nor the listener are updated.
					public void onCompleted(GraphResponse response) {
						/* handle the result */

						if (response != null) {
							try {
								Tool.log_v("facebook", "friends:" + response.toString());

								JSONObject json = response.getJSONObject();

								//summary
								JSONObject jsonSummary = json.getJSONObject("summary");
								// total_count comes from the response summary and can differ from
								// len, the number of entries in this data array; both go to the
								// listener.
								int total_count = jsonSummary.getInt("total_count");

								//data
								JSONArray jsonArray = json.getJSONArray("data");

								//list size
								int len = jsonArray.length();
								
								// only the first 5 names are kept
								int count = len;
								// With 8 entries count becomes 5; with 3 entries slots 3 and 4 are
								// set to "???" below.
								if(count > 5)
									count = 5;
								
								int i = 0;
								for (i = 0; i < count; i++ ) {

									JSONObject jsonObj = jsonArray.getJSONObject(i);

									String userName = jsonObj.getString("name");
									
									mUserFrindNameList[i] = userName;
								}
								// Slots past count show a missing name, as init does.
								for (; i < 5; i++)
									mUserFrindNameList[i] = "???";
								// Persisted under the same key that init reads back at startup; the
								// cached string is read again from it.
								Tool.putStringArrayForKey(mActivity, settingName, mUserFrindNameListKey, mUserFrindNameList);
								mUserFrindNameListStr = "";
								
								if(mFacebookListener != null)			
									mFacebookListener.userFriendNumCallback(total_count, len);		
							} catch (Exception ex) {

								Tool.log_v("facebook", "friends:error" );
							}
						}
					}
						});
				/* execute the request asynchronously */
				request.executeAsync();
			}
		});

	}

	/**
	 * Uses the app link URL from the string resource and passes no preview image.
	 */
	public static void inviteFriends(){
		
		if(mIsInitFinished == false){
			return;
		}
		
		String strAppLinkUrl = mActivity.getString(R.string.facebook_invite_url);
		String strImageUrl = null;
		inviteFriends( strAppLinkUrl, strImageUrl);
	}
	
	private static void inviteFriends(final String strAppLinkUrl, final String strImagUrl){


		// When the SDK reports the invite dialog cannot be shown, the call does nothing.
		if (AppInviteDialog.canShow()) {

			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(strAppLinkUrl)
					.setPreviewImageUrl(strImagUrl)
					.build();
					AppInviteDialog.show(mActivity, content);
				}
			});
		}
	}
	
	/**
	 * Shares a Play Store link built from the package name, e.g. package com.example.game gives
	 * the URL ending in id=com.example.game; AUTOMATIC mode leaves the dialog style to the SDK.
	 */
	public static void share(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if (ShareDialog.canShow(ShareLinkContent.class)) {

			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName() ))
					.build();
					mShareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
				}
			});
		}
	}

	// life cycle

	public static void onPause(){
		
		if(mIsInitFinished == false){
			return;
		}
		
		Tool.log_v("facebook", "onPause");

		// Paired with activateApp in onResume, so the SDK can measure app sessions.
		AppEventsLogger.deactivateApp(mActivity);
	}

	public static void onResume(){
		
		// Before initialization the resume is only recorded; initData calls this method again once
		// ready.
		if(mIsInitFinished == false){
			mIsWaitResume = true;
			return ;
		}
		
		Tool.log_v("facebook", "onResume");

		AppEventsLogger.activateApp(mActivity);
	}

	public static void onDestroy(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		Tool.log_v("facebook", "onDestroy");

		// Both trackers were created in initData, which the flag check above guarantees has run.
		mAccessTokenTracker.stopTracking();
		mProfileTracker.stopTracking();
	}

	/**
	 * Login and share dialog results are delivered through this forwarding to mCallbackManager.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		Tool.log_v("facebook", "onActivityResult");
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests a picture URI at mUserIconWidth by mUserIconHeight and saves it as mIgnoreConfusion
	 * + id, the same name getUserIconName checks once ".jpg" is appended.
	 */
	public static void updateUserImage(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		Profile prof = Profile.getCurrentProfile();
		if (prof != null) {
			String id = prof.getId();
			Uri uriProfilePhoto = prof.getProfilePictureUri(mUserIconWidth, mUserIconHeight);

			String strFileName = mIgnoreConfusion + id;
			downloadUserImage(mActivity, uriProfilePhoto, strFileName );
		}
	}

	
	/**
	 * Fetches and writes on a new thread so the network read and JPEG encoding do not block the
	 * caller; userIconChange is therefore called on that thread, not the UI thread.
	 */
	private static void downloadUserImage(final Activity activity, final Uri uri, final String strFileName){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		new Thread(new Runnable() { 

			@Override 
			public void run() {

				try{
					Bitmap bitmap = Tool.getBitmapForUri(activity, uri);

					// A null or empty bitmap ends the thread without writing a file or notifying
					// the listener.
					if( bitmap == null || Tool.getBitmapSize( bitmap ) <= 0)
						return;

					//指定存放目錄 
					File dir = new File( activity.getFilesDir(), "facebookUserIcon" );
					//如果不存在就産生
					if( !dir.exists() ) {
						dir.mkdir();
					} 

					String fileName = strFileName+".jpg";
					File file = new File( dir, fileName );
					// An existing file of the same name is truncated and overwritten, so each
					// profile id keeps one cached picture.
					FileOutputStream fos = new FileOutputStream( file );

					// Quality 100 is the highest JPEG quality setting.
					bitmap.compress( Bitmap.CompressFormat.JPEG, 100, fos);

					fos.flush();
					fos.close();

					// Notified only after the stream is closed, so the file is complete when the
					// listener reads it.
					if(mFacebookListener != null){
						mFacebookListener.userIconChange();	
					}
				}
				catch(Exception ex){

					ex.printStackTrace();
				}

			}
		}).start();

	}

	/**
	 * When deferred app link data exists, its argument bundle text is stored as the referrer
	 * channel; a null result stores nothing.
	 */
	private static void fetchFacebookLinkData(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		try{
			AppLinkData.fetchDeferredAppLinkData(mActivity, new AppLinkData.CompletionHandler() {
				@Override
				public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

					if(appLinkData != null) {
						try {
							String data = appLinkData.getArgumentBundle().toString();

							putReferrerChannel(mActivity, data);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			});
		}
		catch(Exception ex){
			ex.printStackTrace();
		}	
	}

	/**
	 * commit writes to disk synchronously and returns only when done.
	 */
	public static void putReferrerChannel(Context context, String referrer) {
		// Same preferences file as settingName, in private mode.
		SharedPreferences.Editor editor = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
		editor.putString("um_ReferrerChannel", referrer);
		editor.commit();
	}

	/**
	 * Same event and parameters as index 1 of sendEventUserAdWorthEventAllIn1, with value 1.0;
	 * logger exceptions are swallowed.
	 */
	public static void sendEventUserDay0Mins20(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		try{
			if(mFacebookEventsLogger != null){

				Bundle params = new Bundle();
				params.putString("fb_content_type", "product");
				params.putString("fb_content_id", "001");
				params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
				params.putInt("fb_max_rating_value", 5);

				mFacebookEventsLogger.logEvent("fb_mobile_rate",
						1.0, params);
			}
		}
		catch(Exception ex){
		}
	}

	/**
	 * Same event and parameter as index 2 of sendEventUserAdWorthEventAllIn1.
	 */
	public static void sendEventUserDay0Mins40(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		try{
			if(mFacebookEventsLogger != null){

				Bundle params = new Bundle();
				params.putString("fb_level", "001");

				mFacebookEventsLogger.logEvent("fb_mobile_level_achieved",
						params);
			}
		}
		catch(Exception ex){
		}
	}

	/**
	 * Same event and parameter as index 3 of sendEventUserAdWorthEventAllIn1.
	 */
	public static void sendEventUserDay0Mins60(){
		
		if(mIsInitFinished == false){
			return;
		}
		
		try{
			if(mFacebookEventsLogger != null){

				Bundle params = new Bundle();
				params.putString("fb_registration_method", "Facebook");

				mFacebookEventsLogger.logEvent(
						"fb_mobile_complete_registration",
						params);
			}
		}
		catch(Exception ex){
		}
	}

	/**
	 * Same event and parameters as index 4 of sendEventUserAdWorthEventAllIn1, but with value 0.1
	 * instead of 1.0.
	 */
	public static void sendEventUserDay1Mins120(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		try{
			if(mFacebookEventsLogger != null){
				Bundle params = new Bundle();
				params.putString("fb_content_type", "product");
				params.putString("fb_content_id", "001");
				params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
				params.putString("fb_currency", "USD");

				mFacebookEventsLogger.logEvent("fb_mobile_add_to_cart",
						.1,
						params);
			}
		}
		catch(Exception ex){
		}
	}

	/**
	 * Same as index 6 of sendEventUserAdWorthEventAllIn1, but with value 0.1.
	 */
	public static void sendEventUserEvery10Mins(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		try{
			if(mFacebookEventsLogger != null){

				Bundle params = new Bundle();
				params.putString("fb_order_id", "EventEvery10m");
				params.putString("fb_currency", "USD");

				mFacebookEventsLogger.logEvent("Subscribe",
						.1,
						params);
			}
		}
		catch(Exception ex){
		}
	}


	/**
	 * Same as index 5 of sendEventUserAdWorthEventAllIn1, but with value 0.1.
	 */
	public static void sendEventUserDay1Login(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){

			Bundle params = new Bundle();
			params.putString("fb_content_type", "product");
			params.putString("fb_content_id", "001");
			params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
			params.putString("fb_currency", "USD");

			mFacebookEventsLogger.logEvent("fb_mobile_add_to_wishlist",
					.1,
					params);
		}
	}


	/**
	 * Same as index 7 of sendEventUserAdWorthEventAllIn1, but with value 0.1.
	 */
	public static void sendEventUserAdWorthGet0005(){
		
		if(mIsInitFinished == false){
			return;
		}
		
		if(mFacebookEventsLogger != null){

			Bundle params = new Bundle();
			params.putString("fb_order_id", "Facebook001");
			params.putString("fb_currency", "USD");

			mFacebookEventsLogger.logEvent("StartTrial",
					.1,
					params);
		}
	}

	/**
	 * Logs worth as a purchase in KRW, while index 8 of sendEventUserAdWorthEventAllIn1 logs it in
	 * USD. BigDecimal.valueOf gets the float widened to double, so 0.1f becomes
	 * 0.10000000149011612.
	 */
	public static void sendEventUserAdWorthChanged(float worth ){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		try{
			if(mFacebookEventsLogger != null){

				Bundle params = new Bundle();
				params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
				params.putInt("fb_num_items", 1);
				params.putString("fb_content_type", "product");
				params.putString("fb_content_id", "001");
				params.putString("fb_currency", "KRW");

				mFacebookEventsLogger.logPurchase( BigDecimal.valueOf(worth), Currency.getInstance("KRW"),
						params);
			}
		}
		catch(Exception ex){
		}
	}

	/**
	 * Logs an event with parameters and swallows any logger exception, like onEvent does for
	 * events without parameters.
	 */
	private static void sendEvent(String eventName, Bundle params){

	 	try{
	 		if(mFacebookEventsLogger != null){
	 			mFacebookEventsLogger.logEvent(eventName, params);
	   		}
	 	}
	 	catch(Exception ex){
		}		
	}

	/**
	 * Sends one of fourteen fixed events chosen by index; any other index only writes the verbose
	 * log line. Only index 8 uses worth, as a USD purchase; the other indexes log a fixed value of
	 * 1.0 or no value.
	 */
	public static void sendEventUserAdWorthEventAllIn1(int index, float worth ){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){
			// %f prints worth with six decimals, e.g. 0.5 as 0.500000.
			Log.v(" Flush completed ", String.format("event index = %d , send worth = %f", index, worth));
			Bundle params = null;
			switch( index ){
			 	case 1:
			 		params = new Bundle();
			 		params.putString("fb_content_type", "product");
			 		params.putString("fb_content_id", "001");
			 		params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
			 		params.putInt("fb_max_rating_value", 5);

			 		mFacebookEventsLogger.logEvent("fb_mobile_rate",1.0, params);
			 		break;
			 	case 2:
			 		params = new Bundle();
			 		params.putString("fb_level", "001");
			 		mFacebookEventsLogger.logEvent("fb_mobile_level_achieved",params);
			 		break;
			 	case 3:
			 		params = new Bundle();
			 		params.putString("fb_registration_method", "Facebook");
			 		mFacebookEventsLogger.logEvent("fb_mobile_complete_registration", params);
			 		break;
			 	case 4:
			 		params = new Bundle();
			 		params.putString("fb_content_type", "product");
			 		params.putString("fb_content_id", "001");
			 		params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
			 		params.putString("fb_currency", "USD");
			 		mFacebookEventsLogger.logEvent("fb_mobile_add_to_cart",1.0, params);
			 	break;	
			 	case 5:
			 		params = new Bundle();
			 		params.putString("fb_content_type", "product");
			 		params.putString("fb_content_id", "001");
			 		params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
			 		params.putString("fb_currency", "USD");
			 		mFacebookEventsLogger.logEvent("fb_mobile_add_to_wishlist",1.0, params);
			 	break;	
			 	case 6:
			 		params = new Bundle();
					params.putString("fb_order_id", "EventEvery10m");
			 		params.putString("fb_currency", "USD");

			 		mFacebookEventsLogger.logEvent("Subscribe",1.0,params);
			 	break;	
			 	case 7:
					params = new Bundle();
					params.putString("fb_order_id", "Facebook001");
					params.putString("fb_currency", "USD");

					mFacebookEventsLogger.logEvent("StartTrial",1.0, params);
			 	break;	
			 	case 8:
			 		params = new Bundle();
			 		params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
			 		params.putInt("fb_num_items", 1);
			 		params.putString("fb_content_type", "product");
			 		params.putString("fb_content_id", "001");
			 		params.putString("fb_currency", "USD");
			 		mFacebookEventsLogger.logPurchase( BigDecimal.valueOf(worth), Currency.getInstance("USD"),params);
			 	break;	
			 	case 9:
					params = new Bundle();
					 params.putString("fb_content_type", "product");
					 params.putString("fb_content_id", "001");
					 params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
					 params.putInt("fb_num_items", 1);
					 params.putInt("fb_payment_info_available", 1);
					 params.putString("fb_currency", "USD");

					 mFacebookEventsLogger.logEvent("fb_mobile_initiated_checkout",1.0,params);
			 	break;	
			 	case 10:
					params = new Bundle();
					params.putString("fb_content_type", "product");
					params.putString("fb_search_string", "facebook001");
					params.putInt("fb_success", 1);
					mFacebookEventsLogger.logEvent("fb_mobile_search",params);
			 	break;	
			 	case 11:
					 params = new Bundle();
					 params.putInt("fb_success", 1);
					 params.putString("fb_content_id","123456789");
					 params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
					 mFacebookEventsLogger.logEvent("fb_mobile_tutorial_completion",params);
					break;
			 	case 12:
					params = new Bundle();
					params.putInt("fb_success", 1);
					mFacebookEventsLogger.logEvent("fb_mobile_add_payment_info",params);
			 	break;	
			 	case 13:
					params = new Bundle();
					params.putString("fb_content_type", "product");
					params.putString("fb_content_id", "123456789");
					params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
					mFacebookEventsLogger.logEvent("fb_mobile_spent_credits",1.0,params);
			 	break;	
			 	case 14:
					params = new Bundle();
					params.putString("fb_content_type", "product");
					params.putString("fb_content_id", "123456789");
					params.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
					params.putString("fb_currency", "USD");
					mFacebookEventsLogger.logEvent("fb_mobile_content_view",1.0,params);
			 	break;	
			}
		}
	}

	/**
	 * Logs the same event, without parameters, five times in a row.
	 */
	public static void sendEventUserAdWorthTest11111(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){

			for(int i=0; i<5; i++)
			{
				mFacebookEventsLogger.logEvent("CustomizeProduct");
			}
		}
	}

	/**
	 * Logs an ad impression event tagged with ad type interstitial.
	 */
	public static void sendEventUserAdWorthTest22222(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){
			Bundle params = new Bundle();
			params.putString("ad_type", "interstitial");
			mFacebookEventsLogger.logEvent("AdImpression", params);

		}
	}

	/**
	 * Logs an ad click event tagged with ad type interstitial, the click pair of the impression
	 * method above.
	 */
	public static void sendEventUserAdWorthTest33333(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){
			Bundle params = new Bundle();
			params.putString("ad_type", "interstitial");
			mFacebookEventsLogger.logEvent("AdClick", params );
		}
	}

	/**
	 * Logs a single event without parameters or value.
	 */
	public static void sendEventUserAdWorthTest44444(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){
			mFacebookEventsLogger.logEvent("Contact");
		}
	}

	/**
	 * Logs a single event without parameters or value.
	 */
	public   static void sendEventUserAdWorthTest55555(){
		
		if(mIsInitFinished == false){
			return ;
		}
		
		if(mFacebookEventsLogger != null){
			mFacebookEventsLogger.logEvent("Donate");
		}
	}
}
