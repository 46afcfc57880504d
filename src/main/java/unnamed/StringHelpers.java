/*
 * String steps R8 outlined from Kotlin code: data-class hash/toString steps, string concatenation,
 * and kotlin.text's take / indexOf (the int after the start index is the $default mask: ignoreCase = false).
 */
package unnamed;

public final class StringHelpers {
    private StringHelpers() {
    }

    /** (acc + hash of s, 0 for null) * factor. */
    public static int hashString(int acc, int factor, String s) {
        return StringUtils3.hashString(acc, factor, s);
    }

    /** A builder holding prefix + value + label (the start of a data-class toString). */
    public static StringBuilder startBuilder(long value, String prefix, String label) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(label);
        return sb;
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The first n chars of s (all of s when shorter). */
    public static String take(int n, String s) {
        return kotlin.text.StringsKt.take(s, n);
    }

    public static int indexOf(String s, char c, int start, int defaultMask) {
        return kotlin.text.StringsKt.indexOf(s, c, start, false);
    }
}
