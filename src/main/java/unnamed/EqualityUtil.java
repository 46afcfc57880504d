/*
 * Null-safe equality under the name some decompiled copies call (EqualityUtils.areEqual).
 */
package unnamed;

public final class EqualityUtil {
    private EqualityUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return EqualityUtils.areEqual(a, b);
    }
}
