/*
 * Presents a layout coordinator (gci) as an Extent. Its size is packed into one long, and
 * transform, segment and hit queries go straight to the host node. Position conversions add the
 * offset between this coordinator and its root. measureTo is the core: for another wrapper it
 * measures through the deepest shared ancestor, or through both roots when the trees differ; for
 * any other Extent it measures up to its own root and lets the root node or its parent finish the
 * job. Most calls need the host to be attached.
 */
package unnamed;

public final class CoordinatesWrapper implements Extent {
    public final gci delegate;

    public CoordinatesWrapper(gci nodeCoordinator) {
        this.delegate = nodeCoordinator;
    }

    @Override
    public final long getLength() {
        SizedNode node = delegate;
        // Width goes in the high 32 bits and height in the low 32 bits; the mask stops a negative
        // height from sign-extending over the width. For example, width 3 and height 5 give
        // 0x0000000300000005.
        return (long) node.width << 32 | node.height & 0xffffffffL;
    }

    @Override
    public final void toArray(float[] fArr) {
        delegate.host.toArray(fArr);
    }

    public final long getOffsetToRoot() {
        gci nodeCoordinator = delegate;
        gci root = TreeVisitors.findRoot(nodeCoordinator);
        // The wrapper's position measured against the root wrapper, minus the host's position
        // measured against the root host. The difference is the extra offset that conversions
        // through the host do not include.
        return FloatEqualityUtils.subtractPacked(measureTo(root.wrapper, 0L, true), nodeCoordinator.host.measureTo(root.host, 0L, true));
    }

    @Override
    public final Extent reverse() {
        // isEmpty() reports the host's attached flag, so the state error is raised when the host
        // is detached.
        if (!isEmpty()) {
            Errors.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // Returns null when the outer node has no parent or that parent has no coordinator.
        hxp parentNode = ((hxp) delegate.host.node.nodes.outer).parent;
        if (parentNode != null) {
            gci coordinator = parentNode.getCoordinator();
            if (coordinator != null) {
                return coordinator.wrapper;
            }
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return delegate.host.getNodeState().attached;
    }

    @Override
    public final FloatRect getSegment(Extent extent, boolean z) {
        return delegate.host.getSegment(extent, z);
    }

    @Override
    public final long roundTo(long j) {
        // roundTo and floorTo convert through the host first and then add the root offset. ceilTo,
        // remainder and minus add the offset to the input before converting, so the two groups are
        // not interchangeable.
        return FloatEqualityUtils.addPacked(delegate.host.roundTo(j), getOffsetToRoot());
    }

    @Override
    public final long floorTo(long j) {
        return FloatEqualityUtils.addPacked(delegate.host.floorTo(j), getOffsetToRoot());
    }

    @Override
    public final long ceilTo(long j) {
        return delegate.host.ceilTo(FloatEqualityUtils.addPacked(j, getOffsetToRoot()));
    }

    @Override
    public final long remainder(long j) {
        return delegate.host.remainder(FloatEqualityUtils.addPacked(j, getOffsetToRoot()));
    }

    @Override
    public final long distanceTo(Extent extent, long j) {
        return measureTo(extent, j, true);
    }

    @Override
    public final long measureTo(Extent extent, long j, boolean z) {
        boolean isWrapper = extent instanceof CoordinatesWrapper;
        gci nodeCoordinator = delegate;
        if (isWrapper) {
            gci nodeCoordinator2 = ((CoordinatesWrapper) extent).delegate;
            hxp layoutNode = nodeCoordinator2.host;
            // The target node is validated before its offsets are read.
            layoutNode.validate();
            // Finds the coordinator of the deepest node shared by both hosts. When it is null, the
            // two coordinators are in separate trees.
            gci nodeCoordinator3 = nodeCoordinator.host.findAncestor(layoutNode).getCoordinator();
            if (nodeCoordinator3 != null) {
                boolean excludeTransform = !z;
                // The result is the target's offset to the ancestor, plus j rounded to ints, minus
                // this coordinator's offset to the ancestor. When z is false, transforms are left
                // out of both offsets.
                long offset = IntOffsets.minus(IntOffsets.plus(nodeCoordinator2.evaluateOffset(nodeCoordinator3, excludeTransform), OffsetRounding.toIntOffset(j)), nodeCoordinator.evaluateOffset(nodeCoordinator3, excludeTransform));
                // integer offset converted to a packed float offset
                return (long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                        | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL;
            }
            // With no shared ancestor, each side's offset is taken to its own root and the root's
            // anchor is added. The difference is then packed as floats and handed to the roots'
            // parents to bridge the two trees.
            gci root = TreeVisitors.findRoot(nodeCoordinator2);
            boolean excludeTransform = !z;
            long offset = IntOffsets.plus(IntOffsets.plus(nodeCoordinator2.evaluateOffset(root, excludeTransform), root.anchor), OffsetRounding.toIntOffset(j));
            gci root2 = TreeVisitors.findRoot(nodeCoordinator);
            long offset2 = IntOffsets.minus(offset, IntOffsets.plus(nodeCoordinator.evaluateOffset(root2, excludeTransform), root2.anchor));
            long x = Float.floatToRawIntBits((int) (offset2 >> 32));
            long packed = Float.floatToRawIntBits((int) (offset2 & 0xffffffffL)) & 0xffffffffL | x << 32;
            return root2.host.parent.measureTo(root.host.parent, packed, z);
        }
        // If the target is not a wrapper, the method measures to its own root wrapper (the
        // recursion takes the wrapper branch) and subtracts the root anchor. It then adds the
        // root-level measure from the origin to the target.
        gci root = TreeVisitors.findRoot(nodeCoordinator);
        CoordinatesWrapper rootWrapper = root.wrapper;
        hxp rootNode = root.host;
        long position = measureTo(rootWrapper, j, z);
        long anchor = root.anchor;
        long x = Float.floatToRawIntBits((int) (anchor >> 32));
        long offset = FloatEqualityUtils.subtractPacked(position, Float.floatToRawIntBits((int) (anchor & 0xffffffffL)) & 0xffffffffL | x << 32);
        // The root must be attached before it is validated and measured; a detached root raises
        // the same state error as reverse().
        if (!rootNode.getNodeState().attached) {
            Errors.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        rootNode.validate();
        hxp parent = rootNode.parent;
        // The root node's parent is used when it exists; otherwise the root node itself measures
        // to the target.
        return FloatEqualityUtils.addPacked(offset, (parent != null ? parent : rootNode).measureTo(extent, 0L, z));
    }

    @Override
    public final long minus(long j) {
        return delegate.host.minus(FloatEqualityUtils.addPacked(j, getOffsetToRoot()));
    }

    @Override
    public final void transformFrom(Extent extent, float[] fArr) {
        delegate.host.transformFrom(extent, fArr);
    }
}
