/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd (Google Mobile Ads
 * next-gen SDK, not served). load() always fails, so no reward (and no ad-free period) is earned.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class RewardedAd implements Ad {
    private RewardedAdEventCallback adEventCallback;
    private boolean immersiveMode;

    public static void load(AdRequest request, AdLoadCallback<RewardedAd> callback) {
        callback.onAdFailedToLoad(LoadAdError.unavailable());
    }

    public RewardedAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(RewardedAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public boolean getImmersiveMode() {
        return immersiveMode;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
