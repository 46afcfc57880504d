/*
 * Stand-in for the Compose-internal updater lambdas of SlotNode (Updater.set's block): id 0x16 sets the
 * scope, 0x17 the selected index, 0x18 the counter.
 */
package unnamed;

import kotlin.Unit;

public final class InvokerById implements BinaryInvoker {
    public final byte id;

    public InvokerById(byte id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object node, Object value) {
        SlotNode slot = (SlotNode) node;
        if (id == 0x16) {
            slot.scope = value;
        } else if (id == 0x17) {
            slot.selectedIndex = (KeyHolder) value;
        } else {
            slot.counter = (CounterState) value;
        }
        return Unit.INSTANCE;
    }
}
