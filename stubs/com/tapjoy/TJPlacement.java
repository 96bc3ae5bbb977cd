/*
 * Stand-in for the Tapjoy SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A content request answers from its placement name (a usable name
 * gets content, a blank one fails); showing ready content plays the video to its end.
 */
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        contentReady = name != null && !name.trim().isEmpty();
        if (contentReady) {
            // The real placement reports request success before content is ready.
            listener.onContentReady(this);
        } else {
            listener.onRequestFailure(this, new TJError(TJError.NO_CONTENT, "No content available"));
        }
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        listener.onVideoComplete(this);
        listener.onContentDismiss(this);
    }
}
