/*
 * Stand-in for the Google Mobile Ads next-gen SDK's InterstitialAdEventCallback (not served):
 * events of a shown interstitial.
 */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface InterstitialAdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    }

    default void onAdClicked() {
    }

    default void onAdImpression() {
    }
}
