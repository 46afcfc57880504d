/*
 * Prepares java.util.logging records for Android's log through the shared INSTANCE, whose close
 * and flush do nothing. publish maps the record's level to an Android priority and picks a tag. It
 * drops the record if that tag is not loggable, then walks the message and any stack trace in
 * newline-separated chunks.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    @Override
    public final void close() {

    }

    @Override
    public final void flush() {

    }

    @Override
    public final void publish(LogRecord record) {
        CopyOnWriteArraySet set = LogTagRegistry.configuredLoggers;
        String name = record.getLoggerName();
        // Levels above INFO become 5, exactly INFO becomes 4, and anything lower becomes 3, which
        // are android.util.Log's WARN, INFO and DEBUG values.
        int severity = record.getLevel().intValue();
        Level l = Level.INFO;
        if (severity > l.intValue()) {
            severity = 5;
        } else if (severity == l.intValue()) {
            severity = 4;
        } else {
            severity = 3;
        }
        String msg = record.getMessage();
        Throwable thrown = record.getThrown();
        String tag = (String) LogTagRegistry.loggerTags.get(name);
        // A logger with no registered tag falls back to StringHelpers.take(23, name).
        if (tag == null) {
            tag = StringHelpers.take(23, name);
        }
        // This check runs before the stack trace is rendered, so filtered records skip that work.
        if (!Log.isLoggable(tag, severity)) {
            return;
        }
        if (thrown != null) {
            msg = msg + '\n' + Log.getStackTraceString(thrown);
        }
        int length = msg.length();
        int currentZone = 0;
        // Walks the message line by line in chunks of at most 4000 chars.
        while (currentZone < length) {
            int newline = StringHelpers.indexOf(msg, (char) 10, currentZone, 4);
            if (newline == -1) {
                newline = length;
            }
            // A line longer than 4000 chars is cut into pieces. For example, a 9000-char message
            // with no newline gives 0–4000, 4000–8000 and 8000–9000, then currentZone becomes 9001
            // and the loop ends.
            do {
                int segmentEnd = Math.min(newline, currentZone + 4000);
                Log.println(severity, tag, msg.substring(currentZone, segmentEnd));
                currentZone = segmentEnd;
            } while (currentZone < newline);
            currentZone = newline + 1;
        }

    }
}
