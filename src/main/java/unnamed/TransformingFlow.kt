/*
 * Implements several flow operators in one FlowSource class: type picks how collect behaves and
 * callback holds the operator's input. Types 0 and 1 collect an upstream flow through a
 * MappingSink with different selectors, and type 2 emits callback as a single value. Type 3 runs a
 * block against a context-checked sink, type 4 collects a shared state source, and any other type
 * combines an array of flows in a scoped coroutine. The suspending types reuse or create their own
 * continuation frame, whose label records the resume point.
 */
package unnamed

// One flow class for several operators; type selects how collect behaves.
class TransformingFlow(@JvmField val callback: Any?, @JvmField val type: Byte) : FlowSource {

    override fun collect(collector: FlowSink?, continuation: CoroutineContinuation): Any? {
        val unit = UnitMarker.INSTANCE
        val coroutineSuspended = SuspendState.COROUTINE_SUSPENDED
        when (this.type.toInt()) {
            0 -> {
                // Passes the caller's continuation straight through, so no frame is needed; any
                // result that is not suspended becomes unit.
                val ret = (this.callback as UpstreamFlow).collect(MappingSink(collector, 1), continuation)
                return if (ret === coroutineSuspended) ret else unit
            }
            1 -> {
                val frame: CollectContinuation
                // A frame whose label has the sign bit set means this method is being resumed, so
                // the bit is cleared and the frame reused; otherwise a fresh frame wraps the
                // caller's continuation.
                if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = CollectContinuation(this, continuation)
                }
                val state = frame.result
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(state)
                        val upstream = this.callback as UpstreamFlow
                        val sink = MappingSink(collector, 2)
                        frame.label = 1
                        if (upstream.collect(sink, frame) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> ResultChecks.throwOnFailure(state)
                    else -> { StateErrors.raise("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                return unit
            }
            2 -> {
                // collector is asserted non-null, so a null collector throws here.
                val ret = collector!!.emit(this.callback, continuation)
                return if (ret === coroutineSuspended) ret else unit
            }
            3 -> {
                val frame: ScopedCollectContinuation
                if (continuation is ScopedCollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = ScopedCollectContinuation(this, continuation)
                }
                val state = frame.result
                val sink: InterceptingContinuation
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(state)
                        // Wraps the collector together with the frame's context before the block
                        // receives it.
                        val checked = ContextCheckedSink(collector, frame.context)
                        val outcome: Any?
                        try {
                            // The sink is stored in the frame so that the resumed path at label 1
                            // can release it.
                            frame.sink = checked
                            frame.label = 1
                            val ret = (this.callback as BinaryCallable).invoke(checked, frame)
                            outcome = if (ret !== coroutineSuspended) unit else ret
                        } catch (t: Throwable) {
                            // releaseIntercepted runs on every exit: when the block throws, when a
                            // resume carries a failure, and after normal completion below.
                            checked.releaseIntercepted()
                            throw t
                        }
                        if (outcome === coroutineSuspended) return coroutineSuspended
                        sink = checked
                    }
                    1 -> {
                        sink = frame.sink
                        try {
                            ResultChecks.throwOnFailure(state)
                        } catch (t: Throwable) {
                            sink.releaseIntercepted()
                            throw t
                        }
                    }
                    else -> { StateErrors.raise("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                sink.releaseIntercepted()
                return unit
            }
            4 -> {
                val frame: SharedCollectContinuation
                if (continuation is SharedCollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = SharedCollectContinuation(this, continuation)
                }
                val state = frame.result
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(state)
                        val ref = ValueRef()
                        val shared: CollectableSource = this.callback as StateSource
                        val sink = RefSink(ref, collector, 11)
                        frame.label = 1
                        // The result of collect is not checked; this branch always returns the
                        // suspended marker once collection has started.
                        shared.collect(sink, frame)
                        return coroutineSuspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(state)
                        // Collecting this source never completes normally
                        NothingValue.raise()
                    }
                    else -> StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                }
                return null
            }
            else -> {
                // The default type requires callback to be an array of FlowSource; any other value
                // fails this cast.
                val sources = this.callback as Array<FlowSource>
                val factory = SourceArrayFactory(sources, 12)
                val transform = CombineTransform(3, null)
                val task = CombineTask(sources, factory, transform, collector, null)
                // The combine work runs in a ScopedCoroutine built on the caller's continuation
                // and context and started by UndispatchedStarter; any result that is not suspended
                // is reported as unit.
                val scoped = ScopedCoroutine(continuation, continuation.context)
                var ret = UndispatchedStarter.start(scoped, true, scoped, task)
                if (ret !== coroutineSuspended) {
                    ret = unit
                }
                return if (ret === coroutineSuspended) ret else unit
            }
        }
    }
}
