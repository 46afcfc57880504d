/*
 * Runnable that acts on a StateHolder2 according to its type byte. Type 0 copies buffer into
 * current, and every other type sets buffer to null. Both constructor branches reject a null
 * holder in the same way.
 */
package unnamed;

import java.util.Objects;

public final class StateRunnable implements Runnable
{
    public final byte type;
    public final StateHolder2 target;

    public StateRunnable(StateHolder2 arg, byte arg2)
    {
        type = arg2;
        switch (arg2) {
            case 1:
                Objects.requireNonNull(arg);
                target = arg;
                break;
            default:
                Objects.requireNonNull(arg);
                target = arg;
                break;
        }
    }

    @Override
    public final void run()
    {
        StateHolder2 holder = target;
        // type 0 promotes the buffered state, any other type clears the buffer
        switch (type) {
            case 0:
                // Only the reference is copied and buffer keeps its value, so current and buffer
                // then point to the same object.
                holder.current = holder.buffer;
                break;
            default:
                holder.buffer = null;
                break;
        }
    }

}
