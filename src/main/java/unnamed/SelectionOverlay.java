/*
 * An overlay node that draws its content and then tints its whole area with the base colour
 * according to interaction state. Focus gives alpha 0.3, and pressed or hovered gives 0.1. With
 * none of the flags set, only the content is drawn. startRefresh launches a NodeCoroutine in mode
 * 10 on the node's scope.
 */
package unnamed;

public final class SelectionOverlay extends NodeBase implements OverlayDrawable {
    public boolean focused;
    public boolean hovered;
    public final SourceConfig owner;
    public boolean pressed;

    public SelectionOverlay(SourceConfig sourceConfig) {
        this.owner = sourceConfig;
    }

    @Override
    public final void startRefresh() {
        CoroutineLauncher.launch(getScope(), null, 0, new NodeCoroutine(this, null, (byte) 10), 3);
    }

    @Override
    public final void draw(SuspendableMedia2 suspendableMedia2) {
        // The content is drawn first so that the tint lies on top of it.
        suspendableMedia2.drawContent();
        DrawScopeDelegate drawScopeDelegate = suspendableMedia2.drawScope;
        // Focus is checked first, so a node that is both focused and pressed gets the stronger 0.3
        // tint, not 0.1.
        if (this.focused) {
            DrawScopeDelegate.drawRect$default(suspendableMedia2, ColorConstants.alpha(0.3f, ColorConstants.baseColor), 0L, drawScopeDelegate.getSize(), null, 122);
        } else if (this.pressed || this.hovered) {
            DrawScopeDelegate.drawRect$default(suspendableMedia2, ColorConstants.alpha(0.1f, ColorConstants.baseColor), 0L, drawScopeDelegate.getSize(), null, 122);
        }
    }
}
