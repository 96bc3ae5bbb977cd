/*
 * Stand-in for Google Play services' advertising id client, which is not part of this
 * repository. The id comes from the system property "advertising.id"; without it the lookup fails
 * as it does on a device without Google Play services.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static final String ID_PROPERTY = "advertising.id";

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        String id = System.getProperty(ID_PROPERTY);
        if (id == null) {
            throw new IOException("Google Play services is not available");
        }
        // Limit ad tracking is always false here, unlike the device's setting.
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
