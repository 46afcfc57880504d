/*
 * Lazy iterator over a generated sequence. The first item comes from the source supplier, and each
 * later item comes from applying the transform to the previous one. Iteration ends at the first
 * null produced. hasNext and next share the state field and never compute more than one item
 * ahead.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, SlotSource {
    public Object nextItem;
    public final MultiIterable sequence;
    // -2: not started, -1: item consumed, 0: exhausted, 1: item ready
    public int state;

    public SequenceIterator(final MultiIterable sequence) {
        this.sequence = sequence;
        this.state = -2;
    }

    @Override
    public final boolean hasNext() {
        // A negative state means no item is pending, so one is produced now. Repeated hasNext
        // calls do not advance the sequence.
        if (this.state < 0) {
            this.computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state < 0) {
            this.computeNext();
        }
        if (this.state == 0) {
            AdUtils.noSuchElement();
            return null;
        }
        final Object item = this.nextItem;
        this.state = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void computeNext() {
        final int n = this.state;
        final MultiIterable d = this.sequence;
        Object o;
        if (n == -2) {
            o = ((kotlin.jvm.functions.Function0)d.source).invoke();
        }
        else {
            // The previous item is still held in nextItem after next handed it out, which lets the
            // transform derive the following one.
            o = ((MultiCaseLambda2)d.transform).invoke(this.nextItem);
        }
        this.nextItem = o;
        // A null result ends the sequence permanently, because nothing ever moves state away from
        // 0.
        this.state = ((o == null) ? 0 : 1);
    }
}
