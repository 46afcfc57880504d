/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement (Google Mobile
 * Ads next-gen SDK, not served): the corner a native ad's AdChoices icon sits in, in the SDK's order
 * (the legacy ADCHOICES_TOP_LEFT 0 .. ADCHOICES_BOTTOM_LEFT 3). No ad loads in this build; the value
 * is only carried.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public enum AdChoicesPlacement {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
