/*
 * Holds an AbstractSafeParcelable together with a tag string and a long timestamp. All three are
 * final and set only by the constructor.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableRecord {
    public final AbstractSafeParcelable parcelable;
    public final String tag;
    public final long timestamp;

    public ParcelableRecord(AbstractSafeParcelable parcelable, String tag, long timestamp) {
        this.parcelable = parcelable;
        this.tag = tag;
        this.timestamp = timestamp;
    }
}
