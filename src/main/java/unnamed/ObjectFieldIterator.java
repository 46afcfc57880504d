/*
 * Walks the fields of an ObjectFieldMap's target that hold a value, in the class's field-name order,
 * as map entries (field name -> value). setValue on an entry writes the field; remove() clears the
 * field of the last entry returned (google-http-client's DataMap entry iterator).
 */
package unnamed;

import com.google.api.client.util.FieldInfo;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ObjectFieldIterator implements Iterator<Map.Entry<String, Object>> {
    public final ObjectFieldMap map;
    public final Iterator<String> names;
    private FieldInfo next;
    private Object nextValue;
    private FieldInfo current;

    public ObjectFieldIterator(ObjectFieldMap map) {
        this.map = map;
        this.names = map.classDef.getNames().iterator();
    }

    @Override
    public boolean hasNext() {
        while (next == null && names.hasNext()) {
            final FieldInfo info = map.classDef.getFieldInfo(names.next());
            final Object value = info == null ? null : FieldInfo.getFieldValue(info.getField(), map.target);
            if (value != null) {
                next = info;
                nextValue = value;
            }
        }
        return next != null;
    }

    @Override
    public Map.Entry<String, Object> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final FieldInfo info = next;
        current = info;
        next = null;
        return new AbstractMap.SimpleEntry<String, Object>(info.getName(), nextValue) {
            @Override
            public Object setValue(Object value) {
                final Object old = super.setValue(value);
                info.setValue(map.target, value);
                return old;
            }
        };
    }

    @Override
    public void remove() {
        if (current == null) {
            throw new IllegalStateException();
        }
        current.setValue(map.target, null);
        current = null;
    }
}
