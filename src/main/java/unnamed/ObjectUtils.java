package unnamed;

import java.util.Optional;

public abstract class ObjectUtils {
    public static final long[] EMPTY_LONGS = new long[0];
    // ART profile versions of androidx.profileinstaller (ProfileVersion is package-private there), picked by SDK level
    // in FontFileLoader's DeviceProfileWriter copy: 1 = V015_S, 2 = V010_P, 3 = V009_O_MR1, 4 = V005_O, 5 = V001_N.
    public static final byte[] EMPTY_BYTES_1 = {'0', '1', '5', '\0'};
    public static final byte[] EMPTY_BYTES_2 = {'0', '1', '0', '\0'};
    public static final byte[] EMPTY_BYTES_3 = {'0', '0', '9', '\0'};
    public static final byte[] EMPTY_BYTES_4 = {'0', '0', '5', '\0'};
    public static final byte[] EMPTY_BYTES_5 = {'0', '0', '1', '\0'};

    public static final Object getOrDefault(Optional optional, Object value) {
        if(optional.isPresent()) return optional.get();
        return value;
    }

    public static final androidx.work.impl.model.WorkGenerationalId convert(androidx.work.impl.model.SystemIdInfo record) {
        return new androidx.work.impl.model.WorkGenerationalId(record.workSpecId, record.getGeneration());
    }

    /** Kotlin's Intrinsics.areEqual: null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static AppBase createDefault() {
        return (AppBase) PlaceUtils.getInstance();
    }
}
