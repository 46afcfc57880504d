/*
 * Stand-in for Compose's TextRange (a value class: start in the high 32 bits, end in the low 32 bits) as the
 * EditProcessor copy uses it, boxed and as its static helpers.
 */
package unnamed;

public final class TextSpan {
    public final long packedValue;

    public TextSpan(long packedValue) {
        this.packedValue = packedValue;
    }

    public static int getStart(long packed) {
        return (int) (packed >> 32);
    }

    public static int getEnd(long packed) {
        return (int) packed;
    }

    public static int getMin(long packed) {
        return Math.min(getStart(packed), getEnd(packed));
    }

    public static int getMax(long packed) {
        return Math.max(getStart(packed), getEnd(packed));
    }

    public static boolean isReversed(long packed) {
        return getStart(packed) > getEnd(packed);
    }

    public static String describe(long packed) {
        return "TextRange(" + getStart(packed) + ", " + getEnd(packed) + ')';
    }

    @Override
    public String toString() {
        return describe(packedValue);
    }
}
