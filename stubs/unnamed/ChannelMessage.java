/*
 * Stand-in for the message type a ChannelSource's listener receives (ActionLambda2 kind 21 passes it
 * on unread).
 */
package unnamed;

public interface ChannelMessage {
}
