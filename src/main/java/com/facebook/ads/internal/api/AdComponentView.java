/*
 * A FrameLayout that hands its attach, detach, measure, visibility, window-focus and layout-param
 * callbacks to an attached AdComponentViewApi delegate instead of running the FrameLayout
 * behaviour. Until a delegate is attached, or whenever fallback mode skips the attach, every
 * override just calls super. The anonymous mAdComponentViewParentApi gives the delegate a way back
 * to the FrameLayout implementations through AdComponentView.super. Without it, a delegate calling
 * back would re-enter these overrides and loop. attachAdComponentViewApi may succeed at most once
 * per instance.
 */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public abstract class AdComponentView extends FrameLayout {

    /**
     * Null until attachAdComponentViewApi stores a delegate. Once set, it switches all overrides
     * to delegation and makes any further attach throw.
     */
    public AdComponentViewApi mAdComponentViewApi;

    /**
     * Each method goes straight to the FrameLayout version, skipping this class's overrides.
     * addView and setMeasuredDimension are not overridden here; setMeasuredDimension is protected
     * final in View, so this is how the delegate can reach it.
     */
    public final AdComponentViewParentApi mAdComponentViewParentApi = new AdComponentViewParentApi() {

        @Override
        public void addView(View view, int index, ViewGroup.LayoutParams params) {
            AdComponentView.super.addView(view, index, params);
        }

        @Override
        public void onAttachedToWindow() {
            AdComponentView.super.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            AdComponentView.super.onDetachedFromWindow();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            AdComponentView.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public void onVisibilityChanged(View changedView, int visibility) {
            AdComponentView.super.onVisibilityChanged(changedView, visibility);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            AdComponentView.super.onWindowFocusChanged(hasWindowFocus);
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            AdComponentView.super.setLayoutParams(params);
        }

        @Override
        public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
            AdComponentView.super.setMeasuredDimension(measuredWidth, measuredHeight);
        }
    };

    public AdComponentView(Context context) {
        super(context);
    }

    public AdComponentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdComponentView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public AdComponentView(Context context, AttributeSet attributeSet, int n, int n2) {
        super(context, attributeSet, n, n2);
    }

    /**
     * Returns without attaching in fallback mode, leaving the view a plain FrameLayout.
     */
    public void attachAdComponentViewApi(AdComponentViewApiProvider adComponentViewApiProvider) {
        if (DynamicLoaderFactory.isFallbackMode()) return;
        if (this.mAdComponentViewApi != null)
            throw new IllegalStateException("AdComponentViewApi can't be attached more then once.");
        // The delegate is notified before the field is set, so any override it triggers during
        // onAttachedToView still runs the FrameLayout behaviour.
        adComponentViewApiProvider.getAdComponentViewApi().onAttachedToView(this, this.mAdComponentViewParentApi);
        this.mAdComponentViewApi = adComponentViewApiProvider.getAdComponentViewApi();
    }

    /**
     * This and the overrides below share one pattern. With a delegate, only the delegate runs, and
     * it decides whether the base behaviour runs by calling mAdComponentViewParentApi.
     */
    @Override
    public void onAttachedToWindow() {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    /**
     * When delegating, the delegate must record a size, for example through the parent API's
     * setMeasuredDimension. Android throws IllegalStateException if onMeasure ends without one.
     */
    @Override
    public void onMeasure(int n, int n2) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onMeasure(n, n2);
        } else {
            super.onMeasure(n, n2);
        }
    }

    @Override
    public void onVisibilityChanged(View view, int n) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onVisibilityChanged(view, n);
        } else {
            super.onVisibilityChanged(view, n);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean bl) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onWindowFocusChanged(bl);
        } else {
            super.onWindowFocusChanged(bl);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.setLayoutParams(layoutParams);
        } else {
            super.setLayoutParams(layoutParams);
        }
    }
}
