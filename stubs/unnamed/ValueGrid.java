/*
 * Stand-in for the 3x3 value grid (a matrix's nine values) TaggedHolder2 kind 13 prints.
 */
package unnamed;

public final class ValueGrid {
    public final float[] values = new float[9];
}
