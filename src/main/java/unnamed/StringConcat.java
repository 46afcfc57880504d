/*
 * R8 string-concatenation outlines: each method builds one message from its parts in the order the
 * text reads (the builder forms append into the presized builder the caller passes).
 */
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    /** builder + prefix + value (e.g. "Out of bounds index: 7"). */
    public static String build(StringBuilder builder, String prefix, int value) {
        return builder.append(prefix).append(value).toString();
    }

    /** prefix + value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** builder + a + b + c (e.g. name, "=", value). */
    public static String join(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** prefix + first + separator + second (e.g. "Index > length: 5, 4"). */
    public static String ofTwo(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
