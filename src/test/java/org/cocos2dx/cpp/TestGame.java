/*
 * Launches AppActivity under Robolectric and records what would reach native code: shadows of the
 * native methods turn each call into a string in EVENTS, and a local HttpServer answers outside
 * requests from ANSWERS by path. start restores module statics from a snapshot taken when this
 * class loads, points the country, gateway and Graph URLs at the server, drains the GL thread,
 * clears EVENTS and builds the activity, so tests put answers and clear EVENTS after start.
 */
package org.cocos2dx.cpp;

import android.os.Looper;

import com.belvalix.ad.other.Language;
import com.belvalix.facebook.Facebook;
import com.belvalix.returned.Return;
import com.belvalix.um.DJDBroadcastReceiver;
import com.belvalix.um.UM;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.b.AdSourceUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.BuglyLog;

import a.a.a.platform;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as Android does and observes what reaches the game (the C++ side) through
 * shadows of its native methods. Each start is a fresh process: the modules' static state is
 * put back as it was when they were loaded, and the outside hosts they call are the local server.
 */
public class TestGame {
    /** What reached the game, in order, e.g. "loaded:key" or "message:resetSendDay". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    /** The answers of the local server that stands in for every outside host, by path. */
    public static final Map<String, byte[]> ANSWERS = new ConcurrentHashMap<String, byte[]>();
    /**
     * Created by the first start and reused by later ones; its request list is cleared on each
     * start.
     */
    public static Server server;

    /**
     * Non-final static fields of the listed module classes, with their values captured once when
     * this class loads.
     */
    private static final Map<Field, Object> INITIAL_STATICS = new HashMap<Field, Object>();

    static {
        // Final fields are skipped since reflection cannot set a static final field.
        for (Class<?> c : new Class<?>[] { Return.class, UM.class, Facebook.class, AdSourceUtils.class, AdUtils.class, Language.class }) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        INITIAL_STATICS.put(field, copy(field.get(null)));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /**
     * A shallow copy: an array clones only its outer level, so a String[][] shares its inner
     * arrays; a Map becomes a new HashMap of the same entries; any other value is returned as is.
     */
    private static Object copy(Object value) {
        if (value instanceof Object[]) {
            return ((Object[]) value).clone();
        }
        return value instanceof Map ? new HashMap<Object, Object>((Map<?, ?>) value) : value;
    }

    public static ActivityController<AppActivity> start() throws Exception {
        Facebook.onDestroy();
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        // Restoring a fresh copy each time means a test that changes a restored array or map
        // leaves the snapshot untouched for the next start.
        for (Map.Entry<Field, Object> entry : INITIAL_STATICS.entrySet()) {
            entry.getKey().set(null, copy(entry.getValue()));
        }
        if (server == null) {
            server = new Server(ANSWERS);
        }
        // ANSWERS is emptied here, so answers must be put after start returns.
        ANSWERS.clear();
        server.requests.clear();
        // Each urlCfg entry pairs a lookup URL with the JSON field read for the country code.
        setStatic(Return.class, "urlCfg", new String[][] { { server.url() + "/ip-api", "countryCode" }, { server.url() + "/ipinfo", "country" } });
        setStatic(DJDBroadcastReceiver.class, "mUrlAddress", server.url() + "/gateway.php");
        System.setProperty(FacebookSdk.GRAPH_URL_PROPERTY, server.url());
        // Draining before EVENTS.clear lets GL work left by an earlier start run first, so none of
        // it lands in this start's events.
        drainGL();
        EVENTS.clear();
        // setup takes the activity through create, start and resume; the drain after it lets the
        // GL work posted meanwhile finish.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        drainGL();
        return controller;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Waits until everything posted to the game's GL thread so far has run. */
    public static void drainGL() throws InterruptedException {
        // Relies on the GL thread running posts in order: the latch opens only after all earlier
        // posts have run, and more than 5 seconds fails the test.
        final CountDownLatch latch = new CountDownLatch(1);
        Cocos2dxHelper.runOnGLThread(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    /** Runs the main looper until the condition holds (work from other threads lands there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once;
        // each round idles the main looper and sleeps 10 ms, failing after 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static boolean reached(String event) {
        return EVENTS.contains(event);
    }

    /** A local HTTP server answering each path with a fixed body; it counts the requests. */
    public static class Server {
        public final HttpServer http;
        public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

        public Server(final Map<String, byte[]> answers) throws Exception {
            // Port 0 lets the system pick a free loopback port; url() reads the bound port back.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                // The full URI, query included, is recorded, but the answer is looked up by path
                // alone; an unknown path gets 404 with no body, length -1.
                requests.add(exchange.getRequestURI().toString());
                byte[] body = answers.get(exchange.getRequestURI().getPath());
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            http.start();
        }

        public String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort();
        }
    }

    @Implements(platform.class)
    public static class Platform {
        @Implementation
        protected static void nativeSendMessage2Cpp(String type, String msg) {
            // A non-empty msg follows a colon; resetSendDay with an empty msg gives
            // message:resetSendDay.
            EVENTS.add("message:" + type + (msg.isEmpty() ? "" : ":" + msg));
        }
    }

    @Implements(NativeUtils.class)
    public static class Native {
        @Implementation
        protected static void networkUsable() {
            EVENTS.add("networkUsable");
        }
    }

    @Implements(AdJniHelper.class)
    public static class Ads {
        @Implementation
        protected static void nativeOnAdStartLoading(String key) {
            EVENTS.add("loading:" + key);
        }

        @Implementation
        protected static void nativeOnAdLoaded(String key) {
            EVENTS.add("loaded:" + key);
        }

        @Implementation
        protected static void nativeOnAdLoadError(String key, boolean noFill, String message) {
            // A no-fill error is recorded as error:key:nofill; any other error carries its
            // message.
            EVENTS.add("error:" + key + (noFill ? ":nofill" : ":" + message));
        }

        @Implementation
        protected static void nativeOnAdShow(String key, String adId) {
            EVENTS.add("show:" + key);
        }

        @Implementation
        protected static void nativeOnPauseGameByAd(String key, String adId) {
            EVENTS.add("pause:" + key);
        }

        @Implementation
        protected static void nativeOnAdClosed(String key, String adId) {
            EVENTS.add("closed:" + key);
        }

        @Implementation
        protected static void nativeOnVideoAdRewardGot(String key, String adId) {
            EVENTS.add("reward:" + key);
        }
    }

    @Implements(AdSourceUtils.class)
    public static class AdSource {
        @Implementation
        protected static void receiveFacebookApi(String url) {
            // The referrer receivers record the value the game gets, so a null link shows as
            // facebookApi:null.
            EVENTS.add("facebookApi:" + url);
        }

        @Implementation
        protected static void receiveGoogleReferrerApi(String data) {
            EVENTS.add("referrerApi:" + data);
        }

        @Implementation
        protected static void receiveGoogleReferrerBroadcast(String data) {
            EVENTS.add("referrerBroadcast:" + data);
        }
    }

    @Implements(BuglyLog.class)
    public static class Bugly {
        @Implementation
        protected static void d(String tag, String msg) {
            // Recorded as bugly:tag:msg, e.g. bugly:fcf:m.
            EVENTS.add("bugly:" + tag + ":" + msg);
        }
    }
}
