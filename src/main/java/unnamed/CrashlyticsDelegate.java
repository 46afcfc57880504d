/*
 * A reporting back end of Diagnostics2: the primary one (Crashlytics) and the fallback (the local
 * log). It logs a message with an optional throwable; events and delegate hold its EventLogger.
 * Nothing in the app installs one (the setup is not part of it), so both stay null,
 * Diagnostics2.isReady() is false and the calls that go through them are not reached.
 */
package unnamed;

import android.content.Context;

public abstract class CrashlyticsDelegate {
    public Object events;
    public Object delegate;

    public abstract boolean logThrowable(Context context, String message, Throwable error, boolean byUser);
}
