/*
 * Static entry points for the native game code: most forward to CyveBex for configuration values,
 * events, dialogs and network checks, while others read cocos2d-x local storage, the cache
 * directory and device memory or add a Bugly crash log line. The only state is the static
 * AppActivity, which setApp must fill before Java_cplusIsOk runs, since that method dereferences
 * it.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.belvalix.returned.Return;
import com.cyvebex.all.CyveBex;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.BufferedReader;
import java.io.FileReader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLocalStorage;

public class NativeUtils {
    public static String getPackageName(){
        return Cocos2dxActivity.getContext().getPackageName();
    }
    private static AppActivity app;
    public static void setApp(AppActivity a){app = a;}



    public static String Java_getUMConfigByKey(String key) {
        return CyveBex.getStringForJSONParameters(key);
    }

    public static boolean Java_isMaxVersion() {
        return CyveBex.isMaxVersion();
    }

    public static void Java_showUpdateVersionDialog() {
        CyveBex.showUpdateVersionDialog();
    }
    public static void Java_showAdDeclare() {
        CyveBex.showAdDeclare();
    }
    public static boolean Java_IsNetwork() {
        return CyveBex.isNetwork();
    }

    public static void Java_showEvaluateGame() {
        CyveBex.showEvaluateGame();
    }

    public static void Java_onEvent(String strID) {
        Log.v("nativelog", "Java_onEvent");
        CyveBex.onEvent(strID);
    }

    public static String Java_getUmAppKey() {
        Log.v("nativelog", "Java_getUmAppKey");
        return CyveBex.getUmAppKey();
    }
    //jni 调用用来初始化闪存的数据库
    public static void Java_LocalStorageInit() {
        // Opens "jsb.sqlite" with table "data"; Java_getLocalStorageItem reads through it, so this
        // has to run first.
        Cocos2dxLocalStorage.init("jsb.sqlite", "data");
    }

    //获取闪存数据
    public static String Java_getLocalStorageItem(String key) {
        String value = Cocos2dxLocalStorage.getItem(key);
        // Null becomes "" so the native caller always gets a string; a missing key and an empty
        // value then look the same.
        if(null == value) {
            value = "";
        }
        return value;
    }

    public static String Java_getCacheDir() {
        String dir = Cocos2dxActivity.getContext().getCacheDir().getAbsolutePath();
        Log.v("Java_getCacheDir", "Java_getCacheDir: " + dir);
        return dir;
    }

    public static void Java_setRemainGroup(int remain, int max) {
        // Both arguments are ignored; the call only triggers Return.handSendRequest.
        Return.handSendRequest();
    }
    /**
     * The body lives in the native library; Java calls it like any static method.
     */
    static native void networkUsable();

    public static void Java_appendLog4Crash(String msg) {
        BuglyLog.d("fcf", msg);
    }


    /**
     * Removes the launch image through the AppActivity given to setApp.
     */
    public static void Java_cplusIsOk(){
        app.deleteLaunchImg();
    }

    public static void Java_StartLevel(int passLevel, int maxLevel){}
    public static void Java_FinishLevel(int passLevel, int maxLevel, int score, int star, int continuous_type, int time, int seconds, String str0){}
    public static void Java_FailLevel(int passLevel, int maxLevel, int score, int seconds, String str0){}
    public static void Java_QuitLevel(int passLevel, int maxLevel, int score, int seconds, String str0){}
    public static void Java_addGuideStep(int step){}
    public static void Java_statEvent(String strID, String strKey, int value){}
    public static boolean Java_ShowAdForPosition(String name) {return true;}
    /**
     * The first /proc/meminfo line reads like "MemTotal: 3903456 kB", so fields[1] is the total in
     * KB; 3903456 / 1024 = 3811.97, rounded up to 3812 MB. Any read or parse failure returns 0.
     */
    public static int getDeviceMemory(){
        String line;//1行数据
        String[] fields;
        float totalMemoryKb = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            line = bufferedReader.readLine();//读取meminfo第一行，系统总内存大小
            fields = line.split("\\s+");
            totalMemoryKb = Float.parseFloat(fields[1]);//获得系统总内存，单位KB
            bufferedReader.close();
            fileReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int)Math.ceil(totalMemoryKb/1024);//转换为MB，
    }
}
