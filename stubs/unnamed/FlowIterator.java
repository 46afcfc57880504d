/*
 * Stand-in for kotlinx's ChannelIterator over a ChannelCore (CancellableDelegate.iterator).
 */
package unnamed;

public final class FlowIterator {
    public final ChannelCore channel;

    public FlowIterator(ChannelCore channel) {
        this.channel = channel;
    }

    public Object next() {
        return channel.await(null);
    }
}
