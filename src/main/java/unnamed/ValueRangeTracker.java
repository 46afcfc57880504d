/*
 * Adapts the first element of a bounds list, a ValueSpec, to the ValueRange interface by
 * forwarding start, end and inclusiveness to it, and remembers the last value seen so callers can
 * detect repeats.
 */
package unnamed;

import java.util.List;

public final class ValueRangeTracker implements ValueRange {
    public final ValueSpec spec;
    public float lastValue = -1F;

    public ValueRangeTracker(List bounds) {
        super();
        spec = (ValueSpec) bounds.get(0);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean updateIfChanged(float value) {
        // Returns true on a repeat and leaves the state as it is; because the initial value is -1,
        // a first call with -1 also counts as a repeat.
        if (lastValue == value) {
            return true;
        }
        lastValue = value;
        return false;
    }

    @Override
    public float getStart() {
        return spec.getStart();
    }

    @Override
    public float getEnd() {
        return spec.getEnd();
    }

    @Override
    public boolean isExclusive(float value) {
        return !spec.isInclusive();
    }

    @Override
    public ValueSpec getSpec() {
        return spec;
    }
}
