/*
 * Stand-in for okhttp's HttpUrl percent-encoding helpers (canonicalize, percentDecode,
 * toQueryNamesAndValues) as unnamed.HttpUrlBuilder's copy of HttpUrl.Builder calls them, backed by
 * the real okhttp 4 functions. The int argument is the R8 default-argument mask of the copied call:
 * canonicalize: bit 1 pos, 2 limit (defaults 0 / length), 8 alreadyEncoded, 16 strict, 32 plusIsSpace,
 * 64 unicodeAllowed (a set bit = the default, false; a clear bit = the value the caller passed, true);
 * percentDecode: bit 1 pos, 2 limit, 4 plusIsSpace (same rule).
 */
package unnamed;

import java.util.List;

import okhttp3.HttpUrl;

public final class UrlCodec {

    private UrlCodec() {
    }

    public static String canonicalize(int pos, int limit, int mask, String input, String encodeSet) {
        int start = (mask & 1) != 0 ? 0 : pos;
        int end = (mask & 2) != 0 ? input.length() : limit;
        return HttpUrl.Companion.canonicalize$okhttp(input, start, end, encodeSet,
                (mask & 8) == 0, (mask & 16) == 0, (mask & 32) == 0, (mask & 64) == 0, null);
    }

    public static String percentDecode(String input, int pos, int limit, int mask) {
        int start = (mask & 1) != 0 ? 0 : pos;
        int end = (mask & 2) != 0 ? input.length() : limit;
        return HttpUrl.Companion.percentDecode$okhttp(input, start, end, (mask & 4) == 0);
    }

    public static List<String> parseQuery(String encodedQuery) {
        return HttpUrl.Companion.toQueryNamesAndValues$okhttp(encodedQuery);
    }
}
