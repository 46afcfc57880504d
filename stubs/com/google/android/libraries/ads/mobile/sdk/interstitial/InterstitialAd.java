/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd (Google
 * Mobile Ads next-gen SDK, not served from Maven Central). load() always fails, so no
 * interstitial is ever shown.
 */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class InterstitialAd implements Ad {
    private InterstitialAdEventCallback adEventCallback;

    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        callback.onAdFailedToLoad(LoadAdError.unavailable());
    }

    public InterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public abstract void show(Activity activity);
}
