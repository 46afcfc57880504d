/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.common.Image (Google Mobile Ads next-gen
 * SDK, not served): one image asset of a native ad. No native ad loads in this build.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class Image {
    public abstract Drawable getDrawable();

    public abstract Uri getUri();
}
