/*
 * Presents the slice of a backing list from offset (inclusive) to count (exclusive) as a List of
 * its own. Every index is shifted by offset, and reads and writes go to the backing list. Edits
 * made through the view move count, so the slice grows and shrinks with them; changes made
 * straight to the backing list are not tracked. The mode byte only picks which checker validates
 * indices and ranges, and is passed to iterators and nested views. Otherwise both branches of
 * every switch do the same thing.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListSubView implements List, VectorImageSource {

    public final byte mode;
    public final List backingList;
    /**
     * Exclusive end index in the backing list, not the size; the size is count - offset.
     */
    public int count;
    /**
     * Backing-list index of the view's element 0; fixed for the life of the view.
     */
    public final int offset;

    /**
     * The startup heart beat's view (HeartbeatCoroutine, last variant): an empty view over a new
     * CallbackList, whose run() the heart beat schedules once.
     */
    public ListSubView() {
        this(new CallbackList(), 0, 0, (byte) 0);
    }

    /**
     * offsetAndCount becomes the start index and count the end index, both as backing-list
     * positions.
     */
    public ListSubView(List backingList, int offsetAndCount, int count, byte mode) {
        this.mode = mode;
        this.backingList = backingList;
        this.offset = offsetAndCount;
        this.count = count;
    }

    @Override
    public final int size() {
        switch (mode) {
            case 0 :
                // Example: offset 2 and count 5 cover backing indices 2, 3 and 4, so the size is
                // 3.
                return count - offset;
            default:
                return count - offset;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (mode) {
            case 0 :
                return count == offset;
            default:
                return count == offset;
        }
    }

    @Override
    public final boolean contains(Object element) {
        boolean found = false;
        byte mode = this.mode;
        List list = backingList;
        int offset = this.offset;
        switch (mode) {
            case 0 : {
                int count = this.count;
                // Linear scan of the slice only, comparing with DebugLog.isEqual; elements outside
                // the range never match.
                for (int i = offset; i < count; ++i) {
                    if (DebugLog.isEqual(list.get(i), element)) {
                        found = true;
                        break;
                    }
                }
                return found;
            }
            default: {
                int count = this.count;
                for (int i = offset; i < count; ++i) {
                    if (DebugLog.isEqual(list.get(i), element)) {
                        found = true;
                        break;
                    }
                }
                return found;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0 :
                // Iteration starts at view index 0 and passes the mode on to the iterator.
                return new ListCursorIterator(this, 0, (byte) 0);
            default:
                return new ListCursorIterator(this, 0, (byte) 1);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (mode) {
            case 0 :
                // Both array forms are built from this view, so they hold only the slice.
                return DateFormatHelper.toArray(this);
            default:
                return DateFormatHelper.toArray(this);
        }
    }

    @Override
    public final Object[] toArray(Object[] obs) {
        switch (mode) {
            case 0 :
                return DateFormatHelper.toTypedArray(this, obs);
            default:
                return DateFormatHelper.toTypedArray(this, obs);
        }
    }

    @Override
    public final boolean add(Object element) {
        byte mode = this.mode;
        List list = backingList;
        switch (mode) {
            case 0 : {
                // Appends right after the slice's last element. With offset 2 and count 5, the
                // element lands at backing index 5 and count becomes 6.
                list.add(this.count++, element);
                return true;
            }
            default: {
                list.add(this.count++, element);
                return true;
            }
        }
    }

    @Override
    public final void add(int index, Object element) {
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                // The view index is shifted by offset, and count grows by one to cover the new
                // element.
                list.add(index + offset, element);
                ++count;
                return;
            }
            default: {
                list.add(index + offset, element);
                ++count;
                return;
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        boolean removed = false;
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                int count = this.count;
                for (int i = offset; i < count; ++i) {
                    // Only the first match is removed, and count shrinks so the slice end stays in
                    // step with the backing list.
                    if (DebugLog.isEqual(list.get(i), element)) {
                        list.remove(i);
                        --this.count;
                        removed = true;
                        break;
                    }
                }
                return removed;
            }
            default: {
                int count = this.count;
                for (int i = offset; i < count; ++i) {
                    if (DebugLog.isEqual(list.get(i), element)) {
                        list.remove(i);
                        --this.count;
                        removed = true;
                        break;
                    }
                }
                return removed;
            }
        }
    }

    @Override
    public final Object set(int index, Object obj) {
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                // The mode decides whether ListChecks or ListChecksSafe validates the index
                // against this view before it is shifted into the backing list.
                ListChecks.checkElementIndex(this, index);
                return list.set(index + offset, obj);
            }
            default: {
                ListChecksSafe.checkElementIndex(this, index);
                return list.set(index + offset, obj);
            }
        }
    }

    @Override
    public final ListIterator listIterator(int index) {
        switch (mode) {
            case 0 :
                // The iterator starts at the given view index.
                return new ListCursorIterator(this, index, (byte) 0);
            default:
                return new ListCursorIterator(this, index, (byte) 1);
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        byte mode = this.mode;
        List list = backingList;
        switch (mode) {
            case 0 : {
                // The whole collection is inserted at the end of the slice. The result only says
                // whether the collection was non-empty.
                list.addAll(this.count, elements);
                this.count += elements.size();
                return elements.size() > 0;
            }
            default: {
                list.addAll(this.count, elements);
                this.count += elements.size();
                return elements.size() > 0;
            }
        }
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                // Inserted at the view index shifted by offset; count grows by the collection's
                // size.
                list.addAll(index + offset, elements);
                this.count += elements.size();
                return elements.size() > 0;
            }
            default: {
                list.addAll(index + offset, elements);
                this.count += elements.size();
                return elements.size() > 0;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection c) {
        byte mode = this.mode;
        boolean containsAll = true;
        switch (mode) {
            case 0 : {
                // An empty argument leaves the result true; the loop stops at the first element
                // this view lacks.
                Iterator iterator = c.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object obj = iterator.next();
                        if (!contains(obj)) {
                            containsAll = false;
                            break;
                        } else {
                            containsAll = true;
                        }
                    } else {
                        break;
                    }
                }
                return containsAll;
            }
            default: {
                Iterator iterator = c.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object obj = iterator.next();
                        if (!contains(obj)) {
                            containsAll = false;
                            break;
                        } else {
                            containsAll = true;
                        }
                    } else {
                        break;
                    }
                }
                return containsAll;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        byte mode = this.mode;
        switch (mode) {
            case 0 : {
                int before = this.count;
                Iterator iter = elements.iterator();
                while (iter.hasNext()) {
                    Object obj = iter.next();
                    // Each element of the argument removes at most one match, so a view holding
                    // [a, a] with argument [a] ends as [a]. The result compares count before and
                    // after.
                    remove(obj);
                }
                return before != this.count;
            }
            default: {
                int before = this.count;
                Iterator iter = elements.iterator();
                while (iter.hasNext()) {
                    Object obj = iter.next();
                    remove(obj);
                }
                return before != this.count;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                int before = this.count;
                // Walks from the last slice index down to offset, so a removal only shifts
                // elements already visited. Example: offset 1 and count 4 visit backing indices 3,
                // 2, 1.
                int i = before-1;
                if (offset <= i) {
                    while (true) {
                        if (!elements
                                .contains(list.get(i))) {
                            list.remove(i);
                            --this.count;
                        }

                        if (i == offset) {
                            break;
                        }
                        --i;
                    }
                }
                return before != this.count;
            }
            default: {
                int before = this.count;
                int i = before-1;
                if (offset <= i) {
                    while (true) {
                        if (!elements
                                .contains(list.get(i))) {
                            list.remove(i);
                            --this.count;
                        }

                        if (i == offset) {
                            break;
                        }
                        --i;
                    }
                }
                return before != this.count;
            }
        }
    }

    @Override
    public final void clear() {
        byte mode = this.mode;
        List list = backingList;
        int offset = this.offset;
        switch (mode) {
            case 0 :{
                // Removes from the slice end backwards, each step taking the current last element,
                // then sets count to offset so the view is empty.
                int i1 = count - 1;
                if (offset <= i1) {
                    while (true) {
                        list.remove(i1);
                        if (i1 == offset) {
                            break;
                        }
                        --i1;
                    }
                }
                count = offset;
                return;
            }
            default: {
                int i1 = count - 1;
                if (offset <= i1) {
                    while (true) {
                        list.remove(i1);
                        if (i1 == offset) {
                            break;
                        }
                        --i1;
                    }
                }
                count = offset;
                return;
            }
        }
    }

    @Override
    public final Object get(int index) {
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                ListChecks.checkElementIndex(this, index);
                // Validated against this view, then read at backing index index + offset.
                return list.get(index + offset);
            }
            default: {
                ListChecksSafe.checkElementIndex(this, index);
                return list.get(index + offset);
            }
        }
    }

    @Override
    public final int indexOf(Object element) {
        int result = -1;
        byte mode = this.mode;
        List list = backingList;
        int offset = this.offset;
        switch (mode) {
            case 0 : {
                int count = this.count;
                for (int i2 = offset; i2 < count; ++i2) {
                    if (DebugLog.isEqual(list.get(i2), element)){
                        // The result is relative to the view: a match at backing index 4 with
                        // offset 2 returns 2.
                        result = i2 - offset;
                        break;
                    }
                }
                return result;
            }
            default: {
                int count = this.count;
                for (int i2 = offset; i2 < count; ++i2) {
                    if (DebugLog.isEqual(list.get(i2), element)){
                        result = i2 - offset;
                        break;
                    }
                }
                return result;
            }
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        int index;
        byte mode = this.mode;
        List list = backingList;
        int offset = this.offset;
        switch (mode) {
            case 0 : {
                index = -1;
                // Scans backwards from the slice end; reaching offset without a match returns -1,
                // as does an empty slice.
                int i = count - 1;
                if (offset <= i) {
                    while (!DebugLog.isEqual(list.get(i), element)) {
                        if (i == offset) {
                            return -1;
                        }
                        --i;
                    }
                    index = i - offset;
                }
                return index;
            }
            default: {
                index = -1;
                int i = count - 1;
                if (offset <= i) {
                    while (!DebugLog.isEqual(list.get(i), element)) {
                        if (i == offset) {
                            return -1;
                        }
                        --i;
                    }
                    index = i - offset;
                }
                return index;
            }
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (mode){
            case 0 :
                return new ListCursorIterator(this, 0, (byte) 0);
            default:
                return new ListCursorIterator(this, 0, (byte) 1);
        }
    }

    @Override
    public final Object remove(int index) {
        byte mode = this.mode;
        int offset = this.offset;
        List list = backingList;
        switch (mode) {
            case 0 : {
                ListChecks.checkElementIndex(this, index);
                // Removes at the shifted index and shortens the slice by one.
                Object obj = list.remove(index + offset);
                --count;
                return obj;
            }
            default: {
                ListChecksSafe.checkElementIndex(this, index);
                Object obj = list.remove(index + offset);
                --count;
                return obj;
            }
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        switch (mode) {
            case 0 :
                ListChecks.checkRange(this, fromIndex, toIndex);
                // The new view wraps this view rather than the backing list. fromIndex and toIndex
                // are indices into this view, toIndex becomes the new view's exclusive end, and
                // the new view's edits adjust this view's count as well.
                return new ListSubView(this, fromIndex, toIndex, (byte) 0);
            default:
                ListChecksSafe.checkRange(this, fromIndex, toIndex);
                return new ListSubView(this, fromIndex, toIndex, (byte) 1);
        }
    }
}
