/*
 * The tail of a data class's toString: appends the last label, its value and the closing text.
 */
package unnamed;

public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static String appendAndBuild(StringBuilder sb, String label, String value, String end) {
        sb.append(label);
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
