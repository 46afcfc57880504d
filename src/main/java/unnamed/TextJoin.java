/*
 * Three-part string joins: concat(a, b, c) and join(a, separator, b) give the parts in order
 * (String.valueOf each, so null prints "null" as Kotlin templates do); join(builder, a, b, c)
 * appends them to the builder and returns its text.
 */
package unnamed;

public final class TextJoin {
    private TextJoin() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(Object a, String separator, Object b) {
        return String.valueOf(a) + separator + b;
    }

    public static String join(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
