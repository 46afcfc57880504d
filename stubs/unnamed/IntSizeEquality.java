/*
 * Stands in for Compose's IntSize equality (IntSize.equals-impl0) in DispatchLambda2 kind 20: the
 * copy compares ComposeViewContext's testWindowSize (inlined as 0) with IntSize.Zero, and measures
 * the window when they are equal.
 */
package unnamed;

public final class IntSizeEquality {
    private IntSizeEquality() {
    }

    public static boolean isEnabled(long size, long other) {
        return size == other;
    }
}
