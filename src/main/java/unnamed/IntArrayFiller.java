package unnamed;

import kotlin.jvm.functions.Function1;

/** Stateful collector that sequentially writes integers into an underlying int array. */
public final class IntArrayFiller implements Function1 {
    public final int[] target;
    public int position;

    /** @param target destination array the collected integers are written into, in order */
    public IntArrayFiller(int[] target) {
        this.target = target;
        this.position = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call fills the next slot; exceeding target.length throws
        // ArrayIndexOutOfBoundsException, and a null value fails on unboxing.
        Integer value = (Integer) obj;
        // Grab the current cursor position and then advance it, so successive
        // invocations land on successive slots.
        int writePosition = this.position++;
        int intValue = value;

        // Store the collected integer at the current cursor position.
        target[writePosition] = intValue;

        return null;
    }
}
