/*
 * The event side of a Diagnostics2 back end (CrashlyticsDelegate.events / .delegate): a named event,
 * with a value or without.
 */
package unnamed;

import android.content.Context;

public interface EventLogger {
    boolean logEventWithValue(Context context, String name, long value);

    boolean logEvent(Context context, String name);

    /** The GMS measurement logger's channels (TaggedRunnable's copied measurement kinds): error, verbose, warning. */
    MeasurementLog log = new MeasurementLog(android.util.Log.ERROR);
    MeasurementLog verbose = new MeasurementLog(android.util.Log.VERBOSE);
    MeasurementLog fatal = new MeasurementLog(android.util.Log.WARN);
}
