/*
 * Keeps a broadcast receiver registered on the application context only while the listener set is
 * non-empty. Callers change listeners and then call updateRegistration. It registers a
 * DispatchReceiver when listeners exist and none is registered, and unregisters it once the set is
 * empty. Subclasses handle broadcasts in onBroadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public abstract class ReceiverRegistration {
    public final Context appContext;
    public final HashSet listeners = new HashSet();
    public final IntentFilter intentFilter;
    public DispatchReceiver receiver = null;
    public final ReceiverObserver observer;

    public ReceiverRegistration(ReceiverObserver receiverObserver, IntentFilter intentFilter, Context context) {
        this.observer = receiverObserver;
        this.intentFilter = intentFilter;
        // The application context keeps the registration from holding an activity. If
        // getApplicationContext returns null, the given context is used instead.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    /**
     * Registers the receiver while listeners exist and unregisters it once none are left.
     */
    public final void updateRegistration() {
        HashSet hashSet = this.listeners;
        boolean isEmpty = hashSet.isEmpty();
        Context context = this.appContext;
        // receiver also serves as the registered flag, so repeated calls while listeners exist
        // register only once.
        if (!isEmpty && this.receiver == null) {
            DispatchReceiver dispatchReceiver = new DispatchReceiver(this, (byte) 12);
            this.receiver = dispatchReceiver;
            IntentFilter intentFilter = this.intentFilter;
            // From API 33, a receiver registered at runtime must state whether it is exported.
            // Older versions use the two-argument call.
            if (Build.VERSION.SDK_INT < 33) {
                context.registerReceiver(dispatchReceiver, intentFilter);
            } else {
                context.registerReceiver(dispatchReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
        }
        // Both checks read the same set, so one call either registers or unregisters, never both.
        if (hashSet.isEmpty()) {
            DispatchReceiver registered = this.receiver;
            if (registered != null) {
                context.unregisterReceiver(registered);
                this.receiver = null;
            }
        }
    }

    /** A broadcast for the registration (DispatchReceiver type 12); subclasses pass it to their listeners. */
    public abstract void onBroadcast(Context context, Intent intent);
}
