/*
 * Small value helpers of the pointer-event data classes: PointerId (a long value class) equality
 * and its toString form "PointerId(value=...)".
 */
package unnamed;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean equalsLong(long a, long b) {
        return a == b;
    }

    public static String toIdString(long id) {
        return "PointerId(value=" + id + ')';
    }
}
