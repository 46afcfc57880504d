/*
 * Holds mutable request settings, where sourceId starts at -1, sourceType starts at
 * CRONET_SOURCE_UNSPECIFIED, useCache starts at null, and all other fields start at Java defaults.
 */
package unnamed;

// Cronet's CronetLogger.CronetEngineBuilderInitializedInfo copy (AppOpsCompat.onMessage = the no-op logger's
// logCronetEngineBuilderInitializedInfo): the endpoints are the api/impl CronetVersions, sourceType the CronetSource.

public final class RequestOptions {
    public int bufferMode;
    public org.chromium.net.impl.CronetLogger.CronetVersion fallbackEndpoint;
    public int maxAttempts;
    public org.chromium.net.impl.CronetLogger.CronetVersion primaryEndpoint;
    public long timestamp;
    public int sourceId = -1;
    public org.chromium.net.impl.CronetLogger.CronetSource sourceType = org.chromium.net.impl.CronetLogger.CronetSource.CRONET_SOURCE_UNSPECIFIED;
    public Boolean useCache;

    public RequestOptions() {
    }
}
