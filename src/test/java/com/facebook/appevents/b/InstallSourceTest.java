/*
 * Tests how the game learns where its install came from: a deferred app link answered by the local
 * server, the Play Store referrer service bound through Robolectric shadows, referrer broadcasts
 * held or passed on, the advertising id stored raw and encoded, and the channel taken from a
 * referrer. Each test starts through TestGame, then checks the strings in TestGame.EVENTS or the
 * values kept in preferences.
 */
package com.facebook.appevents.b;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.belvalix.facebook.Facebook;
import com.belvalix.returned.Return;
import com.belvalix.um.DJDBroadcastReceiver;
import com.belvalix.um.UM;
import com.cyvebex.all.CyveBex;
import com.cyvebex.tool.Tool;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestGame;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where the install came from: Facebook's deferred app link, Google's install referrer, the ad id. */
@RunWith(RobolectricTestRunner.class)
public class InstallSourceTest {

    /**
     * Reads a key from the running activity's Cocos2dxPrefsFile preferences, or null while it is
     * unwritten; the polling tests wait on that null.
     */
    private static String stored(String key) {
        return Tool.mActivity.getSharedPreferences("Cocos2dxPrefsFile", 0).getString(key, null);
    }

    @Test
    public void passesFacebooksDeferredAppLinkToTheGame() throws Exception {
        TestGame.start();
        TestGame.ANSWERS.put("/com.linkfun.fruitlink.t/activities", "{\"target_url\":\"game://level'5\\\"\"}".getBytes());
        AdSourceUtils.callFacebookApi_cocos();
        TestGame.waitFor(() -> TestGame.reached("facebookApi:game://level5"));

        // With an empty JSON answer and the init callback fired again, the game gets null.
        TestGame.ANSWERS.put("/com.linkfun.fruitlink.t/activities", "{}".getBytes());
        CyveBex.fbInitCb.onInitialized();
        AdSourceUtils.callFacebookApi_cocos();
        TestGame.waitFor(() -> TestGame.reached("facebookApi:null"));

        // Clearing is needed because the earlier facebookApi:null would satisfy the wait at once;
        // a reply with other keys but no target_url must give null again.
        TestGame.EVENTS.clear();
        TestGame.ANSWERS.put("/com.linkfun.fruitlink.t/activities", "{\"ref\":\"spring\"}".getBytes());
        CyveBex.fbInitCb.onInitialized();
        AdSourceUtils.callFacebookApi_cocos();
        TestGame.waitFor(() -> TestGame.reached("facebookApi:null"));
    }

