/*
 * Runs action inside a transaction through a TransactionRunner, as a state machine that resumes at
 * label. When isEnabled is false, the action runs directly on the runner's provided value. A
 * deferred start launches the action at once and returns its result. An immediate start first
 * checks whether the runner is started and starts the owner's requester if it is not. It then
 * launches the action, checks again and may cancel through the requester.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation

class DeferredStartCoroutine(
        completion: Continuation<Any?>?,
        val action: Function1<Any?, Any?>,
        val owner: StartOwner,
        val isEnabled: Boolean,
        val isDeferred: Boolean,
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        var mode: TransactionType? = null
        /**
         * Receives the first argument in create, then holds the runner through labels 1 to 3, and
         * the launched block's result at label 4.
         */
        var result: Any? = null
        /**
         * 0 is the start, 1 follows the first checkStart, 2 follows requester.start, 3 follows
         * launch, and 4 follows the second checkStart.
         */
        var label: Byte = 0
        /**
         * Each start gets a new instance with the same settings, and the argument is stored in
         * result for label 0 to read.
         */
        override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = DeferredStartCoroutine(completion, action, owner, isEnabled, isDeferred).apply { result = value }

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>, p1) as DeferredStartCoroutine).invokeSuspend(Unit)

        override fun invokeSuspend(value: Any?): Any? {
            val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0.toByte() -> {
                    ResultKt.throwOnFailure(value)
                    val runner = result as TransactionRunner
                    // Without isEnabled, no transaction is launched and the requester is never
                    // touched.
                    if (!isEnabled) return action.invoke((runner as ValueProvider4).provideValue())
                    val startMode = if (isDeferred) TransactionType.DEFERRED else TransactionType.IMMEDIATE
                    if (isDeferred) return runMain(runner, startMode)
                    // runner and mode are stored before checkStart, so that the resume at label 1
                    // can rebuild the syncAndRun call.
                    result = runner
                    mode = startMode
                    label = 1
                    val checkStart = runner.checkStart(this)
                    return if (checkStart === coroutineSuspended) coroutineSuspended else syncAndRun(runner, startMode, checkStart)
                }
                1.toByte() -> {
                    val startMode = mode
                    val runner = result as TransactionRunner
                    ResultKt.throwOnFailure(value)
                    return syncAndRun(runner, startMode, value)
                }
                2.toByte() -> {
                    val startMode = mode
                    val runner = result as TransactionRunner
                    ResultKt.throwOnFailure(value)
                    return runMain(runner, startMode)
                }
                3.toByte() -> {
                    val runner = result as TransactionRunner
                    ResultKt.throwOnFailure(value)
                    return runDeferred(runner, value)
                }
                4.toByte() -> {
                    val blockResult = result
                    ResultKt.throwOnFailure(value)
                    return afterStart(blockResult, value)
                }
                else -> {
                    ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }

        // Starts the requester first when the runner is not already started.
        private fun syncAndRun(
            runner: TransactionRunner,
            startMode: TransactionType?,
            started: Any?
        ): Any? {
            // checkStart's result is read as a Boolean. A true result skips the requester and goes
            // straight to the launch.
            if (!(started as Boolean)) {
                val requester = owner.requester
                this.result = runner
                mode = startMode
                label = 2
                if (requester.start(this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            return runMain(runner, startMode)
        }

        private fun runMain(
            runner: TransactionRunner,
            startMode: TransactionType?
        ): Any? {
            val block = StartBlock(0, null, action)
            this.result = runner
            // Once the launch is issued, mode is no longer needed, so label 3 restores only the
            // runner.
            mode = null
            label = 3
            val launch = runner.launch(startMode, block, this)
            return if (launch === CoroutineSingletons.COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else runDeferred(runner, launch)
        }

        private fun runDeferred(
            runner: TransactionRunner,
            blockResult: Any?
        ): Any? {
            // Deferred starts return the block result without a second checkStart, so they never
            // reach the cancel step.
            if (isDeferred) return blockResult
            this.result = blockResult
            label = 4
            val checkStart = runner.checkStart(this)
            return if (checkStart === CoroutineSingletons.COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else afterStart(blockResult, checkStart)
        }

        // Cancels through the requester unless its state flag is already set.
        private fun afterStart(
            blockResult: Any?,
            started: Any?
        ): Any? {
            if (!(started as Boolean)) {
                val requester = owner.requester
                // A set AtomicBoolean flag on the requester suppresses the cancel. Either way, the
                // block result is returned.
                if (!(requester.state.addCallback2.value as AtomicBoolean).get()) {
                    requester.cancelable.cancel(requester.preparing, requester.getErrorMessage)
                }
            }
            return blockResult
        }
    }
