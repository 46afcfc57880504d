/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.nativead.MediaView (Google Mobile Ads
 * next-gen SDK, not served): the frame a native ad's main image or video goes in. No native ad
 * loads in this build, so it stays empty.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
