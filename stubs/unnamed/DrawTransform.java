/*
 * Stand-in for Compose's DrawTransform as the copied RippleNode clips with it: setBounds = clipRect(left, top,
 * right, bottom, clipOp) on the draw context's transform.
 */
package unnamed;

public final class DrawTransform {
    public final LayerDrawScope scope;

    public DrawTransform(LayerDrawScope scope) {
        this.scope = scope;
    }

    public void setBounds(float left, float top, float right, float bottom, int clipOp) {
        scope.clipRect(left, top, right, bottom, clipOp);
    }
}
