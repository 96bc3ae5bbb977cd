/*
 * Calls NativeUtils entry points as the game would and checks the results: config values and the
 * version check, dialogs confirmed through their positive button and the store page they open,
 * Chinese texts, network state and the networkUsable signal, event and crash logging, messages to
 * the game, and a country lookup repeated when connectivity returns.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import com.belvalix.returned.Return;
import com.cyvebex.tool.Tool;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the game asks of the Java layer through NativeUtils, and the messages it gets back. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Runs the show action, takes the newest dialog, reads its message, presses the positive
     * button and idles the main looper so work the click posts runs before the caller looks for a
     * started activity.
     */
    private static String showDialogAndConfirm(Runnable show) {
        show.run();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void givesParametersAndChecksTheVersion() throws Exception {
        AppActivity activity = TestGame.start().get();
        // maxVersion is 17 and an unknown key gives an empty string.
        assertEquals("17", NativeUtils.Java_getUMConfigByKey("maxVersion"));
        assertEquals("", NativeUtils.Java_getUMConfigByKey("noSuchKey"));
        assertTrue(NativeUtils.Java_isMaxVersion());

        // Lowering the installed versionCode to 16 turns Java_isMaxVersion false, so the check
        // reads the package version on each call.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.versionCode = 16;
        assertFalse(NativeUtils.Java_isMaxVersion());
    }

    @Test
    public void showsDialogsThatLeadToTheStorePage() throws Exception {
        AppActivity activity = TestGame.start().get();
        assertEquals("Sorry, We need ads to feed our team. We are all free.", showDialogAndConfirm(NativeUtils::Java_showAdDeclare));
        // Confirming the ad declaration starts nothing; the rating and update dialogs each open
        // this package's store page.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        assertEquals("Our god,We begging to get an rating from you!T_T", showDialogAndConfirm(NativeUtils::Java_showEvaluateGame));
        assertEquals("http://play.google.com/store/apps/details?id=com.linkfun.fruitlink.t", shadowOf(activity).getNextStartedActivity().getDataString());

        assertEquals(activity.getString(org.cocos2dx.lib.R.string.update_version_content), showDialogAndConfirm(NativeUtils::Java_showUpdateVersionDialog));
        assertEquals("http://play.google.com/store/apps/details?id=com.linkfun.fruitlink.t", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "zh")
    public void showsDialogsInChinese() throws Exception {
        TestGame.start();
        // Under the zh qualifier the same dialogs and the positive button take Chinese texts.
        assertEquals("对不起，我们需要广告来养活我们的团队。我们是完全免费的。", showDialogAndConfirm(NativeUtils::Java_showAdDeclare));
        assertEquals("喜欢吗？提交一下你的宝贵意见吧！", showDialogAndConfirm(NativeUtils::Java_showEvaluateGame));
        assertEquals("确定", ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void followsTheNetworkStateAndTellsTheGameWhenItIsUsable() throws Exception {
        AppActivity activity = TestGame.start().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(NativeUtils.Java_IsNetwork());
        // With mobile disconnected Java_IsNetwork is false and a connectivity broadcast sends no
        // networkUsable; once wifi connects, the next broadcast sends exactly one.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NativeUtils.Java_IsNetwork());
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        TestGame.drainGL();
        assertFalse(TestGame.reached("networkUsable"));

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NativeUtils.Java_IsNetwork());
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        TestGame.drainGL();
        assertEquals(1, TestGame.EVENTS.stream().filter("networkUsable"::equals).count());
    }

    @Test
    public void passesEventsKeysAndLogs() throws Exception {
        TestGame.start();
        NativeUtils.Java_onEvent("e1");
        // An event is logged under the AppEventsLogger tag, and a crash log line goes to
        // BuglyLog.d with tag fcf.
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(log -> log.msg.startsWith("event e1 ")));
        assertEquals("um_key_us", NativeUtils.Java_getUmAppKey());
        NativeUtils.Java_appendLog4Crash("m");
        assertTrue(TestGame.reached("bugly:fcf:m"));
    }

    @Test
    public void sendsMessagesToTheGame() throws Exception {
        TestGame.start();
        TestGame.EVENTS.clear();
        // Java_setRemainGroup sends handSendRequest; setting the same channel twice sends
        // resetSendDay only once.
        NativeUtils.Java_setRemainGroup(1, 2);
        Return.setChannel("x");
        Return.setChannel("x");
        TestGame.drainGL();
        assertEquals(java.util.Arrays.asList("message:handSendRequest", "message:resetSendDay"), TestGame.EVENTS);
    }

    @Test
    public void looksTheCountryUpAgainWhenTheNetworkComesBack() throws Exception {
        TestGame.start();
        // The lookup at start finds no country and stores "unknown".
        TestGame.waitFor(() -> Tool.getStringForKey("returnCountry").equals(Return.countryDef));
        // Set after start, since start clears ANSWERS; the next connectivity broadcast looks the
        // country up again and stores DE.
        TestGame.ANSWERS.put("/ipinfo", "{\"country\":\"DE\"}".getBytes());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestGame.waitFor(() -> Tool.getStringForKey("returnCountry").equals("DE"));
        // Once DE is cached another broadcast must query neither host; the /ip prefix matches
        // /ip-api and /ipinfo. waitFor with a true condition returns without idling, so the sleep
        // gives any request time to reach the server.
        TestGame.server.requests.clear();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestGame.waitFor(() -> true);
        Thread.sleep(300);
        assertTrue("a cached country is kept", TestGame.server.requests.stream().noneMatch(r -> r.startsWith("/ip")));
    }
}
