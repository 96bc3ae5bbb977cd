package com.belvalix.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestGame;
import org.cocos2dx.lib.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Facebook sign-in, friends, user icon, sharing, invites and app events, on the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private final Map<String, byte[]> answers = new HashMap<String, byte[]>();
    private TestGame.Server server;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        server = new TestGame.Server(answers);
        System.setProperty(FacebookSdk.GRAPH_URL_PROPERTY, server.url());
        activity = TestGame.start().get();
        Facebook.setFacebookListener(new FacebookListener() {
            public void loginSuccess() {
                TestGame.EVENTS.add("loginSuccess");
            }

            public void profileChange() {
                TestGame.EVENTS.add("profileChange");
            }

            public void shareSuccess() {
                TestGame.EVENTS.add("shareSuccess");
            }

            public void userFriendNumCallback(int totalCount, int listCount) {
                TestGame.EVENTS.add("friends:" + totalCount + "," + listCount);
            }

            public void userIconChange() {
                TestGame.EVENTS.add("userIconChange");
            }
        });
    }

    @After
    public void stop() {
        System.clearProperty(FacebookSdk.GRAPH_URL_PROPERTY);
        server.http.stop(0);
    }

    /** Answers the activity that the last call started for result. */
    private void answer(String action, int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        shadowOf(activity).receiveResult(started, resultCode, data);
    }

    private void logInAnn() {
        Facebook.logIn();
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_USER_ID, "42").putExtra(LoginManager.EXTRA_USER_NAME, "Ann"));
    }

    @Test
    public void logsInAndOut() {
        Facebook.logIn();
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertFalse(Facebook.isLogin());

        logInAnn();
        assertTrue(Facebook.isLogin());
        assertEquals("42", Facebook.getUserId());
        assertEquals("Ann", Facebook.getUserName());
        assertTrue(TestGame.reached("loginSuccess"));

        Facebook.logOut();
        assertFalse(Facebook.isLogin());
    }

    @Test
    public void keepsTheFirstFiveFriends() throws Exception {
        StringBuilder friends = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            friends.append(i > 1 ? "," : "").append("{\"name\":\"F").append(i).append("\"}");
        }
        answers.put("/42/friends", ("{\"data\":[" + friends + "],\"summary\":{\"total_count\":7}}").getBytes());
        logInAnn();

        Facebook.sendRequestUserFriends();
        TestGame.waitFor(() -> TestGame.reached("friends:7,7"));
        String[] firstFive = { "F1", "F2", "F3", "F4", "F5" };
        assertArrayEquals(firstFive, Facebook.getUserFrindList());
        Arrays.fill(Facebook.mUserFrindNameList, null);
        Facebook.init(activity);
        assertArrayEquals("read back from storage", firstFive, Facebook.getUserFrindList());

        answers.put("/42/friends", "{\"data\":[{\"name\":\"G1\"}]}".getBytes());
        TestGame.EVENTS.clear();
        Facebook.sendRequestUserFriends();
        TestGame.waitFor(() -> server.requests.size() == 2);
        Thread.sleep(500);
        TestGame.waitFor(() -> true);
        assertEquals("a reply without summary reports nothing", Arrays.asList(), TestGame.EVENTS);
    }

    @Test
    public void downloadsTheUserIconOnAProfileChange() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        answers.put("/42/picture", png.toByteArray());
        assertNull(Facebook.getUserIconName());

        Facebook.setUserIconSize(8, 8);
        logInAnn();
        TestGame.waitFor(() -> TestGame.reached("userIconChange"));

        assertTrue(TestGame.reached("profileChange"));
        assertTrue(new File(Facebook.getUserIconPath(), Facebook.getUserIconName()).length() > 0);
        assertTrue(server.requests.contains("/42/picture?width=8&height=8"));
    }

    @Test
    public void sharesAndInvites() {
        Facebook.share();
        answer(ShareDialog.ACTION_SHARE, Activity.RESULT_OK, null);
        assertTrue(TestGame.reached("shareSuccess"));

        Facebook.inviteFriends();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.facebook_invite_url), invite.getStringExtra(AppInviteDialog.EXTRA_APPLINK_URL));
    }

    @Test
    public void logsAppEvents() {
        Facebook.onEvent("level_up");
        Facebook.sendEventUserDay0Mins40();
        Facebook.sendEventUserAdWorthEventAllIn1(8, 0.5f);
        int logged = ShadowLog.getLogsForTag("AppEventsLogger").size();
        Facebook.sendEventUserAdWorthEventAllIn1(99, 0.5f);

        String events = ShadowLog.getLogsForTag("AppEventsLogger").toString();
        assertTrue(events.contains("event level_up "));
        assertTrue(events.contains("event fb_mobile_level_achieved "));
        assertTrue(events.contains("event fb_mobile_purchase value 0.5 USD"));
        assertEquals("index 99 logs nothing", logged, ShadowLog.getLogsForTag("AppEventsLogger").size());
    }
}
