/*
 * Stand-in for the Facebook SDK, a sign-in service that is not part of this repository: only the
 * members the Java layer calls. Login and sharing start an activity for result, and the result
 * forwarded through CallbackManager makes the token and profile current and fires the callbacks.
 * Graph requests, profile pictures and deferred app links go by HTTP to the base address in the
 * system property "facebook.graph.url" (by default the Graph API); app events go to the log.
 */
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** Sends the request on a worker thread; the callback runs on the main thread. */
    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = executeAndWait();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback throws here on the main thread; the SDK skips the call.
                        callback.onCompleted(response);
                    }
                });
            }
        }).start();
    }

    public GraphResponse executeAndWait() {
        Uri.Builder uri = Uri.parse(FacebookSdk.getGraphUrl() + graphPath).buildUpon();
        if (accessToken != null) {
            uri.appendQueryParameter("access_token", accessToken.getToken());
        }
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                uri.appendQueryParameter(key, String.valueOf(parameters.get(key)));
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            // A null method ends in an error response; the SDK sends GET.
            connection.setRequestMethod(httpMethod.name());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            in.close();
            return new GraphResponse(new JSONObject(body.toString("UTF-8")), null);
        } catch (Exception e) {
            return new GraphResponse(null, e.toString());
        }
    }
}
