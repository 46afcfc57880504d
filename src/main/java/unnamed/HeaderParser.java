/*
 * OkHttp's internal Util helpers under the name the copied OkHttp code uses (SocketPlatform's URL
 * percent-decoding, HttpClientConfig2's defaults): hexDigit, immutableListOf, toImmutableList.
 */
package unnamed;

import java.util.List;

public final class HeaderParser {
    private HeaderParser() {
    }

    /** The value of a hex digit character (0-9, a-f, A-F), or -1 for any other character. */
    public static int hexDigit(char c) {
        return okhttp3.internal.Util.parseHexDigit(c);
    }

    /** An unmodifiable list of the given elements. */
    public static List immutableListOf(Object... elements) {
        return okhttp3.internal.Util.immutableListOf(elements);
    }

    /** An unmodifiable copy of the list. */
    public static List toImmutableList(List list) {
        return okhttp3.internal.Util.toImmutableList(list);
    }
}
