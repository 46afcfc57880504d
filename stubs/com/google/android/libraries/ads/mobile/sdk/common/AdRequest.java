/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.AdRequest (Google Mobile Ads
 * next-gen SDK, not served from Maven Central): an ad request for one ad unit. No ad is ever
 * loaded with it here.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdRequest extends BaseRequest {
    public AdRequest(String adUnitId) {
        super(adUnitId);
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId);
        }
    }
}
