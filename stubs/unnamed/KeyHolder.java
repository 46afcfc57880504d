/*
 * Stand-in for the Compose-internal boxed index a SlotNode keeps (UiHelpers.ComposeSlot's selectedIndex).
 */
package unnamed;

public final class KeyHolder {
    public final int value;

    public KeyHolder(int value) {
        this.value = value;
    }
}
