/*
 * Stand-in for a library-private message sink (TaskRunnable kind 25: send(value, Unit), a Kotlin
 * two-argument call whose second argument is always Unit).
 */
package unnamed;

public interface MessageSender {
    void send(MessageValue value, Object unit);
}
