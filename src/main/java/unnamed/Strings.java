/*
 * String helpers of the copied library code: concat joins the parts in order (an outlined a + b + c + d).
 */
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** Runs of whitespace become one space (TextFormatUtils.collapseWhitespace). */
    public static String collapseWhitespace(String value) {
        return TextFormatUtils.collapseWhitespace(value);
    }

    /** At most maxLength characters, ellipsized (TextFormatUtils.ellipsize). */
    public static String ellipsize(int maxLength, String value) {
        return TextFormatUtils.ellipsize(maxLength, value);
    }

    /** prefix + value (an outlined "Unknown visibility " + visibility). */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
