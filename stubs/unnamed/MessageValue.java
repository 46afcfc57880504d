/*
 * Stand-in for the library-private message value MessageSender.send takes (TaskRunnable kind 25);
 * carries no members of its own.
 */
package unnamed;

public interface MessageValue {
}
