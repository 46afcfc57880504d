/*
 * Stand-in for okhttp's TaskRunner logger holder as the copied task logger (unnamed.SdkUtils.logDebug)
 * reads it: instance is the java.util.logging logger okhttp's task runner logs to.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final Logger instance = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");

    private LoggerHolder() {
    }
}
