/*
 * Runs a restricted two-argument block. create stores the receiver passed as value. The first
 * invokeSuspend passes that receiver, together with the captured device, listener, block and
 * session, to CoroutineUtils2.invoke and returns the suspend marker if that call suspends. A later
 * resume only rethrows a failure and otherwise ends with Unit.
 */
package unnamed

class WorkerContinuation(
    @JvmField val device: AnaProvider,
    @JvmField val listener: ClickEvent,
    @JvmField val block: ActionCallback,
    @JvmField val session: SingleArgInvoker,
    completion: ResumableContinuation2?,
) : RestrictedSuspendBase(2, completion), BinaryInvoker {
    @JvmField var result: Any? = null
    @JvmField var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as ResumableContinuation2?, p1 as DensityContinuation?) as
            WorkerContinuation).invokeSuspend(UnitMarker.INSTANCE)
    }

    override fun create(completion: ResumableContinuation2?, value: Any?): ResumableContinuation2 {
        return WorkerContinuation(
            device,
            listener,
            block,
            session,
            completion
        ).also { it.result = value }
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            if (!started) {
                ContinuationHelper.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            RuntimeHelpers.throwOnFailure(result)
        } else {
            RuntimeHelpers.throwOnFailure(result)
            val receiver = this.result as DensityContinuation?
            started = true
            // started is set first, so the resume after a suspension goes to the completion branch
            // instead of calling invoke again.
            if (CoroutineUtils2.invoke(receiver, device, listener, block, session, this) === SuspendSignal.COROUTINE_SUSPENDED) {
                return SuspendSignal.COROUTINE_SUSPENDED
            }
        }
        return UnitMarker.INSTANCE
    }
}
