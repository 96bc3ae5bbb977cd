/*
 * Stand-in for the Vungle SDK, an ad service that is not part of this repository: only the
 * members the ad adapters call. A load answers from its placement id (a usable id loads, a blank
 * one is not served); playing a loaded ad plays it to its end.
 */
package com.vungle.warren;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
