/*
 * Holds five values set at construction, with no validation or copying, and serves three of them
 * through the base class's getters. Each getter returns a stored field directly, so repeated calls
 * return the same object.
 */
package unnamed;

public final class AdLoadResult extends AdResultBase {
    public final HmacKeyFormat source;
    public final AuthRetryStep first;
    public final AuthRetryStep second;
    public final RsaSsaPssKeyType mediaType;
    public final Integer count;

    public AdLoadResult(HmacKeyFormat source, AuthRetryStep first, AuthRetryStep second, RsaSsaPssKeyType mediaType, Integer count) {
        this.source = source;
        this.first = first;
        this.second = second;
        this.mediaType = mediaType;
        this.count = count;
    }

    @Override
    public final Integer getSource() {
        return count;
    }

    @Override
    public final RsaSsaPssKeyType getMediaType() {
        return mediaType;
    }

    @Override
    public final KeyFormat getCount() {
        return source;
    }
}
