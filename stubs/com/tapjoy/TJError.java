/*
 * Stand-in for the Tapjoy SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A content request answers from its placement name (a usable name
 * gets content, a blank one fails); showing ready content plays the video to its end.
 */
package com.tapjoy;

public class TJError {
    public static final int NO_CONTENT = 204;

    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
