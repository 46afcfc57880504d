/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.Ad (Google Mobile Ads next-gen
 * SDK, not served): a loaded ad.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public interface Ad {
    void destroy();
}
