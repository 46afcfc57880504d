/*
 * The callbacks list a MultiTypeHolder hands out (getCallbacks: made on the first call, kept in fourth): a
 * plain list bound to its holder.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbacksList extends ArrayList<Object> {
    public final MultiTypeHolder holder;
    public final byte kind;

    public CallbacksList(MultiTypeHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
