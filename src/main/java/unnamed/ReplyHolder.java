/*
 * Holds the headers, content type and an Integer code given at construction. The three ReplyBase
 * getters return them unchanged.
 */
package unnamed;

public final class ReplyHolder extends ReplyBase {
    public final HttpHeadersImpl headers;
    public final RsaSsaPssKeyType contentType;
    public final Integer code;

    public ReplyHolder(HttpHeadersImpl httpHeadersImpl, RsaSsaPssKeyType rsaSsaPssKeyType, Integer num) {
        this.headers = httpHeadersImpl;
        this.contentType = rsaSsaPssKeyType;
        this.code = num;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final RsaSsaPssKeyType getContentType() {
        return this.contentType;
    }

    @Override
    public final HttpHeaders getHeaders() {
        return this.headers;
    }
}
