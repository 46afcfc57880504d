/*
 * Stand-in for kotlinx.coroutines' ConflatedBufferedChannel as the copy of Channel(capacity,
 * onBufferOverflow) (unnamed.EventLogHelper.createChannel) builds it: a buffered channel that drops
 * on overflow; overflow is the BufferOverflow ordinal (1 = DROP_OLDEST, 2 = DROP_LATEST).
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public class OverflowChannel extends ConflatedBufferedChannel {
    public OverflowChannel(int capacity, int overflow) {
        super(capacity, BufferOverflow.values()[overflow], null);
    }
}
