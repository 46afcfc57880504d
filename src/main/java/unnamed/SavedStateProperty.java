/*
 * Property delegate stored in a view model's SavedStateHandle under a fixed key: reads give the
 * handle's current value for the key, writes replace it, so the value survives process death.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SavedStateProperty implements ReadWriteProperty<Object, Object> {
    public final SavedStateHandle handle;
    public final String key;

    public SavedStateProperty(SavedStateHandle handle, String key) {
        this.handle = handle;
        this.key = key;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        return handle.get(key);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object value) {
        handle.set(key, value);
    }
}
