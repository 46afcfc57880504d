/*
 * Null-safe equality (Kotlin Intrinsics.areEqual) under the name the decompiled data classes and
 * helpers call it by.
 */
package unnamed;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
