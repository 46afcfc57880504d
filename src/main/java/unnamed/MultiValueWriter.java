/*
 * Extends AbstractEntryWriter with two behaviours, picked by the type byte given at construction;
 * every other type falls through to the superclass. For type 1, writeEntries walks a range of map
 * entries whose values are sets and passes each set element to the ValueSink under that entry's
 * key. For type 0, writeJoined passes one element unchanged, or joins several into one bracketed,
 * comma-separated string, always under this writer's name.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MultiValueWriter extends AbstractEntryWriter {

    public final byte type;

    public MultiValueWriter(String paramString, Class<?> paramClass, boolean paramBoolean1, boolean paramBoolean2, byte paramByte) {
        super(paramString, paramClass, paramBoolean1, paramBoolean2);
        type = paramByte;
    }

    @Override
    public void writeEntries(Object paramObject, ValueSink paramValueSink) {
        switch (type) {
            default:
                super.writeEntries(paramObject, paramValueSink);
                return;
            case 1:
                ValueWrapper4 wrapper = (ValueWrapper4) paramObject;
                if (wrapper != null) {
                    // Only the slice of entries.source from entries.start() up to entries.end() is
                    // read; i counts from zero, so the array index is start plus i.
                    EntryRange entries = wrapper.contents.entries;
                    int i = 0;
                    while (i < entries.end() - entries.start()) {
                        if (i >= entries.end() - entries.start()) {
                            xw0.騺();
                            return;
                        }
                        EntryArray array = entries.source;
                        int index = entries.start() + i;
                        i++;
                        Map.Entry entry = (Map.Entry) array.items[index];
                        Iterator iterator;
                        // An empty set still produces one accept call with a null value, so the
                        // key reaches the sink even when it has no elements.
                        if (!((Set) entry.getValue()).isEmpty()) {
                            iterator = ((Set) entry.getValue()).iterator();
                            while (iterator.hasNext())
                                paramValueSink.accept(iterator.next(), (String) entry.getKey());
                            continue;
                        }
                        paramValueSink.accept(null, (String) entry.getKey());
                    }
                }
                return;
        }
    }

    @Override
    public void writeJoined(Iterator paramIterator, ValueSink paramValueSink) {
        switch (type) {
            default:
                super.writeJoined(paramIterator, paramValueSink);
                return;
            case 0:
                break;
        }
        // An empty iterator produces no call at all. For example, elements 3 and 7 give "[3,7]",
        // while a lone 3 is passed as the object itself and not as "[3]".
        if (paramIterator.hasNext()) {
            Object object = paramIterator.next();
            if (!paramIterator.hasNext()) {
                paramValueSink.accept(object, this.name);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder("[");
            stringBuilder.append(object);
            do {
                stringBuilder.append(',');
                stringBuilder.append(paramIterator.next());
            } while (paramIterator.hasNext());
            paramValueSink.accept(stringBuilder.append(']').toString(), this.name);
        }
    }
}
