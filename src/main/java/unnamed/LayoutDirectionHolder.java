/*
 * A Density that also reports a ColorScheme2 layout direction and a collapsed flag.
 */
package unnamed;

public interface LayoutDirectionHolder extends Density {
    ColorScheme2 getLayoutDirection();

    boolean isCollapsed();
}
