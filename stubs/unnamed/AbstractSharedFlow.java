/*
 * Stand-in for kotlinx.coroutines' internal AbstractSharedFlow, the slot table that
 * MutableStateFlowImpl (the app's copy of StateFlowImpl) extends: every collector takes a slot for
 * as long as it collects (allocateSlot / freeSlot, under the flow's lock); updates walk the slots.
 */
package unnamed;

import java.util.Arrays;

public abstract class AbstractSharedFlow<S extends AbstractSharedFlow.Slot> {
    /** A collector's slot: taken when free (allocateLocked true), released by freeLocked. */
    public interface Slot {
        boolean allocateLocked(Object flow);

        void freeLocked(Object flow);
    }

    /** The slot table (null until the first collector); entries may be null or free. */
    protected S[] slots;
    /** Number of slots in use. */
    protected int nCollectors;

    protected abstract S createSlot();

    /** The first slot table (grown by doubling when full). */
    protected abstract S[] createSlotArray();

    protected final S allocateSlot() {
        synchronized (this) {
            S[] table = slots;
            if (table == null) {
                table = createSlotArray();
                slots = table;
            } else if (nCollectors >= table.length) {
                table = Arrays.copyOf(table, table.length * 2);
                slots = table;
            }
            for (int i = 0; i < table.length; i++) {
                S slot = table[i];
                if (slot == null) {
                    slot = createSlot();
                    table[i] = slot;
                }
                if (slot.allocateLocked(this)) {
                    nCollectors++;
                    return slot;
                }
            }
            throw new IllegalStateException("No free collector slot");
        }
    }

    protected final void freeSlot(S slot) {
        synchronized (this) {
            nCollectors--;
            slot.freeLocked(this);
        }
    }
}
