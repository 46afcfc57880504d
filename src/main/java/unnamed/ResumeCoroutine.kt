/*
 * A two-argument suspend lambda, resumable in steps, that first runs a SettingsCoroutine on the
 * background dispatcher and then passes the context and argument to the action's ContextCallback.
 * resumeStage records how far it has got, so each resume continues from the right step. invoke
 * builds a fresh copy bound to the given completion and starts it.
 */
package unnamed

import android.content.Context

class ResumeCoroutine(
    @JvmField val appContext: Context,
    @JvmField val argument: Any?,
    @JvmField val action: CoroutineAction,
    completion: ResumableContinuation2?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), BinaryInvoker {

    @JvmField
    var resumeStage: Byte = 0


    /**
     * Variants outside 0..12 are stored as 13, so the else branch below handles them; for example,
     * variant 20 becomes 13 and then actionKind 21.
     */
    override fun create(completion: ResumableContinuation2?, value: Any?): ResumableContinuation2 = ResumeCoroutine(appContext, argument, action, completion, if (variant in 0..12) variant else 13.toByte())


    override operator fun invoke(value: Any?, second: Any?): Any? = (create(second as ResumableContinuation2?, value) as ResumeCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspendedMarker = CoroutineState.COROUTINE_SUSPENDED

        // Each variant selects the background task that runs before the action.
        var actionKind = 0

        // Every variant maps to a fixed actionKind; for example, variant 2 gives 3 and variant 12
        // gives 20.
        when (variant.toInt()) {
            0 -> actionKind = 0
            1 -> actionKind = 1
            2 -> actionKind = 3
            3 -> actionKind = 5
            4 -> actionKind = 6
            5 -> actionKind = 7
            6 -> actionKind = 9
            7 -> actionKind = 10
            8 -> actionKind = 12
            9 -> actionKind = 13
            10 -> actionKind = 14
            11 -> actionKind = 16
            12 -> actionKind = 20
            else -> actionKind = 21
        }

        // Stage 0 is the first entry, stage 1 resumes after the background task, and stage 2
        // resumes after the callback. Any other value logs a warning and returns null.
        when (resumeStage.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                resumeStage = 1
                // The stage is set before launching so that a later resume goes to stage 1.
                if (CoroutineLauncher.launch(DispatcherProvider.background, SettingsCoroutine(argument, null, actionKind.toByte()), this) === suspendedMarker) return suspendedMarker
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            else -> {
                Logger2.warn("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val callback = action.value as ContextCallback
        // Setting stage 2 first means a resume after a suspended callback returns Unit.
        resumeStage = 2
        if (callback.invoke(appContext, argument, this) === suspendedMarker) return suspendedMarker
        return Unit
    }
}
