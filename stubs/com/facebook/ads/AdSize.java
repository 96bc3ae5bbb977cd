/*
 * Stand-in for the Audience Network SDK, an ad service that is not part of this repository: only
 * the members the ad adapters call. A load answers from its placement id (a usable id loads, a
 * blank one fails with no fill); showing a loaded ad runs its events.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
