/*
 * Stand-in for the IronSource SDK (demand-only instances), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its instance id (a usable
 * id loads, a blank one has no ads to show); showing a loaded ad runs its events.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
