/*
 * Creates, once at class load, a Codec around the shared EmptyProvider instance.
 */
package unnamed;

public abstract class FallbackApiHolder {
    public static final Codec FALLBACK_API;
    static {
        EmptyProvider emptyProvider = EmptyProvider.INSTANCE;
        FALLBACK_API = new Codec(emptyProvider, (byte) 0);
    }
}
