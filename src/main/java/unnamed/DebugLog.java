/*
 * The app's log: each line goes to logcat and, once AppBase has installed the holders, into the
 * log store of its process (main.log in the UI process, bg.log in ":bg"). Errors carry their stack trace.
 * Crash reports go through customLogger when one is set, else through defaultLogger.
 * The class also carries the small null-safe equality, comparison and string helpers that the
 * code reaches through it (Intrinsics-style), and the Compose string-resource lookups.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class DebugLog {

    /** Writes crash reports (see BaseApplication.reportCrash). */
    public interface CrashLogger {
        void logCrash(Context context, String message, Throwable throwable, boolean important);
    }

    public static final String TAG = "UsageLog";

    /** Holders of main.log and bg.log, installed once by AppBase. */
    public static volatile LogHolder mainLog;
    public static volatile LogHolder bgLog;

    /** Set by code that wants crash reports written elsewhere; null means defaultLogger. */
    public static volatile CrashLogger customLogger;
    public static final CrashLogger defaultLogger = new CrashLogger() {
        @Override
        public void logCrash(Context context, String message, Throwable throwable, boolean important) {
            logError(context, message, throwable, important);
        }
    };

    public static volatile boolean enabled = true;
    public static volatile boolean customSuppressed;
    public static volatile boolean rotating;

    private DebugLog() {
    }

    // ---- state ----

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoggingEnabled() {
        return enabled;
    }

    public static boolean isCustomSuppressed() {
        return customSuppressed;
    }

    public static boolean isRotating() {
        return rotating;
    }

    public static String tag() {
        return TAG;
    }

    /** The crash logger in force. */
    public static CrashLogger logger() {
        CrashLogger custom = customLogger;
        return custom != null && !customSuppressed ? custom : defaultLogger;
    }

    // ---- writing ----

    private static String stamp(long time) {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }

    private static void append(String level, String message, Throwable throwable, boolean withStack) {
        String text = message == null ? "null" : message;
        if (throwable != null) {
            if (withStack) {
                StringWriter sw = new StringWriter();
                throwable.printStackTrace(new PrintWriter(sw));
                text = text + "\n" + sw;
            } else {
                text = text + ": " + throwable;
            }
        }
        switch (level) {
            case "E":
                Log.e(TAG, text);
                break;
            case "W":
                Log.w(TAG, text);
                break;
            case "I":
                Log.i(TAG, text);
                break;
            default:
                Log.d(TAG, text);
                break;
        }
        if (!enabled) {
            return;
        }
        // the tracking process (":bg") writes bg.log, the UI process main.log (AppBase installs both)
        BaseApplication app = BaseApplication.instance;
        LogHolder holder = app != null && app.getBaseContext() != null && !app.isMainProcess ? bgLog : mainLog;
        if (holder != null && holder.store instanceof MmkvLogStorage) {
            holder.store.enqueue(stamp(System.currentTimeMillis()) + " " + level + " " + text);
        }
    }

    public static void log(Context context, String message) {
        append("D", message, null, false);
    }

    public static void log(Object context, String message, Object extra) {
        append("D", message + (extra == null ? "" : " " + extra), null, false);
    }

    public static void log(Context context, String message, Throwable throwable, boolean withStack) {
        append("E", message, throwable, withStack);
    }

    public static void logDebug(Context context, String message) {
        append("D", message, null, false);
    }

    public static void d(Object context, String message) {
        append("D", message, null, false);
    }

    public static void debug(Object context, String message) {
        append("D", message, null, false);
    }

    public static void write(Context context, String message) {
        append("D", message, null, false);
    }

    public static void logText(Context context, String message) {
        append("D", message, null, false);
    }

    public static void logMessage(Context context, String message) {
        append("D", message, null, false);
    }

    public static void logInfo(Object context, String message) {
        append("I", message, null, false);
    }

    public static void logWarning(Context context, String message) {
        append("W", message, null, false);
    }

    public static void w(Context context, String message) {
        append("W", message, null, false);
    }

    public static void warn(Object context, String message) {
        append("W", message, null, false);
    }

    /** A line with a time value appended in readable form. */
    public static void logWithTime(Context context, String message, long time) {
        append("D", message + stamp(time), null, false);
    }

    public static void logEvent(Context context, String message) {
        append("I", message, null, false);
    }

    public static void logEvent(Context context, String message, long time) {
        logWithTime(context, message + " ", time);
    }

    public static void logError(Context context, String message, Throwable throwable, boolean withStack) {
        append("E", message, throwable, withStack);
    }

    public static void logException(Context context, String message, Throwable throwable, boolean withStack) {
        append("E", message, throwable, withStack);
    }

    public static void report(Context context, String message, Throwable throwable, boolean withStack) {
        append("E", message, throwable, withStack);
    }

    public static void error(Context context, String message, Throwable throwable, boolean withStack) {
        append("E", message, throwable, withStack);
    }

    public static void logError(Context context, String message) {
        append("E", message, null, false);
    }

    public static void logError(String message, Throwable throwable) {
        append("E", message, throwable, true);
    }

    public static void logError(Object message) {
        if (message instanceof Throwable) {
            append("E", "", (Throwable) message, true);
        } else {
            append("E", String.valueOf(message), null, false);
        }
    }

    public static void error(String message) {
        append("E", message, null, false);
    }

    public static void error(String message, Throwable throwable) {
        append("E", message, throwable, true);
    }

    /** An exception with the name of the class it came from. */
    public static void error(Throwable throwable, String source) {
        append("E", source, throwable, true);
    }

    public static void reportError(String message, Throwable throwable) {
        append("E", message, throwable, true);
    }

    public static void report(Object message) {
        logError(message);
    }

    public static void report(Object context, Object message) {
        logError(message);
    }

    /** Throws IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    // ---- strings (value first, text before it second) ----

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String concatStrings(Object value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    // ---- Compose string resources ----

    public static String getString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String loadString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** The root-access setting ("root_access", default false) as Compose State (ContentLambda's root group summary). */
    public static androidx.compose.runtime.State observe(Composer composer) {
        return SettingsStatesKt.observePref(composer, "root_access", Boolean.FALSE,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class));
    }

    public static String format(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    // ---- equality and comparison ----

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsStrings(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean stringEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsText(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameText(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean textEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean sameText(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameElement(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsNullable(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean nullSafeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean sameValue(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areContentsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isKind(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameCategory(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSamePackage(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean matches(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean matchesTag(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean matchesSecondary(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSentinel(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A remembered value against an int key (boxed, so 3 equals Integer 3). */
    public static boolean valueEquals(Object value, int key) {
        return value instanceof Integer && (Integer) value == key;
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compareChars(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compareStrings(String a, String b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    // ---- closing ----

    /** Closes the resource; a failure while closing is added to an earlier failure, if any. */
    public static void closeQuietly(Object resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
            } else if (resource instanceof Closeable) {
                ((Closeable) resource).close();
            }
        } catch (Throwable t) {
            if (cause != null) {
                cause.addSuppressed(t);
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else {
                throw new RuntimeException(t);
            }
        }
    }

    public static void endTransaction(Object statement, Throwable cause) {
        closeQuietly(statement, cause);
    }
}
