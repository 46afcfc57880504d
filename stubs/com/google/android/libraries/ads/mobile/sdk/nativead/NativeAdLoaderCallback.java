/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback (Google
 * Mobile Ads next-gen SDK, not served): told the outcome of a native ad load.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface NativeAdLoaderCallback {
    void onAdFailedToLoad(LoadAdError error);
}
