/*
 * Holds an HTTP request's url, method, headers, body and tags in final fields, plus a mutable
 * cacheControl field. It renders the request as a debugging string and converts it back into a
 * RequestBuilder. toBuilder copies the tag map, so later builder edits leave this request's tags
 * unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest2 {

        @Override
        public final String toString() {
            // Output looks like Request{method=GET, url=..., headers=[Accept:text/html, Host:x],
            // tags={...}}; the headers and tags sections appear only when non-empty.
            StringBuilder builder = new StringBuilder();
            builder.append("Request{method=");
            builder.append(method);
            builder.append(", url=");
            builder.append(url);

            HeaderList headers = this.headers;
            if (headers.size() != 0) {
                builder.append(", headers=[");
                int index = 0;
                Iterator headerIterator = headers.iterator();
                while (true) {
                    HeaderIterator hi = (HeaderIterator) headerIterator;
                    if (!hi.hasNext()) {
                        break;
                    }
                    int count = index + 1;
                    if (index < 0) {
                        CollectionHelpers.throwOverflow();
                        throw null;
                    }
                    // Each header arrives as a KeyValuePair whose key is the header name and whose
                    // value is the header value.
                    KeyValuePair pair = (KeyValuePair) hi.next();
                    String name = (String) pair.key;
                    String value = (String) pair.value;
                    // The separator goes before every pair except the first, so there is no
                    // trailing comma.
                    if (index > 0) {
                        builder.append(", ");
                    }
                    builder.append(name);
                    builder.append(':');
                    builder.append(value);
                    index = count;
                }
                builder.append(']');
            }

            Map<?, ?> tags = this.tags;
            if (!tags.isEmpty()) {
                builder.append(", tags=");
                builder.append(tags);
            }

            builder.append('}');
            return builder.toString();
        }

        /**
         * Returns a builder initialized with this request's url, method, body, tags and headers.
         */
        public final RequestBuilder toBuilder() {
            RequestBuilder builder = new RequestBuilder(0);
            builder.tags = new LinkedHashMap<>();
            builder.url = this.url;
            builder.method = this.method;
            builder.body = this.body;
            Map<?, ?> tags = this.tags;
            // The new LinkedHashMap copy keeps the source map's iteration order and detaches the
            // builder's tags from this request's map.
            builder.tags = tags.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(tags);
            HeaderList headers = this.headers;
            builder.headers = headers.toBuilder();
            return builder;
        }

        public HttpRequest2(HexDigits url, String method,
                            HeaderList headers, RequestPayload body,
                            Map tags) {
            this.url = url;
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.tags = tags;
        }

        public final RequestPayload body;
        public final HeaderList headers;
        /**
         * Not set by the constructor, so it stays null until assigned from outside.
         */
        public RequestMetadata cacheControl;
        public final String method;
        public final Map tags;
        public final HexDigits url;
    }
