/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader (Google Mobile Ads
 * next-gen SDK, not served): loads native ads. Every load fails at once (the SDK is not in this
 * build), so the no-ad paths run.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    /** Loads up to count native ads for the request; here the callback is told the load failed. */
    public static void load(NativeAdRequest request, int count, NativeAdLoaderCallback callback) {
        callback.onAdFailedToLoad(LoadAdError.unavailable());
    }
}
