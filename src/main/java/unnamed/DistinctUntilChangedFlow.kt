/*
 * Passes emitted values downstream in one of two modes fixed by the constructor through kind. In
 * mode 0, values are skipped until the handler first returns false; from then on the shared
 * BooleanHolder stays true and every value passes unchecked. In mode 1, each value goes to
 * UndispatchedCalls.withContextUndispatched along with the context chain, its fold count and an
 * EmitHandler wrapping the downstream.
 */
package unnamed

class DistinctUntilChangedFlow : ValueCollector {
    @JvmField
    val kind: Int
    @JvmField
    val upstream: Any?
    @JvmField
    val collection: Any?
    @JvmField
    val handler: SuspendHandler

    constructor(downstream: ValueCollector, context: ContextChain) {
        kind = 1
        upstream = context
        // Folds the context chain from 0 with ContextFolds.countAll; the result is handed on with
        // every emit in mode 1.
        collection = context.fold(0, ContextFolds.countAll)
        handler = EmitHandler(downstream, null, 23)
    }

    constructor(upstream: BooleanHolder, collection: ValueCollector, handler: SuspendHandler) {
        kind = 0
        this.upstream = upstream
        this.collection = collection
        this.handler = handler
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val downstream = collection as ValueCollector
                val flag = upstream as BooleanHolder
                if (flag.value) {
                    downstream.emit(value)
                    return
                }
                // Values are dropped while the handler returns true
                if (handler.invoke(value) as Boolean) return
                // Once set, the flag stays true, so the handler is never asked again for values
                // sharing this holder.
                flag.value = true
                downstream.emit(value)
            }
            else -> UndispatchedCalls.withContextUndispatched(upstream as ContextChain, value, collection, handler as EmitHandler)
        }
    }
}
