/*
 * The auto-refresh interval dialog: its class name keys the fragment result, KEY_FLAGS the bundle of the
 * choice ("s" synced, read by ClientRequestDispatcher's default kind).
 */
package unnamed;

public final class AutoRefreshKeys {
    public static final String KEY_FLAGS = "ca";

    private AutoRefreshKeys() {
    }
}
