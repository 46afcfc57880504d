/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback (Google
 * Mobile Ads next-gen SDK, not served): events of a shown banner ad. No banner loads in this build,
 * so none of these is ever called.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface BannerAdEventCallback {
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
