/*
 * Stand-in for the library-private event value UpdateReceiver.apply receives (TaskRunnable kind 19);
 * carries no members of its own.
 */
package unnamed;

public interface UpdateEvent {
}
