/*
 * Stand-in for the Google Mobile Ads next-gen SDK's OnAdapterInitializationCompleteListener (not
 * served): told when SDK initialization is over.
 */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete(InitializationStatus status);
}
