/*
 * Stand-in for kotlinx.coroutines' Channel.CHANNEL_DEFAULT_CAPACITY (internal in the library) as
 * unnamed.EventLogHelper.createChannel reads it: the system property
 * "kotlinx.coroutines.channels.defaultBuffer", 64 when unset.
 */
package unnamed;

public final class ChannelSettings {
    public static final int defaultCapacity = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64);

    private ChannelSettings() {
    }
}
