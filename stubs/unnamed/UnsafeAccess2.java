/*
 * Stand-in for protobuf-lite's UnsafeUtil (package-private) as the copied list-field schema calls it:
 * object field reads and writes at a field offset, through sun.misc.Unsafe.
 */
package unnamed;

public final class UnsafeAccess2 {
    private UnsafeAccess2() {
    }

    public static Object getObject(long offset, Object target) {
        return UnsafeAccess.UNSAFE.getObject(target, offset);
    }

    public static void putObject(long offset, Object target, Object value) {
        UnsafeAccess.UNSAFE.putObject(target, offset, value);
    }
}
