/*
 * Packed Compose TextRange helpers (start in the high 32 bits, end in the low 32) as the copied
 * text-input code calls them. Other users (LayoutMeasurePolicy: clamp) add their members here.
 */
package unnamed;

public final class RangeMath {
    public static int start(long packedRange) {
        return (int) (packedRange >> 32);
    }

    public static int end(long packedRange) {
        return (int) (packedRange & 0xffffffffL);
    }
}
