/*
 * Stand-in for the Compose-internal boxed index a SlotNode keeps (UiHelpers.ComposeSlot's selectedIndex).
 */
package unnamed;

public final class KeyHolder {
    public final int value;

    public KeyHolder(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyHolder && ((KeyHolder) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
