/*
 * Stand-in for the Facebook SDK, a sign-in service that is not part of this repository: only the
 * members the Java layer calls. Login and sharing start an activity for result, and the result
 * forwarded through CallbackManager makes the token and profile current and fires the callbacks.
 * Graph requests, profile pictures and deferred app links go by HTTP to the base address in the
 * system property "facebook.graph.url" (by default the Graph API); app events go to the log.
 */
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile sCurrentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse(FacebookSdk.getGraphUrl() + "/" + id + "/picture?width=" + width + "&height=" + height);
    }

    public static Profile getCurrentProfile() {
        return sCurrentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile = sCurrentProfile;
        sCurrentProfile = profile;
        ProfileTracker.dispatch(oldProfile, profile);
    }
}
