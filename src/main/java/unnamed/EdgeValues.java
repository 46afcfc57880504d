/*
 * Immutable holder of four floats, one per edge, assigned in constructor order: left, top, right,
 * bottom.
 */
package unnamed;

public final class EdgeValues {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public EdgeValues(float f, float f1, float f2, float f3) {
        this.left = f;
        this.top = f1;
        this.right = f2;
        this.bottom = f3;
    }
}
