/*
 * Stands in for protobuf-lite's MapFieldLite (the map behind a map field of a generated message),
 * which ExportHelper.mutableMerge (a copy of MapFieldSchemaLite.mergeFromLite) merges into:
 * `mutable` is its isMutable flag, copy() its mutableCopy(), seal() its ensureMutable().
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharedMap extends LinkedHashMap {
    public boolean mutable = true;

    public SharedMap() {
    }

    public SharedMap(Map source) {
        super(source);
    }

    /** A mutable copy of this map. */
    public SharedMap copy() {
        return new SharedMap(this);
    }

    /** Makes the map read-only. */
    public void makeImmutable() {
        mutable = false;
    }

    /** Fails when the map may no longer be changed. */
    public void seal() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
