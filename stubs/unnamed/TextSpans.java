/*
 * TextRange(start, end) packing under the name TaggedHolder2's EditProcessor copy calls (see TextSpan).
 */
package unnamed;

public final class TextSpans {
    private TextSpans() {
    }

    public static long pack(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + ']');
        }
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
