/*
 * Stand-in for kotlinx.coroutines' BufferedChannel as the copy of Channel(capacity, onBufferOverflow)
 * (unnamed.EventLogHelper.createChannel) builds it: a suspending channel with the given buffer size
 * (0 = rendezvous, Integer.MAX_VALUE = unlimited). It is the library's own class.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferedChannel;

public class QueueChannel extends BufferedChannel {
    public QueueChannel(int capacity) {
        super(capacity, null);
    }
}
