/*
 * A Handler on a given looper, under the name the decompiled callers use (R8 merged several Handler
 * subclasses that add no message handling of their own; the kind only told them apart). Users post
 * and remove Runnables on it: Dispatcher's type-1 role (the "MLHandler" background thread of
 * Dispatcher.getInstance) and MainThreadDelayedTask's shared main-thread handler (kind 3).
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public final byte kind;

    public LooperHandler(Looper looper) {
        this(looper, (byte) 0);
    }

    public LooperHandler(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }
}
