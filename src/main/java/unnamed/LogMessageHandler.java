/*
 * Handles message type 29 by logging the "string" entry of params with a fixed prefix, then
 * returning UnitValue.INSTANCE. A missing entry is logged as "null".
 */
package unnamed;

import java.util.Map;

public final class LogMessageHandler implements MessageHandler {
    @Override
    public final int getMessageType() {
        return 29;
    }

    @Override
    public final Object handle(dramerex.r31 source, Map params, ResumableContinuation2 $completion) {
        String message = "Received log message: " + params.get("string");
        dramerex.f01.b(message, null);
        return UnitValue.INSTANCE;
    }
}
