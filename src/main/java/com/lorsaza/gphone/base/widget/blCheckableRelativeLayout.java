/*
 * A RelativeLayout with a Checkable state. The checked flag adds state_checked to the drawable
 * state, is copied into accessibility events the superclass did not populate, and is saved and
 * restored through SavedState. All changes pass through setChecked.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class blCheckableRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * While checked, this set is merged into the drawable state, so drawables can select on
     * state_checked.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public boolean checked = false;

    public blCheckableRelativeLayout(final Context context) {
        super(context, null);
    }

    public blCheckableRelativeLayout(final Context context, @Nullable final AttributeSet attrs) {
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
        // Setting the current value again does nothing, which avoids refreshing the drawable
        // state.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        final boolean ret = super.dispatchPopulateAccessibilityEvent(event);
        // Runs only when the superclass returned false, so the event then carries the checked
        // flag.
        if (!ret) {
            event.setChecked(this.checked);
        }
        return ret;
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        // Requests one more slot than the caller asked for, leaving room for state_checked when it
        // is merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The flag rides along with the superclass state in one SavedState.
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.checked = this.checked;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        // Any other state type is passed to the superclass unchanged. A SavedState restores the
        // superclass part before the flag, and going through setChecked keeps the drawable state
        // in step.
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
         * CheckableRelativeLayoutStateCreator rebuilds instances from a Parcel. The flag is
         * written as int 1 or 0 after the superclass state, and reading must use that order.
         */
        public static final Creator<SavedState> CREATOR = new CheckableRelativeLayoutStateCreator();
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
