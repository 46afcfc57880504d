/*
 * Suspend lambda that copies a flow into a SnapshotStateList by collecting source.flow through a
 * SnapshotListUpdater, whose variant is set by kind. invoke uses create to build a fresh copy
 * bound to the given continuation and runs it at once. The started flag lets the state machine
 * tell its first run from a later resumption.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

class SnapshotSyncLambda(
    @JvmField val source: SnapshotSource,
    @JvmField val list: SnapshotStateList<Any?>,
    continuation: ContinuationRef?,
    @JvmField val kind: Byte
) : SuspendBlock(2, continuation), BinaryFunction {
    @JvmField
    var started: Boolean = false

    /**
     * Each call returns a new instance with the same source and list; kind 0 stays 0 and any other
     * kind becomes 1.
     */
    override fun create(continuation: ContinuationRef, value: Any?): ContinuationRef {
        return when (kind.toInt()) {
            0 -> SnapshotSyncLambda(source, list, continuation, 0)
            else -> SnapshotSyncLambda(source, list, continuation, 1)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as ScopeRef
        val continuation = o1 as ContinuationRef
        return when (kind.toInt()) {
            0 -> (create(continuation, scope) as SnapshotSyncLambda).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(continuation, scope) as SnapshotSyncLambda).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * On first entry, a failed result is rethrown, started is set before collect is called, and
     * the suspended marker is returned. On resumption started is already true, so it only rethrows
     * a failure or completes with Unit. Both kinds follow the same steps and differ only in the
     * updater variant.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return UnitValue.INSTANCE
                }
                ResultChecks.throwOnFailure(result)
                val flow = source.flow
                val updater = SnapshotListUpdater(list, 0.toByte())
                started = true
                // collecting never completes, so this always suspends
                EventFlow.collect(flow, updater, this)
                return SuspendState.COROUTINE_SUSPENDED
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return UnitValue.INSTANCE
                }
                ResultChecks.throwOnFailure(result)
                val flow = source.flow
                val updater = SnapshotListUpdater(list, 1.toByte())
                started = true
                EventFlow.collect(flow, updater, this)
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
    }
}
