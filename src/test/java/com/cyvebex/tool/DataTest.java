/*
 * Checks the storage and encoding helpers in Tool, NativeData, Return, UM, Language and
 * ZGDataShareUtils. Their results are compared with pipelines and files the test builds itself:
 * RC4 with GZIP and URL-safe Base64, zip archives in a TemporaryFolder, preference XML, and SQLite
 * files under external storage. Most tests start the game first, then read back what the helpers
 * stored. Tests that change the default Locale restore US in a finally block, because the country
 * and language checks read it.
 */
package com.cyvebex.tool;

import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.belvalix.ad.other.Language;
import com.belvalix.returned.Return;
import com.belvalix.um.DJDBroadcastReceiver;
import com.belvalix.um.UM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.NativeUtils;
import org.cocos2dx.cpp.TestGame;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The data layer: encodings, zips, stored sets and times, country, UM keys, texts, shared data. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * The encryption assertions pass only if Tool encrypts with this same key.
     */
    private static final String RC4_KEY = "RC4_KEY_PLACEHOLDER";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * ARCFOUR is the JCE name for RC4, a stream cipher, so this one helper builds both the
     * expected ciphertext and the input the decoder must undo.
     */
    private static byte[] rc4(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("ARCFOUR");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(RC4_KEY.getBytes(), "ARCFOUR"));
        return cipher.doFinal(data);
    }

    @Test
    public void redEncodingRoundTrips() throws Exception {
        TestGame.start();
        // Forty 25-character copies plus 39 commas give 1039 characters, covering input far longer
        // than the short case.
        String longText = String.join(",", Collections.nCopies(40, "advertising-id-0123456789"));
        for (String text : new String[] { "abc", longText }) {
            assertEquals(text, Tool.getRedDecode(Tool.getRedEncode(text)));
        }
        // Input that is not in the red encoding decodes to an empty string rather than throwing.
        assertEquals("", Tool.getRedDecode("not red encoded"));
    }

    @Test
    public void encryptsAndDecodesWithRc4() throws Exception {
        String json = "{\"level\":12,\"name\":\"ann\"}";
        // Encryption is RC4 followed by URL-safe Base64 without line wrapping, with no
        // compression.
        assertEquals(Base64.encodeToString(rc4(json.getBytes()), Base64.URL_SAFE | Base64.NO_WRAP), Tool.getStringForEncrypt(json));

        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(gzipped);
        gzip.write(json.getBytes());
        gzip.close();
        // Decoding expects gzip, then RC4, then URL-safe Base64, so getStringForDecode is not the
        // inverse of getStringForEncrypt.
        String packed = Base64.encodeToString(rc4(gzipped.toByteArray()), Base64.URL_SAFE | Base64.NO_WRAP);
        assertEquals(json, Tool.getStringForDecode(packed));
        // Input that fails any decoding step yields an empty string.
        assertEquals("", Tool.getStringForDecode("garbage"));
    }

    /**
     * Arguments alternate entry name and content; an odd count throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    private File zip(String... namesAndTexts) throws IOException {
        File file = tmp.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
            zip.write(namesAndTexts[i + 1].getBytes());
        }
        zip.close();
        return file;
    }

    @Test
    public void extractsZipsAndRefusesEntriesOutsideTheTarget() throws Exception {
        File good = zip("a.txt", "A", "sub/b.txt", "B");
        File out1 = tmp.newFolder();
        // upZipFile is given a target ending in a slash, while unzip below is given a plain folder
        // path.
        Tool.upZipFile(good, out1.getPath() + "/");
        assertEquals("B", new String(Files.readAllBytes(new File(out1, "sub/b.txt").toPath())));
        File out2 = tmp.newFolder();
        Set[] extracted = Tool.unzip(good.getPath(), out2.getPath());
        // The second returned set holds the two extracted entries. sub/ exists only because it
        // comes from the entry path, since no directory entry was written.
        assertEquals(2, extracted[1].size());
        assertEquals("A", new String(Files.readAllBytes(new File(out2, "a.txt").toPath())));

        // An entry named ../evil.txt would land in the temporary root if it were extracted as
        // named.
        File evil = zip("../evil.txt", "E");
        // Both extractors are tried. Each must throw IOException and leave no evil.txt beside the
        // target folders.
        for (int way = 0; way < 2; way++) {
            try {
                if (way == 0) {
                    Tool.upZipFile(evil, out1.getPath() + "/");
                } else {
                    Tool.unzip(evil.getPath(), out2.getPath());
                }
                // fail throws an AssertionError, which is not an IOException, so the catch below
                // cannot swallow it.
                fail("an entry outside the target was extracted");
            } catch (IOException expected) {
                assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
            }
        }
    }

    @Test
    public void keepsAppSetsClicksAndTimes() throws Exception {
        TestGame.start();
        NativeData.addPackNameForAppSet(NativeData.key_waitAppSet, "com.a");
        NativeData.addPackNameForAppSet(NativeData.key_waitAppSet, "com.b");
        // Removing com.a must leave com.b in the same set.
        NativeData.removePackNameForAppSet(NativeData.key_waitAppSet, "com.a");
        assertFalse(NativeData.isPackNameForAppSet(NativeData.key_waitAppSet, "com.a"));
        assertTrue(NativeData.isPackNameForAppSet(NativeData.key_waitAppSet, "com.b"));

        NativeData.addPositionClickSet("menu");
        NativeData.addPositionClickSet("menu");
        NativeData.addPositionDownloadSet("menu");
        // Two clicks count as view 2 and one download as download 1, both under the same tag.
        assertEquals("[{\"tag\":\"menu\",\"view\":2,\"download\":1}]", NativeData.getJSONArrayForPositionSet().toString());
        // Reading the array resets the counts, so a second read is empty.
        assertEquals("counts are reset", "[]", NativeData.getJSONArrayForPositionSet().toString());

        NativeData.putTimeForApp("com.b");
        assertFalse(NativeData.isOverdueForApp("com.b"));
        // The app time is kept in hours since the epoch under the package name plus _time; 13
        // hours back passes the 12-hour limit.
        long hour = System.currentTimeMillis() / 3600000;
        Tool.putLongForKey("com.b_time", hour - 13);
        assertTrue("over 12 hours", NativeData.isOverdueForApp("com.b"));
        // A stored hour two hours ahead of now also counts as overdue.
        Tool.putLongForKey("com.b_time", hour + 2);
        assertTrue("the clock went back", NativeData.isOverdueForApp("com.b"));
        NativeData.putTimeForString("tip");
        assertFalse(NativeData.isOverdueForString("tip", 60));
        // String times are kept in seconds instead: 61 seconds ago exceeds a limit of 60.
        Tool.putLongForKey("tip_time", System.currentTimeMillis() / 1000 - 61);
        assertTrue(NativeData.isOverdueForString("tip", 60));
    }

    @Test
    public void findsTheCountryAndCachesIt() throws Exception {
        TestGame.start();
        TestGame.ANSWERS.put("/ip-api", "{\"countryCode\":\"DE\"}".getBytes());
        // The named field of the JSON reply is returned, here DE.
        assertEquals("DE", Return.getIpAddressNet(null, TestGame.server.url() + "/ip-api", "countryCode"));
        // A path with no registered answer falls back on Return.countryDef.
        assertEquals(Return.countryDef, Return.getIpAddressNet(null, TestGame.server.url() + "/missing", "countryCode"));

        // Waits until returnCountry holds countryDef before the country codes are read.
        TestGame.waitFor(() -> Tool.getStringForKey("returnCountry").equals(Return.countryDef));
        // With the stored country at the default, the country comes from the US locale.
        assertEquals("an unknown country falls back on the locale", "US", Return.getCountryCode());
        assertEquals("DE", Return.getCountryCodeForServer());
        TestGame.ANSWERS.clear();
        // After the answers are cleared the server lookup still gives DE, so the value is kept.
        // The plain country code now reports DE too.
        assertEquals("DE", Return.getCountryCodeForServer());
        assertEquals("DE", Return.getCountryCode());
    }

    @Test
    public void picksTheUmKeyByWeightAndChannel() throws Exception {
        AppActivity activity = TestGame.start().get();
        // The weighted pick must land on one of the two keys and be saved under um_appKey(new) in
        // Cocos2dxPrefsFiles.
        UM.setUmId_weight();
        assertTrue(Arrays.asList("um_key_a", "um_key_b").contains(UM.getUmAppKey()));
        assertEquals(UM.getUmAppKey(), Tool.getStringForKey(activity, "Cocos2dxPrefsFiles", "um_appKey(new)"));

        UM.setUmId_channel();
        // With no referrer stored, the channel pick gives the other key. A referrer with pid=fb_ad
        // then switches it to the fb key and saves that.
        assertEquals("um_key_other", UM.getUmAppKey());
        DJDBroadcastReceiver.putReferrerChannel(activity, "pid=fb_ad&c=x");
        UM.setUmId_channel();
        assertEquals("um_key_fb", UM.getUmAppKey());
        assertEquals("um_key_fb", Tool.getStringForKey(activity, "Cocos2dxPrefsFiles", "um_appKey(new)"));
    }

    @Test
    public void picksTheUmKeyByCountryAndBuildsTheDefaultChannel() throws Exception {
        // France has no key of its own, so startup must fall back on um_key_default.
        Locale.setDefault(Locale.FRANCE);
        try {
            AppActivity activity = TestGame.start().get();
            assertEquals("a country without a key takes the default", "um_key_default", UM.getUmAppKey());

            // The channel is emptied first. After onCreate it reads as the setters' parts joined
            // by underscores: Other, the Android release, FR, level type 3 and the custom x.
            UM.putUmChannel("");
            UM.setUmChannelAndroidVersion(activity);
            UM.setUmChannelCountry(activity);
            UM.setUmChannelLevelType(activity, 3);
            UM.setUmChannelCustom(activity, "x");
            UM.onCreate();
            assertEquals("Other_" + Build.VERSION.RELEASE + "_FR_3_x", UM.getUmChannel());
            UM.putUmChannel("");
            // With this setter the custom text becomes the whole channel, without the other parts.
            UM.setUmChannelNoOtherChannel(activity, "custom");
            UM.onCreate();
            assertEquals("custom", UM.getUmChannel());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void setsTextsForTheLanguage() throws Exception {
        // Each row holds a language, the confirm text, the rating prompt and the diamond word. xx
        // has no texts of its own and gets the English row; fr, ja and id keep an English confirm.
        String[][] cases = {
                { "zh", "确定", "喜欢吗？提交一下你的宝贵意见吧！", "钻石" },
                { "fr", "Yes", "Notre Dieu, nous prie d'obtenir une cote de vous!", "diamant" },
                { "ja", "Yes", "私たちの神は、私たちはあなたからの評価を得るために頼む！", "ダイヤモンド" },
                { "id", "Yes", "Allah kita, kami mohon untuk mendapatkan rating dari Anda!", "berlian" },
                { "xx", "Yes", "Our god,We begging to get an rating from you!T_T", "Diamond" } };
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0]));
                // The game is started again for each locale, so Language sets its texts from the
                // new default.
                TestGame.start();
                assertEquals(c[1], Language.confirm);
                assertEquals(c[2], Language.evaluateContent);
                // The diamond unit maps to each language's word; Gold and any other unit map to
                // the first entry of cbUnitList.
                assertEquals(c[3], Language.getAdAwardUnit("钻石"));
                assertEquals(Language.cbUnitList[0], Language.getAdAwardUnit("Gold"));
                assertEquals("other units fall back on gold", Language.cbUnitList[0], Language.getAdAwardUnit("Banknote"));
            }
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    /**
     * Writes a one-row key/value table. Deleting the file first keeps CREATE TABLE from failing on
     * an existing table.
     */
    private static void writeLevel(File db, String level) {
        db.getParentFile().mkdirs();
        db.delete();
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null);
        sqlite.execSQL("CREATE TABLE data(key TEXT PRIMARY KEY, value TEXT)");
        sqlite.execSQL("INSERT INTO data VALUES(?, ?)", new Object[] { "level", level });
        sqlite.close();
    }

    @Test
    public void readsDataLeftForThisAppOnceAtStart() throws Exception {
        // Data left under external storage in the folder for this package, before the game starts.
        File shared = new File(Environment.getExternalStorageDirectory(), "chartboost/com.linkfun.fruitlink.t");
        shared.mkdirs();
        Files.write(new File(shared, "Cocos2dxPrefsFiles").toPath(),
                "<map><string name=\"um_channel\">shared</string></map>".getBytes(StandardCharsets.UTF_8));
        writeLevel(new File(shared, "jsb.sqlite"), "7");

        // Starting the game imports the shared preferences (the channel becomes shared) and the
        // shared database (level 7).
        TestGame.start();
        assertEquals("shared", UM.getUmChannel());
        NativeUtils.Java_LocalStorageInit();
        assertEquals("7", NativeUtils.Java_getLocalStorageItem("level"));

        // The shared database changes to 9 and the game restarts, yet the level stays 7, so the
        // import happens once.
        writeLevel(new File(shared, "jsb.sqlite"), "9");
        TestGame.start();
        NativeUtils.Java_LocalStorageInit();
        assertEquals("7", NativeUtils.Java_getLocalStorageItem("level"));
    }

    @Test
    public void savesThisAppsDataForAnotherPackageOnce() throws Exception {
        AppActivity activity = TestGame.start().get();
        NativeUtils.Java_LocalStorageInit();
        ZGDataShareUtils share = new ZGDataShareUtils(activity, activity);
        File target = new File(Environment.getExternalStorageDirectory(), "chartboost/com.other.game");
        File db = new File(target, "jsb.sqlite");
        db.mkdirs(); // a folder in the database's place makes its copy fail
        // The first save cannot copy the database over the folder. With the folder deleted, a
        // second save must copy it, so a failed copy is not recorded as done.
        share.saveAllDataForPackage("com.other.game");
        db.delete();
        share.saveAllDataForPackage("com.other.game");

        assertTrue("the failed copy is made again", db.length() > 0);
        File prefs = new File(target, "Cocos2dxPrefsFiles");
        // The copied preferences hold um_key_us, the key chosen at start under the US locale.
        assertTrue(new String(Files.readAllBytes(prefs.toPath())).contains("um_key_us"));

        // A value stored after the successful save is missing from the file after a third save, so
        // the preferences are copied only once.
        Tool.putStringForKey("later", "value");
        share.saveAllDataForPackage("com.other.game");
        assertFalse(new String(Files.readAllBytes(prefs.toPath())).contains("later"));
    }

    @Test
    public void startsNoAppThatHasNoLauncherActivity() throws Exception {
        AppActivity activity = TestGame.start().get();
        // A package installed with no activities has no launcher intent, and starting it must
        // start nothing.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        shadowOf(activity.getPackageManager()).installPackage(other);
        Tool.doStartApplicationWithPackageName(activity, "com.other.game");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
