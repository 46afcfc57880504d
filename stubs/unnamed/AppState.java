/*
 * Stand-in for the GMS measurement state (zzic, the measurement "scion": context, components and
 * settings) as TaggedRunnable's copied measurement kinds read it. Nothing in this build starts app
 * measurement; the stand-in carries the members those kinds call.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.MeasurementParcels.zzah;

public final class AppState {
    public final Context context;
    public final CrashHost crashHost = new CrashHost();
    public final ConditionalEvents events = new ConditionalEvents();
    public final Settings settings = new Settings();
    public final EventLogger errorLogger = new EventLogger() {
        @Override
        public boolean logEventWithValue(Context context, String name, long value) {
            EventLogger.verbose.warn(name + "=" + value);
            return true;
        }

        @Override
        public boolean logEvent(Context context, String name) {
            EventLogger.verbose.warn(name);
            return true;
        }
    };
    /** The host's main component (zzic's): the crash host, checked with ensureInitialized. */
    public final CrashHost component = crashHost;
    /** The measurement clock (zzic.zzaU). */
    public final com.google.android.gms.common.util.Clock clock = com.google.android.gms.common.util.DefaultClock.getInstance();
    /** The measurement worker (zzic.zzaW): runs the measurement tasks one after another off the main thread. */
    public final java.util.concurrent.Executor dispatcher = java.util.concurrent.Executors.newSingleThreadExecutor();
    private final EventLog eventLog = new EventLog();
    private final ScreenState screen = ScreenState.create();
    private boolean measurementEnabled;

    public AppState(Context context, boolean measurementEnabled) {
        this.context = context;
        this.measurementEnabled = measurementEnabled;
    }

    /** A component must exist and be initialized before use (zzic.zzN). */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof CrashHost && !((CrashHost) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    /** The same check for components that are ready without an initialization step (zzic.zzL). */
    public static void ensureReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isMeasurementEnabled() {
        return measurementEnabled;
    }

    public EventLog getEventLog() {
        return eventLog;
    }

    public ScreenState getScreen() {
        return screen;
    }

    /** The measurement settings: a flag reads its default (no remote config in this build). */
    public static final class Settings {
        public boolean isEnabled(String appId, FlagKeys flag) {
            return flag.defaultValue;
        }
    }

    /** The stored conditional user properties. */
    public static final class EventLog {
        private final List<zzah> conditionalProperties = new ArrayList<>();

        public synchronized void insert(zzah property) {
            conditionalProperties.add(property);
        }
    }
}
