/*
 * Base logging policy whose log does nothing unless overridden; handler and level policy default
 * to shared instances.
 */
package unnamed;

import java.util.logging.Level;

public abstract class LoggerPolicy {
    public void log(String message, Level level, boolean logStack) {

    }

    public UiHelpers3 getHandler() {
        return LogHandlers.DEFAULT_HANDLER;
    }

    public ValueWrapper4 getLevelPolicy() {
        return ValueWrapper4.INSTANCE;
    }
}
