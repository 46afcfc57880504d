/*
 * The unit type and value of a packed Compose TextUnit under the names AutoEmailHelper's span
 * helpers call (the same packing as TextUnits).
 */
package unnamed;

public final class PackedUnits {
    public static long unitType(long packed) {
        return TextUnits.getType(packed);
    }

    public static float unitValue(long packed) {
        return TextUnits.getValue(packed);
    }
}
