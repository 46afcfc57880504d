/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest (Google Mobile Ads
 * next-gen SDK, not served): a native ad request. No native ad loads in this build.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public class NativeAdRequest {
}
