/*
 * Writes two byte ranges to a ByteSink in a fixed order when invoked: first a range whose offset
 * and length are fixed at construction, then a second range whose length is read from sourceInfo
 * only at call time.
 */
package unnamed;

public final class RangeCopyAction implements fvb {
    public final MeasuredPlaceable firstBuffer;
    public final int firstOffset;
    public final int firstLength;
    public final MeasuredPlaceable secondBuffer;
    public final int secondOffset;
    public final IntHolder2 sourceInfo;

    public RangeCopyAction(MeasuredPlaceable placeable, int i, int i2, MeasuredPlaceable placeable2, int i3, IntHolder2 intHolder2) {
        this.firstBuffer = placeable;
        this.firstOffset = i;
        this.firstLength = i2;
        this.secondBuffer = placeable2;
        this.secondOffset = i3;
        this.sourceInfo = intHolder2;
    }

    @Override
    public final Object invoke(Object obj) {
        ByteSink sink = (ByteSink) obj;
        ByteSink.writeRange(sink, this.firstBuffer, this.firstOffset, this.firstLength);
        // Reads the length now, not in the constructor, so any change to sourceInfo before
        // invocation sets how much of the second buffer gets written.
        int sourceLength = this.sourceInfo.value;
        ByteSink.writeRange(sink, this.secondBuffer, this.secondOffset, sourceLength);
        // The action yields no value of its own, only the shared empty result.
        return EmptyResult.INSTANCE;
    }
}
