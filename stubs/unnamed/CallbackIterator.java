/*
 * Stand-in for the ArraySet iterator Wrapper2.setEnabled's copy of emoji2's EmojiCompat walks the
 * registered init callbacks with.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackIterator implements Iterator<Object> {
    private final Iterator<Object> items;

    public CallbackIterator(CallbackSet set) {
        this.items = new ArrayList<>(set).iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
