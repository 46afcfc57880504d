/*
 * Immutable pair of flags recording whether something is enabled and whether it is selected.
 */
package unnamed;

public final class ToggleState2 {
    public final boolean enabled;
    public final boolean selected;

    public ToggleState2(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }
}
