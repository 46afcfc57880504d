/*
 * Outlined throws of copied library code: a bad argument (text-direction range check, unknown
 * Glance alignment or content scale, a value type a SavedStateHandle cannot hold), an illegal
 * lifecycle state (enableSavedStateHandles called too late) and a close() of an unknown resource.
 */
package unnamed;

public final class KeyFactoryFn {
    private KeyFactoryFn() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** prefix followed by the value's text, e.g. "unknown vertical alignment " + the alignment. */
    public static void fail(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void failWithState(String a, Object b, String c, Object d, String e) {
        throw new IllegalStateException(a + b + c + d + e);
    }

    public static void throwInvalidType(String prefix, Class<?> type, String suffix) {
        throw new IllegalArgumentException(prefix + type + suffix);
    }

    public static void unsupported() {
        throw new IllegalArgumentException();
    }
}
