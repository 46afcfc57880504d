/*
 * Presents one of several sources as a java.util.Set, choosing behaviour on every call by
 * switching on kind: 2 the non-null fields of an ObjectFieldMap's target, 5 (also any other
 * value) the values of an ImmutableArrayMap. All
 * fall back to AbstractSet for add (UnsupportedOperationException), remove and clear (through
 * iterator()). The source must match kind, or the casts throw ClassCastException.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ViewSet extends AbstractSet {
    /**
     * Fixed at construction; iterator() and size() treat any value other than 2 like 5.
     */
    public final byte kind;
    public final Object source;

    public ViewSet(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * For kind 6, a key already mapped to a different value is overwritten and true is returned;
     * only an identical mapping gives false. The key must be Comparable.
     */
    public boolean add(Object element) {
        switch (this.kind) {
            case 6:
                // Any element that is not a Map.Entry fails here with ClassCastException.
                Map.Entry entry = (Map.Entry)element;
                if (!this.contains(entry)) {
                    MapBacking backing = (MapBacking)this.source;
                    backing.put((Comparable)entry.getKey(), entry.getValue());
                    return true;
                }

                return false;
        }

        return super.add(element);
    }

    /**
     * Kind 2 nulls every registered field on the target object, so size() then reports 0; kind 6
     * empties the backing map directly.
     */
    public void clear() {
        switch (this.kind) {
            case 2:
                ObjectFieldMap fieldMap = (ObjectFieldMap)this.source;
                com.google.api.client.util.ClassInfo registry = fieldMap.classDef;
                Iterator names = registry.getNames().iterator();

                while(names.hasNext()) {
                    String name = (String)names.next();
                    // Each name comes from the registry's own list, so the lookup is expected to
                    // find a slot.
                    com.google.api.client.util.FieldInfo slot = registry.getFieldInfo(name);
                    slot.setValue(fieldMap.target, (Object)null);
                }

                return;
            default:
                super.clear();
        }
    }

    public boolean contains(Object element) {
        switch (this.kind) {
            case 3: {
                Map.Entry entry = (Map.Entry)element;
                SetMap setMap = (SetMap)this.source;
                Object stored = setMap.get(entry.getKey());
                Object value = entry.getValue();
                return stored == value || stored != null && stored.equals(value);
            }
            case 5: {
                Map.Entry entry = (Map.Entry)element;
                Object key = entry.getKey();
                ImmutableArrayMap arrayMap = (ImmutableArrayMap)this.source;
                Object stored = arrayMap.get(key);
                Object value = entry.getValue();
                return stored == value || stored != null && stored.equals(value);
            }
            // Equal when both sides are the same reference or equals() agrees; if get yields null
            // for an absent key, an entry with a null value matches it.
            case 6: {
                Map.Entry entry = (Map.Entry)element;
                Object key = entry.getKey();
                MapBacking backing = (MapBacking)this.source;
                Object stored = backing.get(key);
                Object value = entry.getValue();
                return stored == value || stored != null && stored.equals(value);
            }
        }

        return super.contains(element);
    }

    /**
     * Kind 2 reads fields in registry order and stops at the first non-null one, so it can return
     * before reading every field; no fields at all means empty.
     */
    public boolean isEmpty() {
        switch (this.kind) {
            case 2:
                ObjectFieldMap fieldMap = (ObjectFieldMap)this.source;
                com.google.api.client.util.ClassInfo registry = fieldMap.classDef;
                Iterator names = registry.getNames().iterator();

                Object value;
                do {
                    if (!names.hasNext()) {
                        return true;
                    }

                    String name = (String)names.next();
                    com.google.api.client.util.FieldInfo slot = registry.getFieldInfo(name);
                    value = com.google.api.client.util.FieldInfo.getFieldValue(slot.getField(), fieldMap.target);
                } while(value == null);

                return false;
        }

        return super.isEmpty();
    }

    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                ElementList list = (ElementList)this.source;
                return new ElementIterator(list);
            case 1:
                MutableArrayMap mutableMap = (MutableArrayMap)this.source;
                return new ArrayMapKeyIterator(mutableMap);
            case 2:
                ObjectFieldMap fieldMap = (ObjectFieldMap)this.source;
                return new ObjectFieldIterator(fieldMap);
            // Kind 5 (and any other value).
            default:
                ImmutableArrayMap immutableMap = (ImmutableArrayMap)this.source;
                return new ValueIterator(immutableMap, (byte)2);
            // Kind 6 iterates the MapBacking.
            case 6:
                MapBacking backing = (MapBacking)this.source;
                return new MapBackingIterator(backing);
        }
    }

    /**
     * The entry is removed only when contains() finds the same value under its key; an entry with
     * the right key but another value leaves the map unchanged and returns false.
     */
    public boolean remove(Object element) {
        switch (this.kind) {
            case 6:
                Map.Entry entry = (Map.Entry)element;
                if (this.contains(entry)) {
                    MapBacking backing = (MapBacking)this.source;
                    backing.remove(entry.getKey());
                    return true;
                }

                return false;
        }

        return super.remove(element);
    }

    /**
     * Every kind except 2 reads a stored count; kind 2 recomputes it on each call.
     */
    public final int size() {
        switch (this.kind) {
            case 0:
                ElementList list = (ElementList)this.source;
                return list.size;
            case 1:
                MutableArrayMap mutableMap = (MutableArrayMap)this.source;
                return mutableMap.size;
            case 2:
                ObjectFieldMap fieldMap = (ObjectFieldMap)this.source;
                com.google.api.client.util.ClassInfo registry = fieldMap.classDef;
                // Counts only fields whose value is non-null; with three registered fields of
                // which one is null, size() is 2.
                int count = 0;
                Iterator names = registry.getNames().iterator();

                while(names.hasNext()) {
                    String name = (String)names.next();
                    com.google.api.client.util.FieldInfo slot = registry.getFieldInfo(name);
                    Object value = com.google.api.client.util.FieldInfo.getFieldValue(slot.getField(), fieldMap.target);
                    if (value != null) {
                        ++count;
                    }
                }

                return count;
            // Kind 5 (and any other value).
            default:
                ImmutableArrayMap immutableMap = (ImmutableArrayMap)this.source;
                return immutableMap.size;
        }
    }
}
