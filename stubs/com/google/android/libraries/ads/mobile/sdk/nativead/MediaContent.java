/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.nativead.MediaContent (Google Mobile Ads
 * next-gen SDK, not served): the media of a native ad.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public interface MediaContent {
    boolean getHasVideoContent();
}
