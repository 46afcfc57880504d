/*
 * One-shot broadcast receiver. On any broadcast it tells every registered ListenerEntry, then
 * unregisters itself, so it reacts at most once per registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class UnregisteringReceiver extends BroadcastReceiver {
    public final static AtomicReference sPending = new AtomicReference();
    public final Context context;

    public UnregisteringReceiver(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // The shared state lock is held while iterating, so code that synchronizes on stateLock
        // cannot change the instances map during the loop.
        synchronized (ListenerEntry.stateLock) {
            Iterator it = ListenerEntry.instances.values().iterator();
            while (it.hasNext()) {
                ((ListenerEntry) it.next()).onReceived();
            }
        }
        // Unregisters through the constructor's context, not the one passed in, so it must have
        // been registered on that same context.
        context.unregisterReceiver(this);
    }
}
