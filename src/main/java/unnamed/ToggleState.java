/*
 * Mutable item state with a count and expanded and enabled flags.
 */
package unnamed;

public final class ToggleState extends BaseItemState {
    public int count;
    public boolean expanded;
    public boolean enabled;
}
