/*
 * Holds the given float and int arrays by reference, without copying them.
 */
package unnamed;

public final class GradientData {
  public final float[] floats;
  public final int[] ints;

  public GradientData(float[] fArr, int[] iArr) {
    this.floats = fArr;
    this.ints = iArr;
  }
}
