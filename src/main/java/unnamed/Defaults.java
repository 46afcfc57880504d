/*
 * Holder of the constant DEFAULT_KEY, set to 0 (its R8-merged base BaseDefaults held no members).
 */
package unnamed;

public final class Defaults {
    public static final int DEFAULT_KEY;
    /** Read only for this class's initialisation (BackgroundTaskCoroutine kind 12); no flag set. */
    public static final int FLAGS = 0;
    /** The "no value" int JsonTypeWriter's callerless three-argument constructor starts from. */
    public static final int NONE_INT = 0;

    static {
        DEFAULT_KEY = 0;
    }

    public Defaults() {
        super();
    }

    /** The first argument unless it is null (Guava's MoreObjects.firstNonNull). */
    public static Object orElse(Object first, Object second) {
        return com.google.common.base.MoreObjects.firstNonNull(first, second);
    }
}
