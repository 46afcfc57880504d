/*
 * Tags each emitted value with this collector's index, sends it upstream, then yields.
 */
package unnamed

class IndexedFlowCollector(
    @JvmField val upstream: SuspendFunction,
    @JvmField val index: Int,
) : FlowCollector {

    override suspend fun emit(value: Any?) {
        val wrapped = Continuation2Wrapper(index, value)
        upstream.send(wrapped)
        CoroutineYield.yieldNow()
    }
}
