/*
 * Receives Android network callbacks and routes each to one of several targets chosen by kind,
 * which fixes how target is cast. Kind 0 forwards readiness and loss events to an ActionHandler.
 * Kind 1 pushes resolved connectivity state to a NetworkMonitor. Kind 2 records the current
 * network and capabilities on a shared object under its lock. Any other kind timestamps the event
 * and launches a coroutine to handle it asynchronously. Only kind 3 reacts to onAvailable; the
 * others fall back to the platform default.
 */
package unnamed;

import dramerex.ca2;
import dramerex.f01;
import dramerex.ra2;
import dramerex.ws3;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {
    public static final int STABILITY;
    /**
     * Selects the branch in every callback; it must agree with the actual type of target or the
     * casts fail with ClassCastException.
     */
    public final byte kind;
    public final Object target;

    static {
        STABILITY = 0;
    }

    public NetworkCallbackHandler(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        switch (this.kind) {
            case 3:
                AlignmentKind alignmentKind = TimeUnits.DEFAULT_ALIGNMENT;
                ca2 source = (ca2) this.target;
                source.c.getClass();
                // The event time comes from the monotonic elapsed-realtime clock, converted to
                // milliseconds, so wall-clock changes do not affect it.
                long millis = MathUtils.toMillis(SystemClock.elapsedRealtime(), TimeScale.MILLISECONDS);
                SplitterBuilder splitterBuilder = f01.a;
                // Handling is deferred to a coroutine so the callback returns at once; the
                // coroutine receives the event time and the network.
                CoroutineLauncher.launch(source.b, EmptyContext.INSTANCE, 0, new ws3(new NetworkLoadCoroutine(source, millis, network, null), null), 2);
                return;
            default:
                super.onAvailable(network);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0:
                FieldSchema instance = FieldSchema.instance();
                int i = EventKeys.DEFAULT;
                instance.getClass();
                ((ActionHandler) this.target).invoke(Event.READY);
                return;
            case 1:
                FieldSchema instance2 = FieldSchema.instance();
                int i2 = ConfigFlags.DEFAULT;
                networkCapabilities.toString();
                instance2.getClass();
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                // Re-resolves the full connectivity state from the connectivity manager rather
                // than using the capabilities passed in.
                networkMonitor.update(ConfigFlags.resolve(networkMonitor.connectivityManager));
                return;
            case 2:
                // Network and capabilities are written together under the target's monitor so
                // readers see a matching pair.
                synchronized ((ra2) this.target) {
                    ra2 state = (ra2) this.target;
                    state.d = network;
                    state.c = networkCapabilities;
                }
                return;
            default:
                AlignmentKind alignmentKind = TimeUnits.DEFAULT_ALIGNMENT;
                ca2 source = (ca2) this.target;
                source.c.getClass();
                long millis = MathUtils.toMillis(SystemClock.elapsedRealtime(), TimeScale.MILLISECONDS);
                SplitterBuilder splitterBuilder = f01.a;
                CoroutineLauncher.launch(source.b, EmptyContext.INSTANCE, 0, new ws3(new CapabilitiesCoroutine(source, millis, network, networkCapabilities, null), null), 2);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                FieldSchema instance = FieldSchema.instance();
                int i = EventKeys.DEFAULT;
                instance.getClass();
                ((ActionHandler) this.target).invoke(new ActionEvent(7));
                return;
            case 1:
                FieldSchema instance2 = FieldSchema.instance();
                int i2 = ConfigFlags.DEFAULT;
                instance2.getClass();
                ((NetworkMonitor) this.target).update(new NetworkState(false, false, false, false));
                return;
            case 2:
                synchronized ((ra2) this.target) {
                    // Clears the stored pair only when the lost network is the one recorded, so
                    // losing some other network keeps the current one.
                    if (network.equals(((ra2) this.target).d)) {
                        ra2 state = (ra2) this.target;
                        state.d = null;
                        state.c = null;
                    }
                }
                return;
            default:
                AlignmentKind alignmentKind = TimeUnits.DEFAULT_ALIGNMENT;
                ca2 source = (ca2) this.target;
                source.c.getClass();
                long millis = MathUtils.toMillis(SystemClock.elapsedRealtime(), TimeScale.MILLISECONDS);
                SplitterBuilder splitterBuilder = f01.a;
                // Loss is also handled on a coroutine, carrying the captured time.
                CoroutineLauncher.launch(source.b, EmptyContext.INSTANCE, 0, new ws3(new LostCoroutine((byte) 9, millis, null, source), null), 2);
                return;
        }
    }

    /**
     * Convenience constructor for kind 0, which routes readiness and loss to the given handler.
     */
    public NetworkCallbackHandler(ActionHandler actionHandler) {
        this.kind = 0;
        this.target = actionHandler;
    }
}
