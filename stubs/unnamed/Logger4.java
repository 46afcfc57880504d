/*
 * Stand-in for the debug logger of javax.mail's Session as the Session copy in ConfigLoader uses
 * it; backed by the real com.sun.mail.util.MailLogger (prefix "DEBUG", as Session makes it).
 */
package unnamed;

import com.sun.mail.util.MailLogger;

import java.io.PrintStream;
import java.util.logging.Level;

public final class Logger4 {
    private final MailLogger logger;

    public Logger4(Class<?> type, boolean debug, PrintStream out) {
        this.logger = new MailLogger(type, "DEBUG", debug, out);
    }

    /** A CONFIG message. */
    public void log(String message) {
        logger.config(message);
    }

    /** A CONFIG message with one {0} parameter. */
    public void logFormat(String message, Object param) {
        logger.log(Level.CONFIG, message, param);
    }

    public void logWithThrowable(Level level, String message, Throwable error) {
        logger.log(level, message, error);
    }

    public boolean isLoggable(Level level) {
        return logger.isLoggable(level);
    }
}
