/*
 * Iterator of a MultiIterable of any kind but 0 and 1: every item of its source (a Sequence or an
 * Iterable) is turned by the transform into a chunk (an Iterator, Iterable or Sequence), and the
 * items of the chunks are handed out one after the other (a flattening sequence).
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class ChunkIterator implements Iterator, SlotSource {
    public final MultiIterable sequence;
    public final Iterator source;
    public Iterator chunk = Collections.emptyIterator();

    public ChunkIterator(MultiIterable sequence) {
        this.sequence = sequence;
        Object s = sequence.source;
        this.source = s instanceof Sequence ? ((Sequence) s).iterator() : ((Iterable) s).iterator();
    }

    private static Iterator toIterator(Object chunk) {
        if (chunk instanceof Iterator) {
            return (Iterator) chunk;
        }
        if (chunk instanceof Sequence) {
            return ((Sequence) chunk).iterator();
        }
        return ((Iterable) chunk).iterator();
    }

    @Override
    public boolean hasNext() {
        while (!chunk.hasNext()) {
            if (!source.hasNext()) {
                return false;
            }
            chunk = toIterator(sequence.transform.invoke(source.next()));
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return chunk.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
