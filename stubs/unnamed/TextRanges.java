/*
 * Stand-in for the class-init read of Compose's TextRange.Companion (TextRange.Zero) left in the copied
 * selection code: the empty range's start (0).
 */
package unnamed;

public final class TextRanges {
    public static final int zero = 0;

    private TextRanges() {
    }
}
