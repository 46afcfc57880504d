/*
 * Waits delayMillis through the shared ProgressChannel instance, stores the returned int in this
 * channel's frame, then sends state 2 to the frame's owner.
 */
package unnamed

class DelayedProgressCoroutine(
    private val delayMillis: Long,
    private val progressChannel: ProgressChannel
) {
    suspend fun run() {
        val delayMillis2 = delayMillis
        val progressChannelInstanceSingleton = ProgressChannel.instance
        val intValue = progressChannelInstanceSingleton.delayAndGet(delayMillis2)
        val frame = progressChannel.frame()
        frame.value = intValue
        frame.owner.sendState(2)
    }
}
