/*
 * Carries the context that ReceiverHelper.startForegroundServiceSafely uses for its "service could
 * not start" notification when a foreground start fails.
 */
package unnamed;

public final class PrefixCache {
    public final Object value;

    public PrefixCache(Object value, byte kind) {
        this.value = value;
    }
}
