/*
 * A FrameLayout that implements Checkable. One checked flag feeds state_checked into the drawable
 * state, fills accessibility events when the superclass leaves them unhandled, and is kept across
 * state saves through SavedState. setChecked is the only place the flag changes.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class blCheckableFrameLayout extends FrameLayout implements Checkable {
    /**
     * Merged into the drawable state while checked, so selectors on this view or its background
     * react to state_checked.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public boolean checked = false;

    public blCheckableFrameLayout(final Context context) {
        super(context, null);
    }

    public blCheckableFrameLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void toggle() {
        this.setChecked(!this.checked);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        // Equal values return early, so the drawable state is refreshed only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        final boolean ret = super.dispatchPopulateAccessibilityEvent(event);
        // The checked flag is set on the event only when the superclass returned false.
        if (!ret) {
            event.setChecked(this.checked);
        }
        return ret;
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Wraps the superclass state so that both it and the flag come back on restore.
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.checked = this.checked;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        // A state of another type goes straight to the superclass. For a SavedState the superclass
        // part is restored first, then the flag through setChecked, so the drawable state updates
        // too.
        if (parcelable instanceof SavedState) {
            final SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.setChecked(savedState.checked);
            this.requestLayout();
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }

    public static class SavedState extends BaseSavedState {
        /**
         * Parcels are rebuilt by CheckableFrameLayoutStateCreator. writeToParcel appends the flag
         * as int 1 or 0 after the superclass state, so reading must follow the same order.
         */
        public static final Creator<SavedState> CREATOR = new CheckableFrameLayoutStateCreator();
        public boolean checked;

        public SavedState(final Parcel parcel) {
            super(parcel);
        }

        public SavedState(final Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int flags_) {
            super.writeToParcel(parcel, flags_);
            parcel.writeInt(this.checked ? 1 : 0);
        }
    }
}
