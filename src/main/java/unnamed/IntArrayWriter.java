/*
 * Callback that stores each Integer it receives into the next slot of a fixed array, starting at
 * index 0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntArrayWriter implements Function1 {
    public final int[] target;
    public int index;

    public IntArrayWriter(int[] iArr) {
        this.target = iArr;
        this.index = 0;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Integer integer = (Integer) obj;
        // The index is not bounds-checked, so a call after target.length values throws
        // ArrayIndexOutOfBoundsException. A null Integer throws NullPointerException on unboxing.
        int i = this.index;
        this.index = i + 1;
        int intValue = integer;
        this.target[i] = intValue;
        return null;
    }
}
