/*
 * Callback reducing two ints, given a ColorScheme2, to one int.
 */
package unnamed;

public interface IntPairReducer {
    int combine(int i, int i2, ColorScheme2 listFormatter);
}
