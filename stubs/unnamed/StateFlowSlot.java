/*
 * Stand-in for kotlinx.coroutines' internal StateFlowSlot (a state-flow collector's slot, used by
 * MutableStateFlowImpl): its state is null while free, NONE while the collector runs, PENDING when
 * an update came in meanwhile, or the collector's parked continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateFlowSlot implements AbstractSharedFlow.Slot {
    /** The slot is taken and nothing is pending (StateFlow.kt's private NONE). */
    public static final Object NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };
    /** An update arrived while the collector was busy (StateFlow.kt's private PENDING). */
    public static final Object PENDING = new Object() {
        @Override
        public String toString() {
            return "PENDING";
        }
    };

    public final AtomicReference<Object> state = new AtomicReference<>(null);

    @Override
    public boolean allocateLocked(Object flow) {
        if (state.get() != null) {
            return false;
        }
        state.set(NONE);
        return true;
    }

    @Override
    public void freeLocked(Object flow) {
        state.set(null);
    }
}
