/*
 * Stand-in for GMS's parcel helper (internal.measurement zzbw) that TaggedRunnable kind 21 writes its
 * binder call with: a nullable Parcelable is written as a 0/1 flag and its contents.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }

    /** A nullable Parcelable as a 0/1 flag and its contents (GMS zzc.zzd; ComponentHolder2's location requests). */
    public static void writeTyped(Parcel parcel, Parcelable value) {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) value.writeToParcel(parcel, 0);
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
