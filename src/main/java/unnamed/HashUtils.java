/*
 * Steps of data-class hash codes as R8 outlined them (the same form as BitUtils.hashBoolean):
 * (acc + hash of the value) * factor.
 */
package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(Object value, int acc, int factor) {
        return (acc + (value != null ? value.hashCode() : 0)) * factor;
    }

    public static int combineInt(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    public static int hashLong(int acc, long value, int factor) {
        return (acc + Long.hashCode(value)) * factor;
    }

    /** The two-argument form (ApiError): factor 31. */
    public static int combine(int acc, Object value) {
        return (acc + (value != null ? value.hashCode() : 0)) * 31;
    }
}
