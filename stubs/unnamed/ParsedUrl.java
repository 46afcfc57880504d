/*
 * Stand-in for okhttp's HttpUrl as unnamed.HttpUrlBuilder's copy of HttpUrl.Builder builds and reads
 * it (toImmutable, parse against a base): the decoded scheme/host/port/path fields and the encoded
 * parts, which come from the real okhttp3.HttpUrl parsed from the same text.
 */
package unnamed;

import java.util.List;

import okhttp3.HttpUrl;

public final class ParsedUrl {
    public final String scheme;
    public final String username;
    public final String password;
    public final String host;
    public final int port;
    public final List<String> pathSegments;
    public final List<String> queryNamesAndValues;
    public final String fragment;
    public final String url;
    private final HttpUrl parsed;

    public ParsedUrl(String scheme, String username, String password, String host, int port,
                     List<String> pathSegments, List<String> queryNamesAndValues, String fragment, String url) {
        this.scheme = scheme;
        this.username = username;
        this.password = password;
        this.host = host;
        this.port = port;
        this.pathSegments = pathSegments;
        this.queryNamesAndValues = queryNamesAndValues;
        this.fragment = fragment;
        this.url = url;
        this.parsed = HttpUrl.get(url);
    }

    public String encodedUsername() {
        return parsed.encodedUsername();
    }

    public String encodedPassword() {
        return parsed.encodedPassword();
    }

    public List<String> encodedPathSegments() {
        return parsed.encodedPathSegments();
    }

    public String encodedQuery() {
        return parsed.encodedQuery();
    }

    @Override
    public String toString() {
        return url;
    }
}
