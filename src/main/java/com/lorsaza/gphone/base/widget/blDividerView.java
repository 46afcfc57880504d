/*
 * Draws a thin divider line. The background is a color resource passed through
 * PackedSizeUtils.withAlpha with alpha 104. onMeasure fixes the thickness at the size
 * DisplayUtils2.dpToPxInt gives for 1.0F, unless the parent supplies an exact size. The
 * orientation field, read from the DIVIDER_VIEW styled attributes, picks which dimension is fixed.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PackedSizeUtils;
import unnamed.StyleableAttrs;
import unnamed.DisplayUtils2;

public final class blDividerView extends View {
    /**
     * 0 fixes the height at the divider thickness; any other value fixes the width instead. It
     * stays 0 when no attributes are given or the attribute is missing.
     */
    public int orientation;

    public blDividerView(Context ctx) {
        super(ctx);
        if (isInEditMode()) {
            DisplayUtils2.initDensity(this.getContext());
        }
        this.setBackgroundColor(PackedSizeUtils.withAlpha(getContext().getColor(2131099843), 104));
    }

    public blDividerView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        if (isInEditMode()) {
            DisplayUtils2.initDensity(this.getContext());
        }
        this.setBackgroundColor(PackedSizeUtils.withAlpha(getContext().getColor(2131099843), 104));
        if (null != attrs) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.DIVIDER_VIEW);
            orientation = a.getInt(0, 0);
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 == orientation) { // horizontal
            final int hMode =MeasureSpec.getMode(heightMeasureSpec);
            // Only an EXACTLY height from the parent is kept; AT_MOST and UNSPECIFIED are both
            // replaced by the fixed thickness.
            if (hMode != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtils2.dpToPxInt(1.0F), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else { // vertical
            final int wMode = MeasureSpec.getMode(widthMeasureSpec);
            if (wMode != MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtils2.dpToPxInt(1.0F), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
