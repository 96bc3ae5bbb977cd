/*
 * Stand-in for the Tapjoy SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A content request answers from its placement name (a usable name
 * gets content, a blank one fails); showing ready content plays the video to its end.
 */
package com.tapjoy;

public interface TJPlacementListener {
    void onContentReady(TJPlacement placement);

    void onRequestFailure(TJPlacement placement, TJError error);

    void onContentShow(TJPlacement placement);

    void onVideoComplete(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);
}
