/*
 * Long arithmetic of the chart cursors: midpoint(end, start, 2, start) is the middle of a span,
 * (end - start) / divisor + base (MathUtils.interpolate).
 */
package unnamed;

public final class Arith {
    private Arith() {
    }

    public static long midpoint(long end, long start, long divisor, long base) {
        return MathUtils.interpolate(end, start, divisor, base);
    }
}
