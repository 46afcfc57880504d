/*
 * okhttp's internal string/socket helpers under the name the copied URL, header and cache-control
 * code uses (UrlBuilder, HeaderList, AppUtils' CacheControl parse, FlagResolver's handshake,
 * ScheduledTask's connection pool); each is okhttp3.internal.Util's public function.
 */
package unnamed;

import java.net.Socket;
import java.util.List;

public final class ByteTable {
    public static final byte[] EMPTY_BYTES = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;

    private ByteTable() {
    }

    /** The first position in [pos, limit) that is not ASCII white space. */
    public static int skipSpaces(int pos, int limit, String input) {
        return okhttp3.internal.Util.indexOfFirstNonAsciiWhitespace(input, pos, limit);
    }

    /** One past the last position in [pos, limit) that is not ASCII white space. */
    public static int skipTrailingSpaces(int pos, int limit, String input) {
        return okhttp3.internal.Util.indexOfLastNonAsciiWhitespace(input, pos, limit);
    }

    /** The first position in [start, end) holding one of the delimiters, else end. */
    public static int indexOfAny(int start, int end, String input, String delimiters) {
        return okhttp3.internal.Util.delimiterOffset(input, delimiters, start, end);
    }

    /** The first position in [start, end) holding the character, else end. */
    public static int indexOfChar(String input, char c, int start, int end) {
        return okhttp3.internal.Util.delimiterOffset(input, c, start, end);
    }

    /** A cache-control seconds value: clamped to int, negative as 0, unparsable as the default. */
    public static int parseSeconds(int defaultValue, String value) {
        return okhttp3.internal.Util.toNonNegativeInt(value, defaultValue);
    }

    /** Whether the header's value is hidden when headers are printed (Authorization, Cookie...). */
    public static boolean isRedacted(String name) {
        return okhttp3.internal.Util.isSensitiveHeader(name);
    }

    /** An unmodifiable list of the elements. */
    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return okhttp3.internal.Util.immutableListOf(elements);
    }

    public static void closeQuietly(Socket socket) {
        okhttp3.internal.Util.closeQuietly(socket);
    }
}
