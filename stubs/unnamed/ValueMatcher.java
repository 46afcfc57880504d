/*
 * Stand-in for Compose's TextRange.equals-impl as the copied text-field code calls it: two packed
 * ranges (start in the high, end in the low 32 bits) are equal when their packed values are.
 */
package unnamed;

public final class ValueMatcher {
    public static boolean matchesPrimary(long range, long other) {
        return range == other;
    }
}
