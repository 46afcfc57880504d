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

    /**
     * A JSON message from a web page's JS bridge (ads SDK's hybrid channel, WebMessageBridge's
     * onPostMessage): its "method" and "data". Handlers of message stages take no web messages.
     */
    default void handle(org.json.JSONObject data, String method) {
    }
}
