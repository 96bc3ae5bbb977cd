/*
 * Stand-in for the Facebook SDK, a sign-in service that is not part of this repository: only the
 * members the Java layer calls. Login and sharing start an activity for result, and the result
 * forwarded through CallbackManager makes the token and profile current and fires the callbacks.
 * Graph requests, profile pictures and deferred app links go by HTTP to the base address in the
 * system property "facebook.graph.url" (by default the Graph API); app events go to the log.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<Integer, ResultHandler>();

    public void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** Hands a result to the handler registered for its request code; false when none is. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }
}
