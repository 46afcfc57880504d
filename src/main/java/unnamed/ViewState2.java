/*
 * Plain mutable holder of pressed, enabled and visible flags plus a count.
 */
package unnamed;

public final class ViewState2 {
    public boolean pressed;
    public boolean enabled;
    public int count;
    public boolean visible;
}
