/*
 * Rebuilds blCheckableFrameLayout.SavedState from a Parcel. The parcel goes to the SavedState
 * constructor first, then one int is read, and only the value 1 marks the state checked. Reads
 * must mirror the write order.
 */
package com.lorsaza.gphone.base.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableFrameLayoutStateCreator implements Parcelable.Creator<blCheckableFrameLayout.SavedState> {
    @Override
    public final blCheckableFrameLayout.SavedState createFromParcel(Parcel in) {
        final blCheckableFrameLayout.SavedState ss = new blCheckableFrameLayout.SavedState(in);
        ss.checked = in.readInt() == 1;
        return ss;
    }

    @Override
    public final blCheckableFrameLayout.SavedState[] newArray(int size) {
        return new blCheckableFrameLayout.SavedState[size];
    }
}
