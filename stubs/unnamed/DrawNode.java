/*
 * Stands in for Compose's DrawModifierNode in the copied node code: a node that draws itself through the copied
 * LayoutNodeDrawScope (DrawScopeDelegate), which forwards to the real CanvasDrawScope / Canvas.
 */
package unnamed;

public interface DrawNode {
    void draw(DrawScopeDelegate scope);
}
