/*
 * Resolves an Extent to the wrapper that should answer for it. A CoordinatesWrapper is returned as
 * is. Anything else is cast to LayoutNode, which throws if it is neither type, and then its
 * owner's wrapper is preferred, falling back to the node itself.
 */
package unnamed;

public final class ValueUnwrapper implements Unwrapper {
    @Override
    public final Extent unwrap(Extent remoteManager) {
        CoordinatesWrapper corner;
        if (remoteManager instanceof CoordinatesWrapper) {
            corner = (CoordinatesWrapper) remoteManager;
        } else {
            corner = null;
        }
        if (corner != null) {
            return corner;
        }
        LayoutNode layoutnode = (LayoutNode) remoteManager;
        NodeOwner nodeowner = layoutnode.getOwner();
        if (nodeowner != null) {
            CoordinatesWrapper low = nodeowner.wrapper;
            if (low != null) {
                return low;
            }
        }

        return layoutnode;
    }
}
