/*
 * Stand-in for Compose's DrawModifierNode as the copied RippleNode implements it: draw over the copied
 * LayoutNodeDrawScope (DrawScopeDelegate) instead of a ContentDrawScope.
 */
package unnamed;

public interface LayoutAware {
    void draw(DrawScopeDelegate scope);
}
