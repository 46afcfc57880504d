/*
 * Checkable image view that tints its image from a ColorStateList. setChecked and toggle update
 * checked and call refreshDrawableState. onCreateDrawableState then adds state_checked, and
 * drawableStateChanged picks the tintList color for the new drawable state and applies it as a
 * color filter.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.StyleableAttrs;

/**
 * This <code>blTintImageView</code> is an {@link AppCompatImageView} which provides check functionality
 * and tints its image by the drawable state.
 */
public class blTintImageView extends AppCompatImageView implements Checkable {
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    /**
     * Read from the TINT_IMAGE_VIEW attributes. It stays null with the one-argument constructor or
     * when the attribute is absent, and then no color filter is applied.
     */
    public ColorStateList tintList;
    public boolean checked;

    public blTintImageView(Context context) {
        super(context);
    }

    public blTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TINT_IMAGE_VIEW, 0, 0);
        tintList = a.getColorStateList(0);
        a.recycle();
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        final boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        // The checked flag is only written when the superclass did not already populate the event.
        if (!populated) {
            event.setChecked(checked);
        }
        return populated;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (null != tintList) {
            // A state with no matching entry in tintList yields 0 as the filter color.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0));
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
