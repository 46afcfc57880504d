/*
 * Stand-in for the graphics-layer modifier node whose outline update SwitchTask kind 16 copies: the shape, clip
 * mode and outline bounds recorded on the last update, the bounds to apply next, whether the node ran once
 * (attached) and what to invalidate when the outline changes. sharedParams is the one scope object every update
 * fills (the library reuses a single GraphicsLayerScope the same way).
 */
package unnamed;

public final class OutlineNode {
    public static final OutlineParams sharedParams = new OutlineParams();

    public Object lastProvider;
    public boolean lastMode;
    public FloatRect lastBounds;
    public FloatRect pendingBounds;
    public boolean attached;
    public Invalidator dirtyTracker;

    /** What the node redraws through when its outline changed. */
    public interface Invalidator {
        void invalidate();
    }
}
