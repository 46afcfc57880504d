/*
 * Stand-in for the Google Mobile Ads next-gen SDK's RewardedAdEventCallback (not served): events
 * of a shown rewarded ad.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface RewardedAdEventCallback {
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
