/*
 * Collects one value per key into a fixed-size list and publishes it as an unmodifiable result.
 * The constructor fills the list with one null slot per key. set wraps each value in a
 * ValueHolder3 at its index, build unwraps them into the result, and clear discards both the
 * result and the list, after which set and build do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ValueListBuilder extends AggregateBase {
    public List values;
    
    public ValueListBuilder(SourceCollection keys) {
        super(keys, true, true);
        List arr;
        // Empty keys get the shared empty list, and the fill loop below then adds nothing, so the
        // immutable list is never modified.
        if (keys.isEmpty()) {
            arr = Collections.emptyList();
        } else {
            int size = keys.size();
            AppUtils2.checkNonNegative(size, "initialArraySize");
            arr = new ArrayList(size);
        }

        // Filling with nulls makes every index valid for set, because List.set needs an existing
        // element at that index.
        for (int i = 0; i < keys.size(); ++i) {
            arr.add(null);
        }
        values = arr;
        this.initialize();
    }

    @Override
    public final void set(int index, Object v) {
        List vals = values;
        if (vals != null) {
            vals.set(index, new ValueHolder3(v));
        }
    }

    @Override
    public final void build() {
        List vals = values;
        if (vals == null) {
            return;
        }
        int size = vals.size();
        AppUtils2.checkNonNegative(size, "initialArraySize");
        ArrayList list = new ArrayList(size);
        Iterator iter = vals.iterator();
        while(iter.hasNext()) {
            ValueHolder3 vh = (ValueHolder3)iter.next();
            // A slot that was never set and a wrapped null both produce null in the result.
            Object value = vh != null ? vh.value : null;
            list.add(value);
        }
        setResult(Collections.<Object>unmodifiableList(list));
    }

    @Override
    public final void clear(int sink) {
        // A sink of 0 reaches throw null, a NullPointerException; any other value releases the
        // result and the list.
        if (sink == 0) {
            throw null;
        }
        resultValue = null;
        values = null;
    }
}
