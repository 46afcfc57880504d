/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem (Google Mobile Ads
 * next-gen SDK, not served): the reward of a watched rewarded ad.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
