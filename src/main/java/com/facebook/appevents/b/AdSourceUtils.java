/*
 * Gathers install-source data (an advertising id, the Facebook deferred app link target_url and
 * the Play install referrer from both the API and a broadcast) and passes it to native code. Every
 * native call is posted to the Cocos GL thread. init must run first because _activity backs both
 * the preferences and the SDK calls. _isCocosEngineReady turns true when native code calls one of
 * the request methods. Before that, IDFA and server-date notices are dropped and a broadcast
 * referrer is held until native code asks for it.
 */
package com.facebook.appevents.b;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.applinks.AppLinkData;
import com.belvalix.returned.Return;
import com.cyvebex.tool.Tool;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdSourceUtils
{
    private static Activity _activity;
    /**
     * The two flags form a handshake: the Facebook fetch starts only after both the cocos and the
     * java side have asked.
     */
    private static boolean _isFacebookApiCalled_cocos = false;
    private static boolean _isFacebookApiCalled_java = false;
    private static boolean _isCocosEngineReady = false;
    /**
     * Holds a broadcast referrer that arrived before the engine was ready. Only the latest one is
     * kept, and it is cleared once delivered.
     */
    private static String _googleInstallReferrer;
    private static String _googleIDFA;

    private static final String SP_KEY_IDFA = "adsource_idfa"; //获取的广告id,会进行redencode处理
    private static final String SP_KEY_IDFA_REAL = "adsource_idfa_real"; //获取的广告id，未对编码做redencode处理
    private static final String SP_KEY_LOG = "adsource_logs3";
    private static final String SP_KEY_isLogSynched = "asd213_d1";

    private static final String PREFS_NAME = "Cocos2dxPrefsFile";

    public static void init(Activity activity)
    {
        _activity = activity;

        _requestGoogleIDFA();
    }
    

    private static void _requestGoogleIDFA()
    {
        // A stored encoded id is reused and no thread starts. In that case
        // onGoogleIDFARequestFinished is not triggered from here.
        _googleIDFA = getStringForKey(SP_KEY_IDFA, null);
        if(_googleIDFA != null) return;

        // The id lookup runs on a new thread so the caller is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String strid = "";
                try {
                    strid = Tool.getIdThread(_activity);
                    // The raw id is stored as returned, even when it is empty.
                    setStringForKey(SP_KEY_IDFA_REAL, strid);
                    // An empty id is replaced by a random UUID, so SP_KEY_IDFA always gets a value
                    // and later runs skip the lookup.
                    if(strid.equals(""))
                    {
                        Tool.log_v("adsource", "GoogleAdId不存在");
                        strid = Return.getRandomUUID();
                    }
                    setStringForKey(SP_KEY_IDFA, Tool.getRedEncode(strid));
                    onGoogleIDFARequestFinished();
                } catch (Exception ex) {
                }
            }
        }).start();
    }


    public static void onGoogleIDFARequestFinished()
    {
        // This is called from the lookup thread, so the native calls are posted to the GL thread:
        // S2S first, then the log.
        if(!_isCocosEngineReady) return;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeCallS2S();

                nativeSendLog();
            }
        });
    }

    public static void onServerDataRequestFinished(long dateMS)
    {
        Log.i("adsource", "服务器时间获取完成");
        // The date only triggers log sending; nothing is sent before the engine is ready.
        if(!_isCocosEngineReady) return;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeSendLog();
            }
        });
    }


    /**
     * Both entry points lock on the class. Whichever side arrives second starts the fetch. For
     * example, if java calls first, nothing happens; when cocos then calls, both flags are set and
     * _callFacebookApi runs.
     */
    public static synchronized void callFacebookApi_cocos()
    {
        Log.i("adsource", "请求facebook来源信息 cocos");

        if(!_isFacebookApiCalled_cocos)
        {
            _isFacebookApiCalled_cocos = true;
        }

        if(_isFacebookApiCalled_java)
        {
            _callFacebookApi();
        }
    }

    public static synchronized void callFacebookApi_java()
    {
        Log.i("adsource", "请求facebook来源信息 java");

        if(!_isFacebookApiCalled_java)
        {
            _isFacebookApiCalled_java = true;
        }

        if(_isFacebookApiCalled_cocos)
        {
            _callFacebookApi();
        }
    }

    private static void _callFacebookApi()
    {
        // This is reached only after the cocos side has called, so the engine counts as ready.
        _isCocosEngineReady = true;
        Log.i("adsource", "请求facebook来源信息 正式开始");

        // Both flags are reset, so another fetch needs a fresh pair of calls.
        _isFacebookApiCalled_cocos = false;
        _isFacebookApiCalled_java = false;
        AppLinkData.fetchDeferredAppLinkData(_activity, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                Log.i("adsource", "请求facebook来源信息 请求结束");

                // With no deferred link, or one without a target_url, the literal text "null" is
                // sent, so native code always gets a non-null string.
                String url_temp = "null";
                if(appLinkData != null)
                {
                    // If the bundle has no target_url, the text "null" is kept.
                    url_temp = appLinkData.getArgumentBundle().getString("target_url", url_temp);

                    url_temp = _processStringForJson(url_temp);
                }

                final String url = url_temp;

                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        receiveFacebookApi(url);
                    }
                });

            }
        });
    }


    /**
     * Connects to the Play install referrer service asynchronously; the result arrives in the
     * listener below.
     */
    public static void callGoogleReferrerApi()
    {
        _isCocosEngineReady = true;
        Log.i("adsource", "请求GoogleReferrerAPI来源信息 正式开始");

        //Google Referrer
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(_activity).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.i("adsource", "请求GoogleReferrerAPI来源信息 返回");
                switch (responseCode) {
                    // Only OK delivers a referrer. Every other code just closes the connection.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        Tool.log_v("adsource", "Google Referrer API got sth");
                        ReferrerDetails response = null;
                        try {
                            // A RemoteException leaves response null, so nothing is sent.
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        if (response != null) {
                            String referrer = response.getInstallReferrer();
                            referrer = _processStringForJson(referrer);

                            final String referrer_toSend = referrer;
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    receiveGoogleReferrerApi(referrer_toSend);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
                // The connection is ended after every response code, once it has been handled.
                referrerClient.endConnection(); //close
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public static void onGoogleReferrerBroadcastGot(String referrer)
    {
        referrer = _processStringForJson(referrer);
        Log.i("adsource", "Broadcast获得回调"+referrer);
        // When the engine is ready the referrer is forwarded at once. Otherwise it is stored and
        // overwrites any earlier one.
        if(_isCocosEngineReady)
        {
            final String referrer_toSend = referrer;
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    receiveGoogleReferrerBroadcast(referrer_toSend);
                }
            });
        }
        else
        {
            _googleInstallReferrer = referrer;
        }
    }

    public static void requestGoogleReferrerBroadcast()
    {
        Log.i("adsource", "c++请求获取broadcast");

        // Marking the engine ready here also makes later broadcasts go straight to native code.
        _isCocosEngineReady = true;

        if(_googleInstallReferrer != null)
        {
            final String referrer_toSend = _googleInstallReferrer;
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    receiveGoogleReferrerBroadcast(referrer_toSend);
                }
            });
            // Cleared so the same referrer is not delivered twice.
            _googleInstallReferrer = null;
        }
    }

    /**
     * Removes every single and double quote. For example, a'b"c becomes abc.
     */
    private static String _processStringForJson(String oldStr)
    {
        String newStr = oldStr;
        newStr = newStr.replaceAll("'", "");
        newStr = newStr.replaceAll("\"", "");

        return newStr;
    }

    //C调用以发送广告包
    public static native void nativeCallS2S();
    //c调用以发送用户留存以及错误日志
    public static native void nativeSendLog();


    //receive
    public static void requestServerDate()
    {
    }

    public static native void receiveFacebookApi(String url);
    public static native void receiveGoogleReferrerApi(String data);
    public static native void receiveGoogleReferrerBroadcast(String data);
    public static void sendUserRetain()
    {
        Log.i("adsource", "留存数据发送调用");
    }

    /**
     * Replaces each non-overlapping literal occurrence, working left to right. Tracing "aXbXc"
     * with X→-: a match at 1 appends "a-" and posStart becomes 2; a match at 3 appends "b-" and
     * posStart becomes 4; there are no more matches.
     */
    public static String replace(String source, String oldString, String newString)
    {
        StringBuffer output = new StringBuffer();

        int lengthOfSource = source.length();   // 源字符串长度
        int lengthOfOld = oldString.length();   // 老字符串长度

        int posStart = 0;   // 开始搜索位置
        int pos;            // 搜索到老字符串的位置

        while ((pos = source.indexOf(oldString, posStart)) >= 0) {
            output.append(source.substring(posStart, pos));

            output.append(newString);
            posStart = pos + lengthOfOld;
        }

        // This appends the text after the last match, which is "c" in the example above, giving
        // "a-b-c".
        if (posStart < lengthOfSource) {
            output.append(source.substring(posStart));
        }

        return output.toString();
    }

    private static String getStringForKey(String key, String defaultValue)
    {
        SharedPreferences settings = _activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        try {
            return settings.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            // If the stored value is not a String, getString throws and the raw value is read
            // through getAll() and returned as its toString() text.
            return settings.getAll().get(key).toString();
        }
    }

    private static void setStringForKey(String key, String value)
    {
        SharedPreferences settings = _activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

}
