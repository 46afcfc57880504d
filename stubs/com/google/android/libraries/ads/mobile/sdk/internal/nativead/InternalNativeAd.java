/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd (the
 * Google Mobile Ads next-gen SDK's internal native ad, not served): only named by the copies of the
 * SDK's view teardown (NativeAdHolder, NativeAdHelper).
 */
package com.google.android.libraries.ads.mobile.sdk.internal.nativead;

public interface InternalNativeAd {
}
