/*
 * Stand-in for the GMS measurement logger's level channels (its zzgq: warn/error at one level) that
 * TaggedRunnable's copied measurement kinds write to through EventLogger.log/verbose/fatal.
 */
package unnamed;

import android.util.Log;

public final class MeasurementLog {
    private static final String TAG = "FA";
    private final int priority;

    public MeasurementLog(int priority) {
        this.priority = priority;
    }

    public void warn(String message) {
        Log.println(priority, TAG, message);
    }

    public void error(Object value, String message) {
        Log.println(priority, TAG, message + ": " + value);
    }
}
