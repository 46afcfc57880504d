/*
 * Rebuilds blCheckableRelativeLayout.SavedState from a Parcel. The SavedState constructor is given
 * the parcel first, then one int sets checked, which is true only for 1. Reads must follow the
 * order in which the state was written.
 */
package com.lorsaza.gphone.base.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableRelativeLayoutStateCreator implements Parcelable.Creator<blCheckableRelativeLayout.SavedState> {
    @Override
    public final blCheckableRelativeLayout.SavedState createFromParcel(Parcel in) {
        final blCheckableRelativeLayout.SavedState ss = new blCheckableRelativeLayout.SavedState(in);
        ss.checked = in.readInt() == 1;
        return ss;
    }

    @Override
    public final blCheckableRelativeLayout.SavedState[] newArray(int size) {
        return new blCheckableRelativeLayout.SavedState[size];
    }
}
