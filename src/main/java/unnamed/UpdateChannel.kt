/*
 * The app-wide channel of update events (BaseApplication sends kind 11 through
 * LocationProbeCoroutine when a session ends). It keeps the latest event until someone receives it.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

/** One update event; kind tells what happened (11 = a usage session ended). */
data class ChannelEvent(val kind: Byte)

object UpdateChannel {
    @JvmField
    val shared: Channel<ChannelEvent> = Channel(Channel.CONFLATED)
}
