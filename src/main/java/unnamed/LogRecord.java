/*
 * Mutable holder for a log entry's message, count, elapsed time, level and timestamp.
 */
package unnamed;

public final class LogRecord {
        public String message = null;
        public int count = 0;
        public long elapsed = 0;
        public int level;
        public long timestamp;
    }
