/*
 * Turns a string into a ContextHolder around a flow source that PiecewiseLinear.create builds from
 * one Entry pairing the stored source with that string. Every kind value takes the same path, so
 * kind does not change the result.
 */
package unnamed;

import java.util.Arrays;

public final class AsyncStringMapper implements UnaryInvoker {
    public final byte kind;
    public final ValueSource source;

    @Override
    public final Object invoke(Object p1) {
        String str = (String) p1;
        FlowSource flowSource;
        switch (this.kind) {
            case 0:
                Entry[] array = new Entry[1];
                array[0] = new Entry(source, str);
                // copyOf with length 1 returns a new one-element array holding the same Entry.
                Entry[] entries = Arrays.copyOf(array, 1);
                flowSource = PiecewiseLinear.create(entries);
                return new ContextHolder(flowSource);
            default:
                Entry[] array2 = new Entry[1];
                array2[0] = new Entry(source, str);
                Entry[] entries2 = Arrays.copyOf(array2, 1);
                flowSource = PiecewiseLinear.create(entries2);
                return new ContextHolder(flowSource);
        }
    }

    public AsyncStringMapper(ValueSource source, byte kind) {
        super();
        this.kind = kind;
        this.source = source;
    }
}
