/*
 * Wraps a flow so each collection passes the downstream collector through FlowCollector2 tagged
 * with label, using mode 0 when kind is 0 and mode 1 otherwise.
 */
package unnamed

class SuspendFlowWrapper(
        private val upstream: kotlinx.coroutines.flow.Flow<Any?>,
        private val label: String,
        private val kind: Byte
) : kotlinx.coroutines.flow.Flow<Any?> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        when (kind) {
            0.toByte() -> {
                upstream.collect(FlowCollector2(collector, label, 0))
            }
            else -> {
                upstream.collect(FlowCollector2(collector, label, 1))
            }
        }
    }
}
