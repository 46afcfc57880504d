/*
 * toString step of a data class as R8 outlined it: appends label1, int1, label2, int2.
 */
package unnamed;

public final class ToStringUtils {
    private ToStringUtils() {
    }

    public static void appendIntPair(StringBuilder sb, String label1, int value1, String label2, int value2) {
        BuilderAppends.appendTwoInts(sb, label1, value1, label2, value2);
    }
}
