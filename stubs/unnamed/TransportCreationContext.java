/*
 * Stand-in for datatransport's CreationContext (AutoValue_CreationContext) as Dispatcher type 10
 * builds it and getContext reads it: the application context (slot3), the wall-time and the
 * monotonic clock.
 */
package unnamed;

import android.content.Context;

public class TransportCreationContext {
    public final Context slot3;
    public final Object wallClock;
    public final Object monotonicClock;
    public final byte kind;

    public TransportCreationContext(Context context, Object wallClock, Object monotonicClock, byte kind) {
        this.slot3 = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.kind = kind;
    }
}
