/*
 * Runs one device job as a resumable two-argument block. create keeps the receiver passed as value
 * in result. invokeSuspend wraps that receiver with the captured scope into a job object and hands
 * it to the runner that id selects. Once started, a resume only rethrows a failure or returns
 * Unit.
 */
package unnamed

class DeviceJobContinuation(
    @JvmField val job: ListenerMarker,
    @JvmField val scope: EventTarget,
    continuation: ResumableContinuation2?,
    @JvmField val id: Byte,
) : SuspendLambdaBase(2, continuation), BinaryInvoker {
    @JvmField var result: Any? = null
    @JvmField var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as ResumableContinuation2?, p1 as AnaProvider?) as
            DeviceJobContinuation).invokeSuspend(UnitMarker.INSTANCE)
    }

    override fun create(completion: ResumableContinuation2?, value: Any?): ResumableContinuation2 {
        return DeviceJobContinuation(job, scope, completion, id).also { it.result = value }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var r: Any? = UnitMarker.INSTANCE
        val provider = this.result as AnaProvider?
        if (started) {
            if (started) {
                RuntimeHelpers.throwOnFailure(result)
            } else {
                ContinuationHelper.error("call to 'resume' before 'invoke' with coroutine")
                r = null
            }
            return r
        }

        RuntimeHelpers.throwOnFailure(result)
        if (id == 0.toByte()) {
            val job1 = MutexGuardedCoroutine(provider, scope, null)
            // Cleared before the hand-off so the frame no longer references the receiver while the
            // runner is suspended.
            this.result = null
            started = true
            if (NotificationUpdater.run(job, job1, this) === SuspendSignal.COROUTINE_SUSPENDED) {
                return SuspendSignal.COROUTINE_SUSPENDED
            }
        } else {
            val job1 = ScopeJob(provider, scope, null)
            this.result = null
            started = true
            // Any id other than 0 requires job to be a DeviceRunner; otherwise this cast throws
            // ClassCastException.
            if ((job as DeviceRunner).runJob(job1, this) === SuspendSignal.COROUTINE_SUSPENDED) {
                return SuspendSignal.COROUTINE_SUSPENDED
            }
        }
        return r
    }
}
