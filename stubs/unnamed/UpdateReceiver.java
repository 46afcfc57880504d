/*
 * Stand-in for a library-private listener that TaskRunnable kind 19 posts one update event to.
 */
package unnamed;

public interface UpdateReceiver {
    void apply(UpdateEvent event);
}
