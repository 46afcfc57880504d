/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd (Google Mobile Ads
 * next-gen SDK, not served). load() always fails (onAdFailedToLoad), so no app-open ad exists.
 */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class AppOpenAd implements Ad {
    private AppOpenAdEventCallback adEventCallback;

    public static void load(AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        callback.onAdFailedToLoad(LoadAdError.unavailable());
    }

    public AppOpenAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(AppOpenAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public abstract void show(Activity activity);
}
