/*
 * Holds a request's URL, method, header pairs, body and tag map, and can print them or copy them
 * into a LazyViewModel builder. toString prints the headers in iteration order. newBuilder gives
 * the builder its own tag map, so edits to the builder's tags leave this request's map unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;

public final class HttpRequest {
    public final HttpUrl url;
    public final String method;
    public final StringPairs headers;
    public final TaggedHolder body;
    public final Map tags;
    /**
     * The constructor does not set this field, so it starts as null.
     */
    public CacheControl cacheControl;

    public HttpRequest(HttpUrl url, String method, StringPairs headers, TaggedHolder body,
              Map tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);

        // The header block is left out when there are no pairs. For example, the pairs (Accept,
        // json) and (Host, x) print as headers=[Accept:json, Host:x].
        int size = this.headers.size();
        if (size != 0) {
            sb.append(", headers=[");
            int i = 0;
            Iterator iterator = this.headers.iterator();
            while (iterator.hasNext()) {
                final Pair3 pair = (Pair3) iterator.next();
                // i only ever increases, so this branch runs only if the counter wraps past
                // Integer.MAX_VALUE.
                if (i < 0) {
                    ArrayUtils.throwIndexOverflow();
                }
                final String first = (String) pair.first;
                final String second = (String) pair.second;
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(first);
                sb.append(':');
                sb.append(second);
                ++i;
            }
            sb.append(']');
        }

        // Tags are printed through the map's own toString, and only when the map is not empty.
        if (!this.tags.isEmpty()) {
            sb.append(", tags=");
            sb.append(this.tags);
        }
        sb.append('}');
        return sb.toString();
    }

    public final HttpRequestBuilder newBuilder() {
        final HttpRequestBuilder builder = new HttpRequestBuilder(false);
        builder.tags = new LinkedHashMap();
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;
        
        // Either way the builder gets a new LinkedHashMap, and the copy keeps the source map's
        // iteration order.
        Map tags2;
        if (this.tags.isEmpty()) {
            tags2 = new LinkedHashMap();
        } else {
            tags2 = new LinkedHashMap(this.tags);
        }
        builder.tags = tags2;
        
        builder.headers = this.headers.toList();
        return builder;
    }
}
