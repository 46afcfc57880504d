/*
 * Wraps a map of data types with value equality; the no-argument constructor uses
 * EmptyMap.INSTANCE.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;
import kotlin.collections.MapsKt;

public final class AppFunctionComponentsMetadata {
    public final Map dataTypes;

    public AppFunctionComponentsMetadata(final Map dataTypes) {
        this.dataTypes = dataTypes;
    }

    public AppFunctionComponentsMetadata() {
        this(MapsKt.emptyMap());
    }

    @Override
    public boolean equals(Object other) {
        Class<?> cls = null;
        if (this == other) {
            return true;
        }
        Class<?> cls2 = this.getClass();
        if (other != null) {
            cls = other.getClass();
        }
        // Requires the exact same class; for a null other, cls stays null and the result is false.
        if (!cls2.equals(cls)) {
            return false;
        }
        AppFunctionComponentsMetadata other2 = (AppFunctionComponentsMetadata) other;
        return DebugLog.isEqual(this.dataTypes, other2.dataTypes);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null map rather than throwing.
        return Objects.hashCode(this.dataTypes);
    }

    @Override
    public String toString() {
        return "AppFunctionComponentsMetadata(dataTypes=" + this.dataTypes + ")";
    }
}
