/*
 * Forwards a Result to one of two handlers, chosen by kind, passing along the stored name and
 * OutcomeReceiver.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.function.Consumer;

public final class OutcomeReceiverConsumer implements Consumer {
    public final InventoryProvider target;
    public final String name;
    public final byte kind;
    public final OutcomeReceiver receiver;
    public OutcomeReceiverConsumer(InventoryProvider target, String name, OutcomeReceiver receiver, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public final void accept(Object p1) {
        byte kind = this.kind;
        var name = this.name;
        var callback = this.target;

        // Kind 0 casts target to Session and hands it to SessionCallbacks; every other kind casts
        // it to Client. A target of the wrong type for its kind throws ClassCastException, and the
        // argument must be a Result.
        switch (kind) {
            case 0 -> {
                SessionCallbacks.onSessionResult((Session) callback, name, receiver, (Result) p1);
            }
            default -> {
                ClientCallbacks.onClientResult((Client) callback, name, receiver, (Result) p1);
            }

        }


    }
}
