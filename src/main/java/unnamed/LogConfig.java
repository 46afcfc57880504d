/*
 * Immutable holder of a logging Level, a handler set and one LogHandler.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogConfig {
    public final Level level;
    public final LogHandler handler;
    public final Set handlers;

    /**
     * The parameter order (level, handlers, handler) differs from the field order.
     */
    public LogConfig(Level level, Set handlers, LogHandler handler) {
        this.level = level;
        this.handlers = handlers;
        this.handler = handler;
    }
}
