/*
 * R8 string-concatenation outline: appends the parts to the presized builder the caller passes
 * and returns the text (e.g. "Cannot override Backend " + old + " with " + new).
 */
package unnamed;

public final class TextConcat {
    private TextConcat() {
    }

    public static String join(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
