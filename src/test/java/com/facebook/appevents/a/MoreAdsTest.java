/*
 * Runs the slot life cycle on five more ad networks through AdUtils, capturing events with
 * AdsTest.heard. Each test registers one platform with its settings, then assertServes checks
 * three steps. A show before preload only reports closed, a preload reports loading then loaded,
 * and a show reports show, pause and the expected ending. The Chartboost interstitial is checked
 * by hand, because it stays open until a back press. The last test registers every platform at
 * once and checks that blank ids fail with nofill.
 */
package com.facebook.appevents.a;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import org.cocos2dx.cpp.TestGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.facebook.appevents.a.AdsTest.heard;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ad slots on Chartboost, AppLovin, Vungle, IronSource and Tapjoy, through AdUtils. */
@RunWith(RobolectricTestRunner.class)
public class MoreAdsTest {

    @Before
    public void start() throws Exception {
        TestGame.start();
    }

    /** Show before loading closes at once; a loaded slot shows, pauses the game, then ends so. */
    private static void assertServes(String adId, int adType, String end) throws Exception {
        // Naming the key after the type, such as k306, keeps the slots of one test apart.
        String key = "k" + adType;
        AdUtils.init(adId, key, adType);
        assertEquals(asList("closed:" + key), heard(() -> AdUtils.show(key)));
        assertEquals(asList("loading:" + key, "loaded:" + key), heard(() -> AdUtils.preload(key)));
        assertEquals(asList("show:" + key, "pause:" + key, end + ":" + key), heard(() -> AdUtils.show(key)));
    }

    @Test
    public void chartboostInterstitialClosesOnTheBackPress() throws Exception {
        // The Chartboost settings are the app id and the signature joined by a comma.
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_Chartboost, "cb-app,cb-signature");
        AdUtils.init("cb-location", "c", 102);
        assertEquals(asList("loading:c", "loaded:c"), heard(() -> AdUtils.preload("c")));
        assertEquals(asList("show:c", "pause:c"), heard(() -> AdUtils.show("c")));
        // The back press closes the open interstitial and returns true; a second press finds
        // nothing open.
        assertEquals(asList("closed:c"), heard(() -> assertTrue(AdUtils.onBackPressed())));
        assertFalse(AdUtils.onBackPressed());
    }

    @Test
    public void applovinInterstitialAndVideo() throws Exception {
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_Applovin, "applovin-key");
        assertServes("al-interstitial", 103, "closed");
        assertServes("al-video", 306, "reward");
    }

    @Test
    public void vungleInterstitialAndVideo() throws Exception {
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_Vungle, "vungle-app");
        assertServes("vungle-interstitial", 104, "closed");
        assertServes("vungle-video", 304, "reward");
    }

    @Test
    public void ironSourceInterstitialAndVideo() throws Exception {
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_IronSource, "is-app");
        assertServes("is-interstitial", 107, "closed");
        assertServes("is-video", 307, "reward");
    }

    @Test
    public void tapjoyVideo() throws Exception {
        AdUtils.initPlatformAdpters(AdPlatformAdapter.AdPlatform_Tapjoy, "tapjoy-key");
        assertServes("tapjoy-placement", 308, "reward");
    }

    @Test
    public void aBlankIdFailsWithNoFillOnEveryNetwork() throws Exception {
        // Every platform is registered before any slot, so each blank slot below can reach its
        // network.
        for (int platform : new int[] { 2, 3, 4, 7, 8 }) {
            AdUtils.initPlatformAdpters(platform, "app");
        }
        for (int adType : new int[] { 102, 103, 104, 107, 304, 306, 307, 308 }) {
            // Blank, and distinct per platform: a platform keeps the first slot of each id.
            AdUtils.init(" ".repeat(adType / 100), "k" + adType, adType);
            // adType / 100 is 1 for the interstitials and 3 for the videos, so 103 gets one space
            // and 306 three. Index 1 skips the loading event.
            assertEquals("error:k" + adType + ":nofill", heard(() -> AdUtils.preload("k" + adType)).get(1));
        }
    }
}
