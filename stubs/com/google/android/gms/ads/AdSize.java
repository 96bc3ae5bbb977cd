/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its ad unit id (a usable
 * id loads, a blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
