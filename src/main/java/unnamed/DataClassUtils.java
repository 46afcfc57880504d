/*
 * Data-class toString / hashCode steps as R8 outlined them.
 */
package unnamed;

public final class DataClassUtils {
    private DataClassUtils() {
    }

    /** Appends value then the next field's label. */
    public static void appendField(StringBuilder sb, String label, Object value, String nextLabel) {
        sb.append(label);
        sb.append(value);
        sb.append(nextLabel);
    }

    /** (acc + value) * factor. */
    public static int hashInt(int value, int acc, int factor) {
        return HashUtils.combineInt(value, acc, factor);
    }
}
