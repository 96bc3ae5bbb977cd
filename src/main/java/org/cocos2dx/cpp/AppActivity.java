/*
 * Runs the game inside a Cocos2d-x activity: onCreate copies in shared data, lays a launch image
 * over the game, starts the Java modules in a fixed order and watches connectivity. As the
 * listener for background, Facebook and data-share requests, it turns each event into a named
 * message sent to the game through platform.SendMessage2Cpp. Lifecycle callbacks are passed on to
 * the modules, which are called after super when the activity comes up and before super when it
 * goes down. The back key goes to the ad layer first.
 */
package org.cocos2dx.cpp;

import a.a.a.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalix.ad.other.Language;
import com.belvalix.facebook.Facebook;
import com.belvalix.facebook.FacebookListener;
import com.belvalix.function.Background;
import com.belvalix.function.BackgroundListener;
import com.belvalix.function.Shortcut;
import com.belvalix.function.VirtualKey;
import com.belvalix.returned.Return;
import com.belvalix.um.UM;
import com.cyvebex.tool.IZGDataShareDataSource;
import com.cyvebex.tool.Tool;
import com.cyvebex.tool.ZGDataShareUtils;
import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.b.AdSourceUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.R;

/**
 * The game's activity: starts the Java modules and passes the activity's lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity implements BackgroundListener, FacebookListener, IZGDataShareDataSource {
    // Shown over the game until it reports that it is ready (deleteLaunchImg).
    private ImageView mLaunchImg;

    // Tells the game when the network becomes usable.
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each connectivity change; only a change that leaves the
        // network usable reaches the game, and that call is moved to the GL thread where the
        // game's code runs.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tool.checkNetworkAvailable(context)) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeUtils.networkUsable();
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is handed to Tool and NativeUtils before any module below is started.
        Tool.mActivity = this;
        NativeUtils.setApp(this);
        // Data left on the SD card for this package is copied in before anything reads it.
        new ZGDataShareUtils(this, this).readDataFromSDCard();

        // The image covers the whole window on top of the game view set up by super.onCreate until
        // deleteLaunchImg removes it.
        mLaunchImg = new ImageView(this);
        mLaunchImg.setImageResource(R.drawable.launch_img);
        mLaunchImg.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(mLaunchImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Language.init(this);
        UM.init(this);
        // AdSourceUtils falls back on the random UUID, so it is stored before that starts.
        if (Return.getRandomUUID().equals("")) {
            Return.setRandomUUID(Tool.createRandomUUID());
        }
        Return.init(this);
        // As DJDBroadcastReceiver does when a referrer arrives while the program runs.
        Return.setChannel(UM.getUmChannel());
        Facebook.init(this);
        Facebook.setFacebookListener(this);
        AdUtils.setActivity(this);
        AdSourceUtils.init(this);
        Background.init(this);
        Background.setBackgroundListener(this);
        VirtualKey.init(this);
        VirtualKey.enterFullScreen();
        Shortcut.createShortCut(this, R.string.app_name, R.drawable.icon);
        // Paired with unregisterReceiver in onDestroy; CONNECTIVITY_ACTION is sticky, so the
        // current state can arrive right after registering.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Called by the game (NativeUtils.Java_cplusIsOk, on the GL thread) once it is ready.
     */
    public void deleteLaunchImg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes a second call do nothing; the image is removed from its
                // parent and then dropped.
                if (mLaunchImg != null) {
                    ((ViewGroup) mLaunchImg.getParent()).removeView(mLaunchImg);
                    mLaunchImg = null;
                }
            }
        });
    }

    @Override
    public void enterBackground() {
        // Each listener method forwards its event as a message type for the game; all but the
        // friend count send an empty body.
        platform.SendMessage2Cpp("enterBackground", "");
    }

    @Override
    public void enterForeground() {
        platform.SendMessage2Cpp("enterForeground", "");
    }

    @Override
    public void loginSuccess() {
        platform.SendMessage2Cpp("loginSuccess", "");
    }

    @Override
    public void profileChange() {
        platform.SendMessage2Cpp("profileChange", "");
    }

    @Override
    public void shareSuccess() {
        platform.SendMessage2Cpp("shareSuccess", "");
    }

    @Override
    public void userFriendNumCallback(int totalCount, int listCount) {
        // Both counts go as one comma-joined body, so 120 in total and 50 listed send "120,50".
        platform.SendMessage2Cpp("userFriendNumCallback", totalCount + "," + listCount);
    }

    @Override
    public void userIconChange() {
        platform.SendMessage2Cpp("userIconChange", "");
    }

    @Override
    public String[] sharedPreferencesFileNames() {
        // Names given to ZGDataShareUtils: two preference files, no plain files and one database.
        return new String[] { "Cocos2dxPrefsFiles", "Cocos2dxPrefsFile" };
    }

    @Override
    public String[] fileFileNames() {
        return new String[0];
    }

    @Override
    public String[] databaseFileNames() {
        return new String[] { "jsb.sqlite" };
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdUtils.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UM.onResume();
        Facebook.onResume();
        AdUtils.onResume();
        Background.onResume();
    }

    @Override
    protected void onPause() {
        // The modules pause before super.onPause, the reverse of onResume where they resume after
        // super.onResume.
        UM.onPause();
        Facebook.onPause();
        AdUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AdUtils.onStop();
        Background.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first, so no network message reaches the game while the modules
        // shut down.
        unregisterReceiver(mNetworkReceiver);
        AdUtils.onDestroy();
        Facebook.onDestroy();
        Return.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Facebook.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // AdUtils gets the back press first; only when it returns false does the default handling
        // run.
        if (!AdUtils.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // VirtualKey gets every focus change after the default handling.
        VirtualKey.onWindowFocusChanged(hasFocus);
    }
}
