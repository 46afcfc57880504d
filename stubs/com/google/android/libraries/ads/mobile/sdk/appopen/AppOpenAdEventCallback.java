/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback (Google
 * Mobile Ads next-gen SDK, not served): events of a shown app-open ad.
 */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface AppOpenAdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    }
}
