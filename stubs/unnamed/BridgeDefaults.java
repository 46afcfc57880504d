/*
 * Stand-in for the library-internal defaults a WebMessageBridge holder (TaggedHolder3 kind 14) starts from: no
 * settings of its own.
 */
package unnamed;

public final class BridgeDefaults {
    public static final BridgeDefaults instance = new BridgeDefaults();

    private BridgeDefaults() {
    }
}
