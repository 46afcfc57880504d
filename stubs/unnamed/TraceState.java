/*
 * Stand-in for Glance's internal Tracing object (androidx.glance.appwidget.Tracing): whether the
 * widget update is traced. Off unless a test or debug build switches it on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TraceState {
    private TraceState() {
    }

    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
