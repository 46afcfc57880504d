/*
 * Thrown failures of argument and state checks (R8-outlined throw helpers of the app and of the
 * library copies it carries). None returns normally: fail() with no message is an argument out of
 * the accepted range (a view type no holder exists for, an interval whose start lies after its
 * end); the message forms throw the exception the original check throws (argument checks:
 * IllegalArgumentException, state checks: IllegalStateException, wrapped reflection failures:
 * RuntimeException with the cause, exhaustive `when` fall-through: NoWhenBranchMatchedException).
 */
package unnamed;

import java.security.GeneralSecurityException;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {

    private Failures() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** A failed argument check (ViewModel class, icon type, min/max bounds). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * A failed Tink key/primitive check: GeneralSecurityException, thrown unchecked as the
     * outlined helper did (callers declare no throws).
     */
    public static void failSecurity(String message) {
        Failures.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    /** Argument check whose message ends with the offending value ("... but was " + value). */
    public static void failWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    /** As failWithValue; capacity is the builder size hint the caller computed for the message. */
    public static void failWithValue(int value, int capacity, String prefix) {
        StringBuilder sb = new StringBuilder(Math.max(capacity, 0));
        sb.append(prefix).append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** "count must be non-negative, but was " + count. */
    public static void illegalArgument(int value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A rejected id or argument (e.g. a GlanceId that is no app-widget id). */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A conflicting registration ("Cannot override Backend x with y"). */
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /** Reflection failures (constructor invocation, access) wrapped with their cause. */
    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /** Generated-implementation lookup failures (class missing, not accessible, not instantiable). */
    public static void throwWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /** The fall-through of an exhaustive `when` over a sealed type. */
    public static void throwUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
