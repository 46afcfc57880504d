/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.BaseRequest (Google Mobile Ads
 * next-gen SDK, not served): the ad unit of a request.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public class BaseRequest {
    private final String adUnitId;

    public BaseRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
