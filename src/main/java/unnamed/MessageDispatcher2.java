package unnamed;

import android.os.Message;

public interface MessageDispatcher2 {

    Object obtainResult(int i);

    void handleMessage(Message message);

    /** WorkHandler's name for obtainResult (the lock a caller of message what waits on). */
    default Object getLock(int what) {
        return obtainResult(what);
    }

    /** WorkHandler's name for handleMessage. */
    default void handle(Message message) {
        handleMessage(message);
    }
}
