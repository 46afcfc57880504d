/*
 * Null-safe equality as Kotlin's Intrinsics.areEqual (data-class equals of nullable fields, R8-outlined).
 */
package unnamed;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
