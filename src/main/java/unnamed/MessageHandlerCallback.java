/*
 * Handles messages with code 10 by logging a timed event from the TimedValue2 payload in the
 * default scope. getResult(10) hands out a lock object.
 */
package unnamed;

import android.os.Message;

public final class MessageHandlerCallback implements MessageDispatcher {
    @Override
    public final Object getResult(int i) {
        // Only code 10 returns the lock. Every other code returns null.
        return i == 10 ? lock : null;
    }

    /**
     * volatile so a single shared instance, once assigned, is seen by all threads.
     */
    public static volatile MessageHandlerCallback instance;

    public final Object lock;

    @Override
    public final void dispatchMessage(Message message) {
        // Messages with any other code are ignored.
        if (message.what == 10) {
            TimedValue2 value = (TimedValue2) message.obj;
            AppBase defaultScope = CoroutineUtils.defaultScope();
            EventLogHelper.logEventWithRestore(value.code, value.startTime, value.endTime, defaultScope, value.name);
        }
    }

    public MessageHandlerCallback() {
        super();
        this.lock = new Object();
    }
}
