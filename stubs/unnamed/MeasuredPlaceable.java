/*
 * Stand-in for Compose's outer NodeCoordinator seen as a Placeable (compose-ui internal) as
 * TaskRunner's copied measure and place blocks reach it: clearAll measures it under the given
 * constraints, place puts it at a packed position with a z-index and an optional layer block, size
 * is its packed measured size, scope its lookahead placement side (null when there is none).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class MeasuredPlaceable {
    public SourceRef scope;
    public long size;

    public abstract void clearAll(long constraints);

    public abstract void place(long position, float zIndex, Function1 layerBlock);
}
