/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView (Google Mobile
 * Ads next-gen SDK, not served): the frame that holds a native ad's views. No native ad loads in
 * this build, so it stays empty.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

import dramerex.dp1;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private View starRatingView;

    /** The SDK's view delegate (its private field; the copied teardown in NativeAdHolder clears it). */
    public final dp1 delegate = new dp1();

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    /** Binds a loaded native ad (and its media view, or null) to this view. */
    public void registerNativeAd(Ad nativeAd, MediaView mediaView) {
        throw new IllegalStateException("no native ad loads in this build");
    }
}
