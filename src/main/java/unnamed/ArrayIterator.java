/*
 * Keeps read-only iteration state over the first size slots of an Object array; subclasses supply
 * next(), and reset() repositions the iterator over a new buffer.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ArrayIterator implements Iterator, KMappedMarker
{
    public Object[] buffer;
    public int index;
    public int size;
    
    public ArrayIterator() {
        // Starts empty, with size 0, so hasNext is false until reset is called.
        this.buffer = new Object[0];
    }
    
    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    /**
     * The index may start past zero; iteration ends at size even when the buffer is longer.
     */
    public final void reset(final Object[] buffer, final int size, final int index) {
        this.buffer = buffer;
        this.size = size;
        this.index = index;
    }
}
