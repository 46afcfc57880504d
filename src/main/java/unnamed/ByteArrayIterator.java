/*
 * Walks the records of a ContentBuffer ring, returning each record's bytes as a new array. offset
 * tracks where the next record's header sits, wrapping through wrapPosition. A modCount snapshot
 * taken at construction detects changes made outside the iterator. Only the head record can be
 * removed, right after it has been read.
 */
package unnamed;

import java.util.Iterator;

public final class ByteArrayIterator implements Iterator {
    public final ContentBuffer buffer;
    public int index;
    public long offset;
    public int modCount;

    public ByteArrayIterator(ContentBuffer list) {
        this.buffer = list;
        this.index = 0;
        this.offset = list.first.position;
        this.modCount = list.modCount;
    }

    @Override
    public boolean hasNext() {
        ContentBuffer list = this.buffer;
        if (list.closed) {
            Logger3.error("closed");
            return false;
        }
        int oldModCount = this.modCount;
        int actual = list.modCount;
        if (oldModCount != actual) {
            ConcurrentModification.raise();
            return false;
        } else {
            // index counts records already returned, so iteration ends when it equals
            // elementCount.
            return this.index != list.elementCount;
        }
    }

    @Override
    public Object next() {
        ContentBuffer list = this.buffer;
        if (list.closed) {
            Logger3.error("closed");
            return null;
        }
        int oldModCount = this.modCount;
        int actual = list.modCount;
        if (oldModCount != actual) {
            ConcurrentModification.raise();
            return null;
        }
        if (list.elementCount == 0) {
            AdUtils.noSuchElement();
            return null;
        }
        if (this.index >= list.elementCount) {
            AdUtils.noSuchElement();
            return null;
        }
        Segment segment = list.readSegment(this.offset);
        int size = segment.length;
        long dataPos = segment.position;
        byte[] data = new byte[size];
        // Data follows a 4-byte header. Example: a record at position 100 with length 10 copies
        // bytes 104 to 113 (wrapped), and offset then moves to wrapPosition(114).
        long dataStart = dataPos + 4L;
        long curOffset = list.wrapPosition(dataStart);
        this.offset = curOffset;
        list.ringRead(curOffset, data, size);
        this.offset = list.wrapPosition(dataStart + size);
        this.index++;
        return data;
    }

    @Override
    public void remove() {
        String message;
        ContentBuffer list = this.buffer;
        int oldModCount = this.modCount;
        int actual = list.modCount;
        if (oldModCount != actual) {
            ConcurrentModification.raise();
            return;
        }
        if (list.elementCount == 0) {
            AdUtils.noSuchElement();
            return;
        }
        // index 1 means exactly one record, the head, has been returned.
        if (this.index != 1) {
            message = "Removal is only permitted from the head.";
            AdUtils.unsupported(message);
            return;
        } else {
            // offset already points past the removed head, now at the new head, so only modCount
            // and index are resynced.
            list.remove(1);
            this.modCount = list.modCount;
            this.index--;
            return;
        }
    }
}
