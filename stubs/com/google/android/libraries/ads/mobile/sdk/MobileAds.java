/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.MobileAds (Google Mobile Ads next-gen
 * SDK, not served from Maven Central). initialize() reports at once that no ad adapter is ready,
 * so the app runs without ads.
 */
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig config,
            OnAdapterInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onAdapterInitializationComplete(new InitializationStatus());
        }
    }
}
