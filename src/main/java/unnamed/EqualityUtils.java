/*
 * Null-safe equality as Kotlin's Intrinsics.areEqual (data-class equals of nullable fields, R8-outlined).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
