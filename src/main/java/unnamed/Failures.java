/*
 * Thrown failures of argument checks (R8-outlined throw helpers). fail() with no message: an
 * argument out of the accepted range (a view type no holder exists for, an interval whose start
 * lies after its end). Add the other forms (fail(msg), illegalState, ...) here as callers need them.
 */
package unnamed;

public final class Failures {

    private Failures() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
