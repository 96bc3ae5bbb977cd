/*
 * Drives the Facebook wrapper inside a Robolectric activity and checks what it stores, what it
 * tells the game and what it asks the test server for. Login and share calls start an activity for
 * result, which answer() completes with a result code and intent. The login result then fires the
 * game messages, the friends request and the icon download. Friend lists and the user picture come
 * from bodies registered in TestGame.ANSWERS. Game messages are checked with TestGame.reached,
 * either after drainGL or by waiting for them.
 */
package com.belvalix.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestGame;
import org.cocos2dx.lib.R;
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
    /**
     * The activity the wrapper starts dialogs from; answer() reads and replies to the intents it
     * starts.
     */
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a newly started game, so login state and stored friends start from
        // scratch.
        activity = TestGame.start().get();
    }

    /** Answers the activity that the last call started for result. */
    private void answer(String action, int resultCode, Intent data) {
        // If the call under test started nothing, this returns null and the test fails here with a
        // NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Checking the action first makes sure the reply goes to the dialog the test expects.
        assertEquals(action, started.getAction());
        // receiveResult hands the result to the activity as if the started activity had finished,
        // which is how the login and share callbacks learn the outcome.
        shadowOf(activity).receiveResult(started, resultCode, data);
    }

    private void logIn(String id, String name) {
        Facebook.logIn();
        // The extras carry the id and name that getUserId and getUserName read back after login.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_USER_ID, id).putExtra(LoginManager.EXTRA_USER_NAME, name));
    }

    /**
     * Builds a friends reply whose summary total is independent of the listed names: friends(312,
     * "F1", "F2") gives {"data":[{"name":"F1"},{"name":"F2"}],"summary":{"total_count":312}}.
     */
    private static byte[] friends(int total, String... names) {
        StringBuilder data = new StringBuilder();
        for (String name : names) {
            // A comma goes before every name but the first, since an empty builder means nothing
            // was appended yet.
            data.append(data.length() > 0 ? "," : "").append("{\"name\":\"").append(name).append("\"}");
        }
        return ("{\"data\":[" + data + "],\"summary\":{\"total_count\":" + total + "}}").getBytes();
    }

    @Test
    public void logsInAndOut() throws Exception {
        Facebook.logIn();
        // A cancelled result with no intent must leave the user logged out.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertFalse(Facebook.isLogin());

        logIn("42", "Ann");
        assertTrue(Facebook.isLogin());
        assertEquals("42", Facebook.getUserId());
        assertEquals("Ann", Facebook.getUserName());
        // The login messages are only looked for after drainGL has run the queued GL work.
        TestGame.drainGL();
        assertTrue(TestGame.reached("message:loginSuccess") && TestGame.reached("message:profileChange"));

        Facebook.logOut();
        assertFalse(Facebook.isLogin());
    }

    @Test
    public void keepsTheFirstFiveFriendsOfTheLastAnswer() throws Exception {
        // Both users' answers are registered up front; which path is fetched depends on the id
        // that is logged in.
        TestGame.ANSWERS.put("/42/friends", friends(312, "F1", "F2", "F3", "F4", "F5", "F6", "F7"));
        TestGame.ANSWERS.put("/43/friends", friends(2, "G1", "G2"));
        logIn("42", "Ann");
        Facebook.sendRequestUserFriends();
        // The callback reports the summary total and the number of names in the reply, 312 and 7,
        // even though only five names are kept.
        TestGame.waitFor(() -> TestGame.reached("message:userFriendNumCallback:312,7"));
        String[] firstFive = { "F1", "F2", "F3", "F4", "F5" };
        assertArrayEquals(firstFive, Facebook.getUserFrindList());
        assertEquals("F1&F2&F3&F4&F5&", Facebook.getUserFriendNameListStr());
        // Clearing the array and running init again shows the five names come back from storage,
        // not from memory.
        Arrays.fill(Facebook.mUserFrindNameList, null);
        Facebook.init(activity);
        assertArrayEquals("read back from storage", firstFive, Facebook.getUserFrindList());

        logIn("43", "Bob");
        Facebook.sendRequestUserFriends();
        TestGame.waitFor(() -> TestGame.reached("message:userFriendNumCallback:2,2"));
        // With two friends the remaining three of the five slots are filled with ???.
        assertArrayEquals(new String[] { "G1", "G2", "???", "???", "???" }, Facebook.getUserFrindList());
        assertEquals("G1&G2&???&???&???&", Facebook.getUserFriendNameListStr());

        // This reply has no summary object, and the next fetch must report nothing to the game.
        TestGame.ANSWERS.put("/43/friends", "{\"data\":[{\"name\":\"H1\"}]}".getBytes());
        TestGame.EVENTS.clear();
        Facebook.sendRequestUserFriends();
        // The count is 2 because the earlier fetch for Bob already hit this path.
        TestGame.waitFor(() -> TestGame.server.requests.stream().filter(r -> r.startsWith("/43/friends")).count() == 2);
        // The pause gives any late callback time to arrive, so an empty EVENTS list is meaningful.
        Thread.sleep(500);
        TestGame.drainGL();
        assertEquals("a reply without summary reports nothing", Arrays.asList(), TestGame.EVENTS);
    }

    @Test
    public void downloadsTheUserIconOnAProfileChange() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is served as the picture, so the saved file cannot be empty.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        TestGame.ANSWERS.put("/42/picture", png.toByteArray());
        // No icon name exists before any login.
        assertNull(Facebook.getUserIconName());

        // The size set here shows up as width and height in the picture request asserted below.
        Facebook.setUserIconSize(8, 8);
        logIn("42", "Ann");
        // The download follows from the profile change that logIn causes, not from a direct call.
        TestGame.waitFor(() -> TestGame.reached("message:userIconChange"));

        assertTrue(new File(Facebook.getUserIconPath(), Facebook.getUserIconName()).length() > 0);
        assertTrue(TestGame.server.requests.contains("/42/picture?width=8&height=8"));
    }

    @Test
    public void sharesAndInvites() throws Exception {
        Facebook.share();
        // The OK result from the share dialog is what produces shareSuccess.
        answer(ShareDialog.ACTION_SHARE, Activity.RESULT_OK, null);
        TestGame.drainGL();
        assertTrue(TestGame.reached("message:shareSuccess"));

        Facebook.inviteFriends();
        // The invite dialog is not started for result, so it is read with getNextStartedActivity.
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.facebook_invite_url), invite.getStringExtra(AppInviteDialog.EXTRA_APPLINK_URL));
    }

    @Test
    public void logsAppEvents() {
        Facebook.onEvent("level_up");
        Facebook.sendEventUserDay0Mins40();
        Facebook.sendEventUserAdWorthEventAllIn1(8, 0.5f);
        // Taken after the valid index, so the call with 99 can be shown to add no log lines.
        int logged = ShadowLog.getLogsForTag("AppEventsLogger").size();
        Facebook.sendEventUserAdWorthEventAllIn1(99, 0.5f);

        String events = ShadowLog.getLogsForTag("AppEventsLogger").toString();
        assertTrue(events.contains("event level_up "));
        assertTrue(events.contains("event fb_mobile_level_achieved "));
        // One of the two send calls must log fb_mobile_level_achieved, and index 8 with 0.5 logs a
        // 0.5 USD purchase.
        assertTrue(events.contains("event fb_mobile_purchase value 0.5 USD"));
        assertEquals("index 99 logs nothing", logged, ShadowLog.getLogsForTag("AppEventsLogger").size());
    }
}
