/*
 * Holds a source and a Function1 and picks the iterator kind on each iterator() call: 0 gives a
 * FilteredIterator, 1 a SequenceIterator, and any other value a ChunkIterator, each built over
 * this object.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class MultiIterable implements IterableSource {
    public final int kind;
    public final Object source;
    public final Function1 transform;

    public MultiIterable(Object source, Function1 transform, int kind) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FilteredIterator(this);
            case 1:
                return new SequenceIterator(this);
            default:
                return new ChunkIterator(this);
        }
    }
}
