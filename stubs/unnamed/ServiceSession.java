/*
 * Stand-in for the GMS measurement service client (zzlp: the connection to IMeasurementService)
 * as TaggedRunnable's copied kinds 27/28/default use it: payload = the measurement state (AppState),
 * service = the bound service, markSent = record the last service call, flushPending = run the calls
 * queued while unbound.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ServiceSession extends CrashHost {
    public final Object payload;
    public MeasurementService service;
    public long lastSent;
    private final List<Runnable> pending = new ArrayList<>();

    public ServiceSession(AppState payload) {
        this.payload = payload;
        this.initialized = true;
    }

    public boolean isBound() {
        return service != null;
    }

    public void markSent() {
        lastSent = System.currentTimeMillis();
    }

    public void queue(Runnable call) {
        pending.add(call);
    }

    public void flushPending() {
        List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }
}
