/*
 * Holds mutable request settings, where sourceId starts at -1, sourceType starts at
 * CRONET_SOURCE_UNSPECIFIED, useCache starts at null, and all other fields start at Java defaults.
 */
package unnamed;

public final class RequestOptions {
    public int bufferMode;
    public Extras fallbackEndpoint;
    public int maxAttempts;
    public Extras primaryEndpoint;
    public long timestamp;
    public int sourceId = -1;
    public SourceType sourceType = SourceType.CRONET_SOURCE_UNSPECIFIED;
    public Boolean useCache;

    public RequestOptions() {
    }
}
