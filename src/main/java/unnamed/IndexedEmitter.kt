package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class IndexedEmitter(
    private val channel: Channel<IndexedValue<Any?>>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value is tagged with its source flow's index so the receiver can tell the sources
        // apart.
        channel.send(IndexedValue(index, value))
        // Give the other collectors a chance to emit.
        yield()
    }
}
