/*
 * Pairs a float array with an int array, storing both references as passed.
 */
package unnamed;

public final class FloatIntPair {
    public final float[] floats;
    public final int[] ints;

    public FloatIntPair(float[] fArr, int[] iArr) {
        this.floats = fArr;
        this.ints = iArr;
    }
}
