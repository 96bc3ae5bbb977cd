/*
 * Tests AdUtils slots on the AdMob, Audience Network and Unity adapters by the ordered events the
 * game receives for each call. heard() clears TestGame.EVENTS, runs one call, drains the GL queue
 * and copies the events, so each assertion sees only that call's events. start() registers the
 * AdMob adapter. init then binds an ad id to a game key and an ad type. In these tests types in
 * the 100s are interstitials, 200s native, 300s videos and 400s banners. find() locates an SDK ad
 * view in the window, so banner tests can check the overlay around it.
 */
package com.facebook.appevents.a;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.adapter.facebook.AdAdapterBannerFacebook;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.TestGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Ad slots on AdMob, Audience Network and Unity Ads, as the game drives them through AdUtils. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity activity;

    /** Runs what the game asks and returns what the game heard back. */
    public static List<String> heard(Runnable action) throws Exception {
        // Cleared first so only events from this action are returned.
        TestGame.EVENTS.clear();
        action.run();
        TestGame.drainGL();
        // A copy, so the next heard() clearing EVENTS leaves the returned list intact.
        return new ArrayList<String>(TestGame.EVENTS);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the type, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void start() throws Exception {
        activity = TestGame.start().get();
        // AdMob is registered for every test here; other platforms are added in the tests that use
        // them.
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_Admob, "admob-app");
    }

    @Test
    public void admobInterstitialLoadsAndShows() throws Exception {
        AdUtils.init("admob-interstitial", "i", 100);
        assertEquals(asList("loading:i", "loaded:i"), heard(() -> AdUtils.preload("i")));
        // An interstitial pauses the game when shown and reports closed when it ends.
        assertEquals(asList("show:i", "pause:i", "closed:i"), heard(() -> AdUtils.show("i")));
    }

    @Test
    public void aBlankIdFailsWithNoFill() throws Exception {
        // A whitespace id and an empty id both fail preload with nofill, one as an interstitial
        // and one as a video.
        AdUtils.init(" ", "i", 100);
        AdUtils.init("", "v", 301);
        assertEquals(asList("loading:i", "error:i:nofill"), heard(() -> AdUtils.preload("i")));
        assertEquals(asList("loading:v", "error:v:nofill"), heard(() -> AdUtils.preload("v")));
    }

    @Test
    public void admobVideoRewardsOnClose() throws Exception {
        AdUtils.init("admob-video", "v", 300);
        assertEquals(asList("loading:v", "loaded:v"), heard(() -> AdUtils.preload("v")));
        // Videos end with reward instead of closed. A second show without a new preload only
        // reports closed.
        assertEquals(asList("show:v", "pause:v", "reward:v"), heard(() -> AdUtils.show("v")));
        assertEquals("shown once, then not ready", asList("closed:v"), heard(() -> AdUtils.show("v")));
    }

    @Test
    public void admobBannerShowsAndHidesInItsOverlay() throws Exception {
        AdUtils.init("admob-banner", "b", 400);
        com.google.android.gms.ads.AdView adView = find(activity.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class);
        // The AdView sits in a container inside an overlay, and showBanner and hideBanner toggle
        // the overlay, which starts hidden.
        View overlay = (View) adView.getParent().getParent();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(asList("loading:b", "loaded:b"), heard(() -> AdUtils.preload("b")));
        assertEquals(asList("show:b"), heard(() -> AdUtils.showBanner("b")));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        AdUtils.hideBanner("b");
        assertEquals(View.GONE, overlay.getVisibility());

        AdUtils.onDestroy();
        // onDestroy detaches the banner view from its container.
        assertNull(adView.getParent());
    }

    @Test
    public void audienceNetworkInterstitialAndVideo() throws Exception {
        AdUtils.init("fb-interstitial", "i", 101);
        AdUtils.init("fb-video", "v", 301);
        // Showing before any preload only reports closed.
        assertEquals(asList("closed:i"), heard(() -> AdUtils.show("i")));
        assertEquals(asList("loading:i", "loaded:i"), heard(() -> AdUtils.preload("i")));
        assertEquals(asList("show:i", "pause:i", "closed:i"), heard(() -> AdUtils.show("i")));
        assertEquals(asList("loading:v", "loaded:v"), heard(() -> AdUtils.preload("v")));
        // showWithAlpha gives the same events as show for a loaded video.
        assertEquals(asList("show:v", "pause:v", "reward:v"), heard(() -> AdUtils.showWithAlpha("v", 0.5f)));
    }

    @Test
    public void audienceNetworkBannerLoadsIntoItsOverlay() throws Exception {
        AdUtils.init("fb-banner", "b", 401);
        assertEquals(asList("loading:b", "loaded:b"), heard(() -> AdUtils.preload("b")));
        com.facebook.ads.AdView adView = find(activity.getWindow().getDecorView(), com.facebook.ads.AdView.class);
        View overlay = (View) adView.getParent().getParent();
        AdUtils.showBanner("b");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        AdUtils.hideBanner("b");
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void audienceNetworkBannerShowsOneViewThroughRefreshesThatFail() throws Exception {
        // The subclass reaches the adapter's adId and preload to reload the same banner with
        // another id.
        class Banner extends AdAdapterBannerFacebook {
            void refresh(String id) {
                adId = id;
                preload();
            }
        }
        Banner banner = new Banner();
        banner.init(activity, "b", "fb-banner", 401);
        banner.refresh("fb-banner");
        ViewGroup strip = (ViewGroup) find(activity.getWindow().getDecorView(), com.facebook.ads.AdView.class).getParent();
        // Reloads with a real id, a blank one, then the real one again; each must leave exactly
        // one view in the strip.
        for (String id : new String[] { "fb-banner", "", "fb-banner" }) {
            banner.refresh(id);
            assertEquals(1, strip.getChildCount());
        }
    }

    @Test
    public void audienceNetworkNativeIsDiscarded() throws Exception {
        AdUtils.init("fb-native", "n", 201);
        // Native ads on this network fail at once with Discard ad type and leave no content.
        assertEquals(asList("error:n:Discard ad type"), heard(() -> AdUtils.preload("n")));
        assertEquals("", AdUtils.getNativeAdContent("n"));
    }

    @Test
    public void unitySlotsHearTheirPlacementsOnceTheSdkIsUp() throws Exception {
        // The placement list is braced and comma separated. Slot m's id is not in it, and slot e's
        // id is empty.
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_Unity, "{video_a,video_b, }");
        AdUtils.init("video_a", "a", 305);
        AdUtils.init("video_b", "b", 305);
        AdUtils.init("", "e", 305);
        AdUtils.init("unity-missing", "m", 305);
        // Idling the main looper runs the callbacks the SDK posted, which is when the slots hear
        // about their placements.
        Runnable sdkAnswers = () -> shadowOf(Looper.getMainLooper()).idle();
        // a and b load and the empty id fails, while m hears nothing.
        assertEquals(asList("loaded:a", "loaded:b", "error:e:【INVALID_ARGUMENT】"), heard(sdkAnswers));
        assertEquals(asList("show:a", "pause:a", "reward:a"), heard(() -> AdUtils.show("a")));
        // After a video is shown, the next idle brings a back as loaded.
        assertEquals(asList("loaded:a"), heard(sdkAnswers));
        assertEquals(asList("closed:m"), heard(() -> AdUtils.show("m")));
        // No Unity ad is open, so the back press is left to the game.
        assertFalse(AdUtils.onBackPressed());
    }
}
