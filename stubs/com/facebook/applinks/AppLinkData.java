/*
 * Stand-in for the Facebook SDK, a sign-in service that is not part of this repository: only the
 * members the Java layer calls. Login and sharing start an activity for result, and the result
 * forwarded through CallbackManager makes the token and profile current and fires the callbacks.
 * Graph requests, profile pictures and deferred app links go by HTTP to the base address in the
 * system property "facebook.graph.url" (by default the Graph API); app events go to the log.
 */
package com.facebook.applinks;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import java.util.Iterator;

import org.json.JSONObject;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Bundle argumentBundle;

    private AppLinkData(Bundle argumentBundle) {
        this.argumentBundle = argumentBundle;
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    /**
     * Asks the Graph API, on a worker thread, for the link that brought this install; the handler
     * gets null when there is none (an empty answer) or the request fails.
     */
    public static void fetchDeferredAppLinkData(final Context context, final CompletionHandler completionHandler) {
        final String path = "/" + context.getPackageName() + "/activities";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle parameters = new Bundle();
                parameters.putString("event", "DEFERRED_APP_LINK");
                JSONObject json = new GraphRequest(null, path, parameters, HttpMethod.GET, null).executeAndWait().getJSONObject();
                AppLinkData appLinkData = null;
                if (json != null && json.length() > 0) {
                    Bundle arguments = new Bundle();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        arguments.putString(key, json.optString(key));
                    }
                    appLinkData = new AppLinkData(arguments);
                }
                completionHandler.onDeferredAppLinkDataFetched(appLinkData);
            }
        }).start();
    }
}
