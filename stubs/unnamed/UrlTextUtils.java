/*
 * Stand-in for okhttp's internal string scanning helpers (okhttp3.internal.Util) as
 * unnamed.HttpUrlBuilder's copy of HttpUrl.Builder.parse calls them, backed by the real functions.
 */
package unnamed;

import okhttp3.internal.Util;

public final class UrlTextUtils {

    private UrlTextUtils() {
    }

    public static int skipLeadingWhitespace(int pos, int limit, String input) {
        return Util.indexOfFirstNonAsciiWhitespace(input, pos, limit);
    }

    public static int skipTrailingWhitespace(int pos, int limit, String input) {
        return Util.indexOfLastNonAsciiWhitespace(input, pos, limit);
    }

    public static int indexOfAny(int pos, int limit, String input, String delimiters) {
        return Util.delimiterOffset(input, delimiters, pos, limit);
    }

    public static int indexOfChar(String input, char delimiter, int pos, int limit) {
        return Util.delimiterOffset(input, delimiter, pos, limit);
    }
}
