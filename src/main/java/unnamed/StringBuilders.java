/*
 * StringBuilder shortcuts under the name StringBuilders: concat(a, b) starts a builder with a then b
 * (PinStore appends more before toString).
 */
package unnamed;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /** Appends a and b to sb and returns the text (an outlined toString of a data class). */
    public static String finish(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    /** A builder holding prefix, n and suffix, for the caller to append more (DeviceUtils' root-check log lines). */
    public static StringBuilder of(int n, String prefix, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix);
    }

    /** Appends the text and the number and returns the built string (ParcelUtils' message). */
    public static String appendAndBuild(StringBuilder sb, String text, int n) {
        return sb.append(text).append(n).toString();
    }

    /** Appends the four parts in order (ProtoMessage2's message) and returns the builder. */
    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
