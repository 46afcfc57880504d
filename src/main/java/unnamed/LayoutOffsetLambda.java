/*
 * Places a measured box through a Transformer, using the end box and size for kind 0 and the start
 * box and size otherwise, and returns UnitResult.INSTANCE. Sizes and offsets are packed longs with
 * the width or x in the high 32 bits and the height or y in the low 32 bits.
 */
package unnamed;

public final class LayoutOffsetLambda extends LambdaBase implements ValueFunction
{
    public final byte kind;
    public final LayoutState state;

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final UnitResult unit = UnitResult.INSTANCE;
        final LayoutState state = this.state;
        switch (kind) {
            case 0: {
                final Transformer transformer = (Transformer)o;
                final MeasuredBox box = state.endFormat;
                final long size = state.endValue;
                // box size packed as width in the high and height in the low 32 bits
                final long boxSize = (long) box.width << 32 | box.height & 0xffffffffL;
                // Each axis offset is the leftover space halved and multiplied by (1.0F + -1.0F),
                // which is 0, so the box lands at (0, 0); e.g. size width 100 and box width 40
                // give round(0 * 30) = 0. Masking the low half keeps a negative y from overwriting
                // the x bits.
                Transformer.place(transformer, box,
                        (long) Math.round((1.0F + -1.0F) * (((int) (size >> 32) - (int) (boxSize >> 32)) / 2.0F)) << 32
                        | 0xffffffffL
                        & Math.round((1.0F + -1.0F) * (((int) (size & 0xffffffffL) - (int) (boxSize & 0xffffffffL)) / 2.0F)));
                return unit;
            }
            default: {
                final Transformer transformer2 = (Transformer)o;
                final MeasuredBox box2 = state.startFormat;
                final long size2 = state.startValue;
                final int width = box2.width;
                final long boxSize2 = box2.height & 0xffffffffL | (long) width << 32;
                Transformer.place(transformer2, box2,
                        (long) Math.round((1.0F + -1.0F) * (((int) (size2 >> 32) - (int) (boxSize2 >> 32)) / 2.0F)) << 32
                        | Math.round((1.0F + -1.0F) * (((int) (size2 & 0xffffffffL) - (int) (boxSize2 & 0xffffffffL)) / 2.0F))
                        & 0xffffffffL);
                return unit;
            }
        }
    }

    public LayoutOffsetLambda(final LayoutState state, final byte kind) {
        super(1);
        this.kind = kind;
        this.state = state;
    }
}
