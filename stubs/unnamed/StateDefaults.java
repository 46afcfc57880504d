/*
 * The icon state a SharedElementStateHolder starts with (Compose's PlaceHolderSize.contentSize role): an identity marker.
 */
package unnamed;

public final class StateDefaults {
    public static final Object INITIAL = new Object();

    private StateDefaults() {
    }
}
