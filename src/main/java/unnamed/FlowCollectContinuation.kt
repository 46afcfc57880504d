/*
 * Feeds a holder's flow into a collector. Values pass through the holder's transform, and
 * collection wraps the collector with a fresh session state of zero.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun transformValue(holder: FlowHolder, flowCollector: FlowCollector<Any?>, value: Any?) {
    holder.transform.invoke(flowCollector, value)
}

suspend fun collectWithSession(holder: FlowHolder, flowCollector: FlowCollector<Any?>, contextProvider: ContextProvider) {
    val session = SessionState(0)
    holder.flow.collect(SessionCollector(session, contextProvider, holder, flowCollector))
}
