/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.LoadAdError (Google Mobile Ads
 * next-gen SDK, not served): the error every load of the stand-in SDK reports.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError {
    public enum ErrorCode {
        INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL, APP_ID_MISSING, REQUEST_ID_MISMATCH,
        INVALID_AD_STRING, MEDIATION_NO_FILL, TIMEOUT, CANCELLED, NOT_FOUND
    }

    private final ErrorCode code;
    private final String message;

    public LoadAdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error of every load: the ads SDK is not available in this build. */
    public static LoadAdError unavailable() {
        return new LoadAdError(ErrorCode.INTERNAL_ERROR, "ads SDK not available");
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
