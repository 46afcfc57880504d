package unnamed;

import android.os.Message;

/**
 * Callbacks for the stages of a message-driven operation; each receives the Message for that
 * stage.
 */
public interface MessageHandler {
    void onStart(Message msg);

    void onStop(Message msg);

    void onError(Message msg);

    void onDone(Message msg);
}
