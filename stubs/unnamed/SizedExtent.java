/*
 * Layout coordinates (Extent) that also carry their measured size (packed IntSize), as ProtoReader.findPlacement reads
 * a bounds provider's lookahead coordinates.
 */
package unnamed;

public abstract class SizedExtent implements Extent {
    public long size;
}
