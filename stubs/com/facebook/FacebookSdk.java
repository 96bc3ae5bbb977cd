/*
 * Stand-in for the Facebook SDK, a sign-in service that is not part of this repository: only the
 * members the Java layer calls. Login and sharing start an activity for result, and the result
 * forwarded through CallbackManager makes the token and profile current and fires the callbacks.
 * Graph requests, profile pictures and deferred app links go by HTTP to the base address in the
 * system property "facebook.graph.url" (by default the Graph API); app events go to the log.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static final String GRAPH_URL_PROPERTY = "facebook.graph.url";

    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        if (callback != null) {
            callback.onInitialized();
        }
    }

    /** The stand-in always writes app events to the log, so there is nothing more to turn on. */
    public static void setIsDebugEnabled(boolean enabled) {
    }

    /**
     * Ignored here; the SDK adds the behavior to what it logs.
     */
    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }

    public static String getGraphUrl() {
        return System.getProperty(GRAPH_URL_PROPERTY, "https://graph.facebook.com");
    }
}
