/*
 * Runs AppActivity through a Robolectric launch and checks what the start leaves: the launch image
 * and immersive flags, one shortcut broadcast across starts, the default UM key and channel, and
 * the image's removal once the native side reports ready. Other tests cover a rotation, the local
 * storage database, memory and cache directory values, and background and foreground messages.
 */
package org.cocos2dx.cpp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalix.returned.Return;
import com.belvalix.um.UM;
import com.cyvebex.tool.Tool;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: AppActivity under Robolectric, as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Returns the first ImageView among the content view's direct children, or null once the
     * launch image has been removed.
     */
    private static ImageView launchImage(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                return (ImageView) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Counts INSTALL_SHORTCUT broadcasts recorded on the application, which keeps them across
     * several starts within one test.
     */
    private static long shortcutBroadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())).count();
    }

    @Test
    public void startsAndShowsTheGame() throws Exception {
        AppActivity activity = TestGame.start().get();

        ImageView launch = launchImage(activity);
        assertNotNull(launch);
        assertTrue(((BitmapDrawable) launch.getDrawable()).getBitmap().getWidth() > 0);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0 && (flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
                && (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // With no referrer the channel defaults to Other in both the UM preferences and Return;
        // the random UUID is 50 characters long.
        assertEquals(1, shortcutBroadcasts());
        assertEquals("um_key_us", UM.getUmAppKey());
        assertEquals("Other", Tool.getStringForKey(activity, "Cocos2dxPrefsFiles", "um_channel"));
        assertEquals("Other", Return.getChannel());
        assertEquals(50, Tool.getStringForKey("RandomUUID").length());
        System.out.println("AppActivity is " + (activity.isFinishing() ? "finishing" : "resumed")
                + "; launch image " + launch.getWidth() + "x" + launch.getHeight() + " shown; UI flags 0x" + Integer.toHexString(flags)
                + "; shortcut broadcasts " + shortcutBroadcasts() + "; UM key " + UM.getUmAppKey()
                + ", channel " + UM.getUmChannel() + "; random UUID " + Return.getRandomUUID());

        // Java_cplusIsOk removes the launch image; waitFor idles the main looper until it is gone.
        NativeUtils.Java_cplusIsOk();
        TestGame.waitFor(() -> launchImage(activity) == null);

        // A second start in the same test must not send the shortcut broadcast again.
        TestGame.start();
        assertEquals("the shortcut is made once", 1, shortcutBroadcasts());
    }

    @Test
    public void keepsTheGameThroughARotation() throws Exception {
        ActivityController<AppActivity> controller = TestGame.start();
        AppActivity activity = controller.get();
        NativeUtils.Java_cplusIsOk();
        TestGame.waitFor(() -> launchImage(activity) == null);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame shows the controller kept the same instance instead of recreating it, so the
        // launch image stays gone.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertNull(launchImage(activity));
    }

    @Test
    public void readsTheGamesLocalStorage() throws Exception {
        AppActivity activity = TestGame.start().get();
        // Java_LocalStorageInit creates jsb.sqlite with the data table the insert relies on; a
        // missing key reads as an empty string, not null.
        NativeUtils.Java_LocalStorageInit();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("jsb.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO data(key, value) VALUES(?, ?)", new Object[] { "level", "12" });
        db.close();

        assertEquals("12", NativeUtils.Java_getLocalStorageItem("level"));
        assertEquals("", NativeUtils.Java_getLocalStorageItem("missing"));
    }

    @Test
    public void reportsThisMachinesMemoryAndCacheDir() throws Exception {
        AppActivity activity = TestGame.start().get();
        // The first line of /proc/meminfo is MemTotal in kB; the expected value is MB rounded up,
        // e.g. 8000000 kB / 1024 = 7812.5, giving 7813.
        String memTotalKb = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1];

        assertEquals((int) Math.ceil(Long.parseLong(memTotalKb) / 1024f), NativeUtils.getDeviceMemory());
        assertEquals(activity.getCacheDir().getAbsolutePath(), NativeUtils.Java_getCacheDir());
    }

    @Test
    public void tellsTheGameWhenItGoesToTheBackground() throws Exception {
        ActivityController<AppActivity> controller = TestGame.start();
        // The top task is the launcher while the activity stops and the activity itself while it
        // restarts; with that, one enterBackground and then one enterForeground are expected.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        ActivityManager am = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(home));

        TestGame.EVENTS.clear();
        controller.pause().stop();
        home.topActivity = controller.get().getComponentName();
        controller.restart().start().resume();
        TestGame.drainGL();

        assertEquals(Arrays.asList("message:enterBackground", "message:enterForeground"), TestGame.EVENTS);
    }
}
