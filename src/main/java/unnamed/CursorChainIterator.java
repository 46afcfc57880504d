/*
 * Read-only depth-first iterator over a tree of EmptyBuffers nodes, keeping one cursor per depth
 * in cursors. A node's buffer holds its direct entries in the first bitCount(entryMask) * 2 slots
 * and child nodes after them, while a node below depth 6 is read as entries throughout. The
 * constructor positions on the first element, next() takes from the current cursor and then moves
 * on, and hasMore turns false once every level is spent.
 */
package unnamed;

import java.util.Iterator;

public abstract class CursorChainIterator implements Iterator, KeyValue {
    public final b80[] cursors;
    public boolean hasMore;
    public int index;

    public CursorChainIterator(EmptyBuffers root, b80[] cursors) {
        this.cursors = cursors;
        this.hasMore = true;
        this.cursors[0].reset(root.buffer, Integer.bitCount(root.entryMask) * 2, 0);
        this.index = 0;
        advance();
    }

    /** Returns the level holding the next element, descending into child nodes, or -1. */
    public final int advanceFrom(int currentIdx) {
        b80[] levels = this.cursors;
        if (levels[currentIdx].index < levels[currentIdx].size) {
            return currentIdx;
        }
        Object[] objArr = levels[currentIdx].buffer;
        int i = levels[currentIdx].index;
        if (!(i < objArr.length)) {
            return -1;
        }
        Object value = objArr[i];
        // Children of depth-6 nodes are read in full with no mask, so cursors must have at least
        // eight levels.
        if (currentIdx == 6) {
            EmptyBuffers leafWrapper = (EmptyBuffers) value;
            levels[currentIdx + 1].reset(leafWrapper.buffer, leafWrapper.buffer.length, 0);
        } else {
            EmptyBuffers buffer = (EmptyBuffers) value;
            levels[currentIdx + 1].reset(buffer.buffer, Integer.bitCount(buffer.entryMask) * 2, 0);
        }
        return advanceFrom(currentIdx + 1);
    }

    public final void advance() {
        b80[] levels = this.cursors;
        int currentIdx = this.index;
        if (levels[currentIdx].index < levels[currentIdx].size) {
            return;
        }
        int j = currentIdx;
        while (-1 < j) {
            int lowerLevelIdx = advanceFrom(j);
            // A -1 means the subtree under this slot yielded nothing, so the level steps past that
            // slot and retries.
            if (lowerLevelIdx == -1) {
                int position = levels[j].index;
                Object[] objArr = levels[j].buffer;
                if (position < objArr.length) {
                    levels[j].index = position + 1;
                    lowerLevelIdx = advanceFrom(j);
                }
            }
            if (lowerLevelIdx != -1) {
                this.index = lowerLevelIdx;
                return;
            }
            // Level j is exhausted: its parent moves past this child's slot and level j is cleared
            // before climbing up.
            if (j > 0) {
                levels[j - 1].index = levels[j - 1].index + 1;
            }
            this.cursors[j].reset(EmptyBuffers.EMPTY.buffer, 0, 0);
            j--;
        }
        this.hasMore = false;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (!this.hasMore) {
            xw0.throwNoSuchElement();
            return null;
        }
        Object result = this.cursors[this.index].next();
        advance();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
