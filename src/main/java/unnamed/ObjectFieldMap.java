/*
 * Presents an object's fields as a Map keyed by field name (google-http-client's DataMap). ClassInfo.of
 * resolves the class metadata once in the constructor. get and put then find the FieldInfo entry for a name and read or write that field
 * on the target, and entrySet wraps this map in a ViewSet.
 */
package unnamed;

import java.lang.reflect.Field;

import com.google.api.client.util.ClassInfo;
import com.google.api.client.util.FieldInfo;
import java.util.AbstractMap;
import java.util.Set;

public final class ObjectFieldMap extends AbstractMap {
    public final ClassInfo classDef;
    public final Object target;

    @Override // java.util.AbstractMap
    public final Set entrySet() {
        return new ViewSet(this, (byte) 2);
    }

    public ObjectFieldMap(Object obj, boolean z) {
        this.target = obj;
        this.classDef = ClassInfo.of(obj.getClass(), z);
        // Construction is refused when the resolved class is an enum.
        Preconditions4.checkState(!this.classDef.isEnum());
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        // Presence is judged by get's result, so a field that exists but holds null counts as
        // absent.
        return get(obj) != null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        // Non-String keys never match a field and give null instead of throwing.
        if (!(obj instanceof String)) {
            return null;
        }
        FieldInfo fieldInfo = this.classDef.getFieldInfo((String) obj);
        if (fieldInfo == null) {
            return null;
        }
        return FieldInfo.getFieldValue(fieldInfo.getField(), this.target);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        String str = (String) obj;
        FieldInfo fieldInfo = this.classDef.getFieldInfo(str);
        String key = String.valueOf(str);
        // An unknown name fails here instead of adding an entry, and the message includes the key.
        Preconditions4.checkNotNull(fieldInfo, key.length() != 0 ? "no field of key ".concat(key) : new String("no field of key "));
        Field field = fieldInfo.getField();
        Object obj3 = this.target;
        Object value = FieldInfo.getFieldValue(field, obj3);
        // A null value throws NullPointerException here, before the field is touched.
        obj2.getClass();
        fieldInfo.setValue(obj3, obj2);
        // The field's previous value is returned, as Map.put requires.
        return value;
    }
}
