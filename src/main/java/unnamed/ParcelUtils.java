/*
 * Helpers for Parcels: one checks that a parcel has been read to the end, and the other reads an
 * optional Parcelable that follows an int presence marker.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {
    public static final int NO_FLAGS = 0;

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int a = parcel.dataAvail();
        if (a > 0) {
            // The message prefix is 45 characters, and the digits of the unread size are added to
            // it; for example, 12 unread bytes give capacity 47.
            int capacity = String.valueOf(a).length() + 45;
            String message = StringBuilders.appendAndBuild(new StringBuilder(capacity), "Parcel data not fully consumed, unread size: ", a);
            throw new BadParcelableException(message);
        }
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        // A zero marker means null was written, so the creator is never called.
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }
}
