/*
 * Stand-in for a GMS measurement service-side component (zzlj) as TaggedRunnable kinds 24-26 use it:
 * payload = the measurement state (AppState), getStorage = its store (flushed after an expired
 * conditional property), setEnabled = the measurement-enabled switch. Like every measurement
 * component it is a ServiceHost (zzjd: its context comes from the state).
 */
package unnamed;

import android.content.Context;

import java.io.Flushable;

public final class MeasurementComponent extends CrashHost implements ServiceHost {
    public final Object payload;
    private final Flushable storage;
    private boolean active = true;
    private Boolean enabled;

    public MeasurementComponent(AppState payload, Flushable storage) {
        this.payload = payload;
        this.storage = storage;
        this.initialized = true;
    }

    @Override
    public Context getContext() {
        return ((AppState) payload).context;
    }

    public void assertActive() {
        if (!active) {
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    public Flushable getStorage() {
        return storage;
    }

    public void setEnabled(Boolean enabled, boolean persist) {
        this.enabled = enabled;
    }
}
