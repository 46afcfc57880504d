/*
 * Null-safe equality (Kotlin Intrinsics.areEqual) under the name the decompiled data classes and
 * helpers call it by.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
