/*
 * Stand-in for okhttp's Request.Builder as unnamed.HttpRequest's copy of Request.newBuilder fills
 * it: url, method, body, the header list (an okhttp Headers.Builder stand-in) and the tag map.
 */
package unnamed;

import java.util.Map;

import okhttp3.HttpUrl;

public final class HttpRequestBuilder {
    public HttpUrl url;
    public String method;
    public TaggedHolder body;
    public HeaderListBuilder headers;
    public Map tags;

    public HttpRequestBuilder(boolean unused) {
        this.method = "GET";
        this.headers = new HeaderListBuilder();
    }
}
