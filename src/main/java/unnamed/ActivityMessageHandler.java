/*
 * The activity-thread message hooks of the crash guard (ActivityWindowHelper, ActivityTokenHelper):
 * a host message, a message whose activity must be finished, a message sent or failed. An
 * implementer overrides the hooks of its API level; the others do nothing.
 */
package unnamed;

import android.os.Message;

public interface ActivityMessageHandler {
    default void handleHostMessage(Message message) {
    }

    default void finishActivityFromMessage(Message message) {
    }

    default void onMessageSent(Message message) {
    }

    default void onMessageError(Message message) {
    }

    /** PolicyUtils' hooks (its recreate-helper copy): the launch/resume/pause/stop messages whose activity it finishes. */
    default void handleLaunchMessage(Message message) {
    }

    default void handleResumeMessage(Message message) {
    }

    default void handlePauseMessage(Message message) {
    }

    default void handleStopMessage(Message message) {
    }
}
