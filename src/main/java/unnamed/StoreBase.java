/*
 * Base of a capped app log store (main.log / bg.log). configure sets the entry capacity and the
 * log name; the subclass keeps the entries (MmkvLogStorage: one MMKV store) and collectLog appends
 * them, oldest first, one per line. buildReport returns that text; getLogFile is the internal file
 * the diagnostics report for this log is written to.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class StoreBase {
    /** Maximum number of kept entries; older ones are trimmed. */
    public int capacity = 256;
    /** File name of the store; subclasses may decorate it in configure. */
    public String storeName = "";
    /** The plain log name given to configure, e.g. "main.log". */
    public String logName = "";

    public synchronized void configure(int capacity, String name) {
        this.capacity = capacity;
        this.storeName = name;
        this.logName = name;
    }

    /** Appends every kept entry to out; false when the store does not exist (yet). */
    public abstract boolean collectLog(Context context, StringBuilder out);

    /** The kept entries as text, or "" when there are none. */
    public String buildReport(Context context) {
        StringBuilder sb = new StringBuilder();
        collectLog(context, sb);
        return sb.toString();
    }

    /** The store file of the given name in the app's MMKV root directory. */
    public File resolveFile(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return new File(MmkvManager.getRootDir(context), name);
    }

    /** The internal file a report of this log is written to. */
    public File getLogFile(Context context) {
        return getLogFile(context, logName);
    }

    public static File getLogFile(Context context, String logName) {
        if (context == null || logName == null || logName.isEmpty()) {
            return null;
        }
        return new File(context.getFilesDir(), logName);
    }

    /** A log line with its error (TypedHolder2's log role): the stack trace on the following lines, or ": error". */
    public String formatThrowable(String message, Throwable error, boolean withStack) {
        return withStack ? message + '\n' + android.util.Log.getStackTraceString(error) : message + ": " + error;
    }

    /** Adds one line; the key names the caller's log only. False when the store keeps no lines. */
    public boolean append(LogKey key, String message) {
        return appendToContext(null, message, 0L);
    }

    /** Adds one line (time 0 = now); false when the store keeps no lines. The MMKV store overrides it. */
    public boolean appendToContext(Context context, String message, long time) {
        return false;
    }
}
