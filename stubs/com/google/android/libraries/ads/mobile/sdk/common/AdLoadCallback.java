/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback (Google Mobile
 * Ads next-gen SDK, not served). With the stand-in SDK every load ends in onAdFailedToLoad.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
