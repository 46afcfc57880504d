/*
 * Base for integer preferences edited in a dialog: subclasses overwrite min, max, buttonsVisible
 * and formatter after the super constructor, and the dialog reads those fields. The current value
 * lives in value; setValue persists it and notifies listeners. Instance state carries it only when
 * the preference is not persistent. The default comes from the XML attribute if given, otherwise
 * from the constructor argument.
 */
package com.lorsaza.gphone.uninstaller.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;

public abstract class ProgressPref extends DialogPreference {
    public int min;
    public int max;
    public boolean buttonsVisible;

    public ValueFormatter formatter;

    /**
     * Fallback default when the XML declares none; also registered through setDefaultValue in
     * init.
     */
    public final int defaultValue;
    public int value;

    public ProgressPref(Context context, AttributeSet attrs, int defaultValue) {
        super(context, attrs);
        this.defaultValue = defaultValue;

        init();
    }

    public ProgressPref(Context context, AttributeSet attrs, int defStyleAttr, int defaultValue) {
        super(context, attrs, defStyleAttr);
        this.defaultValue = defaultValue;

        init();
    }

    /**
     * Nothing is stored or notified when the value is unchanged, unless force is true, as in
     * onSetInitialValue, so the first load always runs persistInt and notifyChanged.
     */
    public final void setValue(int newValue, boolean force) {
        if ((value != newValue) || force) {
            value = newValue;
            persistInt(value);
            notifyChanged();
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState matches; any other state, including the plain super state
        // returned when persistent, goes straight to the superclass.
        if (!state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        ProgressPref.SavedState myState = (ProgressPref.SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value, false);
    }

    @Override
    public final void onSetInitialValue(Object newDefaultValue) {
        // A null default falls back to the constructor default; a persisted int, when present,
        // wins over either.
        int value = newDefaultValue == null ? defaultValue : (Integer) newDefaultValue;
        setValue(getPersistedInt(value), true);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final AbsSavedState superState = (AbsSavedState) super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        } else {
            final SavedState myState = new SavedState(superState);
            myState.value = value;
            return myState;
        }
    }

    /**
     * Called from both constructors before subclass bodies run, so the min and max set here are
     * replaced by subclass values, and value stays 100 only until onSetInitialValue.
     */
    public final void init() {
        setDialogLayoutResource(R.layout.progress_pref);

        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));

        // safe defaults, change em at subclass
        min = 10;
        max = 100;
        value = 100;
        setDefaultValue(defaultValue);
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        // getInt returns the constructor default when the attribute has no value.
        return a.getInt(index, defaultValue);
    }

    /**
     * Carries the unpersisted value across recreation; the Parcel constructor must read fields in
     * the same order writeToParcel writes them.
     */
    public static final class SavedState extends Preference.BaseSavedState {
        public int value;

        public static final Creator<SavedState> CREATOR = new Creator<>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel in) {
            super(in);
            value = in.readInt();
        }

        public SavedState(AbsSavedState superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(value);
        }
    }

    /**
     * Turns an integer value into the text shown under the seek bar.
     */
    public interface ValueFormatter {
        String format(int value);
    }
}
