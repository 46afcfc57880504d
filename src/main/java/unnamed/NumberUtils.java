/*
 * Number helpers the decompiled code calls by this name: packTextUnit = a Compose TextUnit packed
 * from its value and unit type (TextUnits.pack); midpoint = MathUtils.interpolate ((end - start) /
 * divisor + base); join = the three parts concatenated; combineLong = a data-class hash step
 * (HashUtils.hashLong). Other users add their members here.
 */
package unnamed;

public final class NumberUtils {
    public static long packTextUnit(float value, long unitType) {
        return TextUnits.pack(value, unitType);
    }

    public static long midpoint(long end, long start, long divisor, long base) {
        return MathUtils.interpolate(end, start, divisor, base);
    }

    public static String join(Object a, Object b, Object c) {
        return MathUtils.concat(a, b, c);
    }

    public static int combineLong(int acc, long value, int factor) {
        return HashUtils.hashLong(acc, value, factor);
    }
}
