/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.banner.AdView (Google Mobile Ads
 * next-gen SDK, not served): the frame a banner ad is shown in. No banner loads in this build, so
 * it stays empty; destroy() releases nothing.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
