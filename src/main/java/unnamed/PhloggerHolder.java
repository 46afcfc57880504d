/*
 * Builds the static "Phlogger" logger once, when the class initializes, and wraps it in an
 * AccountManagerHolder. If a LoggerConfig is already in DeferredLogger.CONFIG, a ConfiguredLogger
 * is made from it directly. Otherwise a DeferredLogger is created with a delegate picked from
 * global flags and queued in PendingLoggers.QUEUE, so that a config arriving later can bind it.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class PhloggerHolder {
    public static final AccountManagerHolder LOGGER;

    static {
        ((PlatformImpl) Environment.INSTANCE).getClass();
        AtomicReference reference = DeferredLogger.CONFIG;
        Object current = reference.get();
        String name = "Phlogger";
        LoggerBackend backend;
        if (current == null) {
            // Nested class names use '$'; turn them into dotted names.
            for (int i = 7; i >= 0; i--) {
                // Scans the name backwards from its last index, which is 7 for the eight-letter
                // "Phlogger", and stops at the first '.'; a '$' found first turns every '$' into
                // '.'. "Phlogger" contains neither, so the name is kept as it is.
                char charAt = "Phlogger".charAt(i);
                if (charAt == '$') {
                    name = "Phlogger".replace('$', '.');
                    break;
                }
                if (charAt == '.') {
                    break;
                }
            }
            DeferredLogger logger = new DeferredLogger(name, (byte) 17);
            backend = logger;
            // Forced or default simple logging takes precedence. Otherwise silentByDefault gives a
            // ConfiguredLogger at Level.OFF with the default filters and formatter, and without
            // that flag the delegate stays null.
            if (!DeferredLogger.simpleLoggingForced && !DeferredLogger.simpleLoggingDefault) {
                if (DeferredLogger.silentByDefault) {
                    LoggerConfig config = ConfiguredLogger.DEFAULT_CONFIG;
                    Set filters = config.filters;
                    LogFormatter formatter = config.formatter;
                    Level level = Level.OFF;
                    logger.delegate = new ConfiguredLogger(name, level, filters, formatter);
                } else {
                    logger.delegate = null;
                }
            } else {
                logger.delegate = new SimpleLogger(name);
            }
            // Configuration may have arrived meanwhile; bind all loggers still waiting for it.
            ConcurrentLinkedQueue queue = PendingLoggers.QUEUE;
            queue.offer(backend);
            if (reference.get() != null) {
                while (true) {
                    // Drains every waiting DeferredLogger, not just this one, and binds each to a
                    // ConfiguredLogger made from the current config under its own name.
                    DeferredLogger pending = (DeferredLogger) queue.poll();
                    if (pending == null) {
                        break;
                    }
                    LoggerConfig config = (LoggerConfig) reference.get();
                    String pendingName = (String) pending.name;
                    Level level = config.level;
                    Set filters = config.filters;
                    LogFormatter formatter = config.formatter;
                    pending.delegate = new ConfiguredLogger(pendingName, level, filters, formatter);
                }
                DeferredLogger.flushPending();
            }
        } else {
            LoggerConfig config = (LoggerConfig) reference.get();
            Level level = config.level;
            Set filters = config.filters;
            LogFormatter formatter = config.formatter;
            backend = new ConfiguredLogger("Phlogger", level, filters, formatter);
        }
        LOGGER = new AccountManagerHolder(backend, (byte) 2);
    }
}
