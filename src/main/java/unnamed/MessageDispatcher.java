/*
 * Handles messages whose what code is 0x0A by recording the carried EventRequest with default
 * settings; obtainResult returns the shared lock object for that same code and null for any other
 * code.
 */
package unnamed;

import android.os.Message;

public final class MessageDispatcher implements MessageDispatcher2 {
    public static volatile MessageDispatcher instance;
    public final Object lock = new Object();

    /** The work handler's statics under the name UsageHistoryUtil calls them by (WorkHandler's). */
    public static void postAsync(android.os.Message message) {
        WorkHandler.postAsync(message);
    }

    public static void waitForMessage(int what) {
        WorkHandler.waitForMessage(what);
    }

    @Override
    public final Object obtainResult(int what) {
        return what == 0x0A ? lock : null;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0x0A) {
            EventRequest req = (EventRequest) message.obj;
            AppBase settings = ObjectUtils.createDefault();
            EventQueries.recordEventWithShutdownCheck(req.type, req.startTime, req.endTime, settings, req.packageName);
        }
    }
}
