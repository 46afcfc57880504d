/*
 * Stands in for Compose's IntRect as the copied semantics code uses it: integer pixel bounds (left, top,
 * right, bottom), e.g. the adjusted bounds of ResultPair (Compose's SemanticsNodeWithAdjustedBounds) and the padding
 * SwitchTask turns back into a FloatRect. Java reads the edges as fields (IntRect's are Kotlin properties).
 */
package unnamed;

public final class IntRectBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public IntRectBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