    @Test
    public void asksThePlayStoreForTheInstallReferrer() throws Exception {
        AppActivity activity = TestGame.start().get();
        // With no Play Store package installed, the call must send nothing; drainGL lets anything
        // posted run before the empty list is checked.
        TestGame.EVENTS.clear();
        AdSourceUtils.callGoogleReferrerApi();
        TestGame.drainGL();
        assertEquals("no Play Store, no referrer", Arrays.asList(), TestGame.EVENTS);

        // Installs a Play Store package, makes the bind intent resolve to its referrer service,
        // and binds that component to a stub whose c method returns a referrer with apostrophes in
        // it.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.versionCode = 80837300;
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        bind.setComponent(service);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = service.getPackageName();
        resolve.serviceInfo.name = service.getClassName();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(bind, resolve);
        shadowOf((Application) activity.getApplicationContext()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", "utm_source='ads'");
                        return details;
                    }
                });

        // Idling the main looper delivers the service connection; the expected utm_source=ads
        // shows the apostrophes stripped.
        AdSourceUtils.callGoogleReferrerApi();
        shadowOf(Looper.getMainLooper()).idle();
        TestGame.waitFor(() -> TestGame.reached("referrerApi:utm_source=ads"));
    }

    @Test
    public void holdsABroadcastReferrerUntilTheGameAsks() throws Exception {
        TestGame.start();
        TestGame.EVENTS.clear();
        // A broadcast that comes before the game has asked is held, not delivered.
        AdSourceUtils.onGoogleReferrerBroadcastGot("early");
        TestGame.drainGL();
        assertFalse(TestGame.reached("referrerBroadcast:early"));

        // The GL thread is held on the latch while the request is made, so no GL work it posts
        // runs before the latch opens; the held early value is then expected first and the late
        // one next, each once.
        CountDownLatch drawing = new CountDownLatch(1);
        Cocos2dxHelper.runOnGLThread(() -> {
            try {
                drawing.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        AdSourceUtils.requestGoogleReferrerBroadcast();
        drawing.countDown();
        AdSourceUtils.onGoogleReferrerBroadcastGot("late");
        TestGame.drainGL();
        assertEquals(Arrays.asList("referrerBroadcast:early", "referrerBroadcast:late"), TestGame.EVENTS);
    }

    @Test
    public void storesTheAdvertisingIdEncoded() throws Exception {
        // The property sets the id the advertising client returns; clearing it in finally keeps
        // later tests on the no-id path.
        System.setProperty(AdvertisingIdClient.ID_PROPERTY, "ad-id-1");
        try {
            TestGame.start();
            TestGame.waitFor(() -> stored("adsource_idfa") != null);
        } finally {
            System.clearProperty(AdvertisingIdClient.ID_PROPERTY);
        }
        // Both forms are kept, and Tool.getRedDecode turns the encoded one back into the raw id.
        assertEquals("ad-id-1", stored("adsource_idfa_real"));
        assertEquals("ad-id-1", Tool.getRedDecode(stored("adsource_idfa")));
    }

    @Test
    public void storesTheRandomUuidWhenThereIsNoAdvertisingId() throws Exception {
        TestGame.start();
        TestGame.waitFor(() -> stored("adsource_idfa") != null);
        // Without an advertising id the real slot is left blank and the encoded slot carries the
        // random UUID.
        assertEquals("", stored("adsource_idfa_real"));
        assertEquals(Return.getRandomUUID(), Tool.getRedDecode(stored("adsource_idfa")));
    }

    @Test
    public void takesTheChannelOfAReferrerStoredBeforeTheStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stored before start, pid=fb_x gives channel fb, the part before the underscore; it is
        // saved as ReturnChannel and the game is told resetSendDay.
        app.getSharedPreferences("Cocos2dxPrefsFiles", 0).edit().putString("um_ReferrerChannel", "pid=fb_x").commit();
        TestGame.start();
        assertEquals("fb", Return.getChannel());
        assertEquals("fb", Tool.getStringForKey("ReturnChannel"));
        assertTrue(TestGame.reached("message:resetSendDay"));
    }

    @Test
    public void takesTheChannelFromTheFirstReferrerBroadcast() throws Exception {
        TestGame.start();
        TestGame.EVENTS.clear();
        Context app = RuntimeEnvironment.getApplication();
        // Only the first broadcast counts: pid=abc_x&c=spring is kept whole and gives abc, while
        // pid=later is ignored.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "pid=abc_x&c=spring"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "pid=later"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("pid=abc_x&c=spring", DJDBroadcastReceiver.getReferrerChannel(app));
        assertEquals("abc", UM.getUmChannel());
        assertEquals("abc", Return.getChannel());
        TestGame.drainGL();
        assertEquals(Arrays.asList("message:resetSendDay", "message:handSendRequest"), TestGame.EVENTS);
    }

    @Test
    public void aReferrerWithAnEmptyPidFallsBackOnItsSource() throws Exception {
        TestGame.start();
        // With an empty pid the channel falls back on utm_source, here ads, and this is not an
        // offer wall referrer.
        DJDBroadcastReceiver.putReferrerChannel(Tool.mActivity, "pid=&utm_source=ads&c=x");
        assertEquals("ads", UM.getUmChannel());
        assertFalse(DJDBroadcastReceiver.isOfferWallRef(Tool.mActivity));
    }

    @Test
    public void keepsAFacebookReferrer() throws Exception {
        TestGame.start();
        // A referrer stored through Facebook first is kept when a pid referrer arrives later.
        Facebook.putReferrerChannel(Tool.mActivity, "redgame://fb.com/campaign");
        DJDBroadcastReceiver.putReferrerChannel(Tool.mActivity, "pid=other");
        assertEquals("redgame://fb.com/campaign", DJDBroadcastReceiver.getReferrerChannel(Tool.mActivity));
    }
}
