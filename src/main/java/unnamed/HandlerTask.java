/*
 * A Runnable over a WorkHandler, chosen by kind. Kind 6 is the floating bubble's idle task (WorkHandler
 * type 2 keeps it in flags): posted 400 ms after a press and again after each move past the tap timeout,
 * removed on release; when it runs, the bubble has been held still that long (FloatingBubble.onHeld).
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class HandlerTask implements Runnable {
    public final WorkHandler handler;
    public final byte kind;

    public HandlerTask(WorkHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 6) {
            FloatingBubble bubble = (FloatingBubble) ((WeakReference) this.handler.ref).get();
            if (bubble != null) {
                bubble.onHeld();
            }
            return;
        }
        throw new IllegalStateException("HandlerTask kind " + this.kind);
    }
}
