/*
 * Runs suspending request steps through an executor. runLoad picks direct or runner-based
 * execution depending on whether the config lists items, then maps the result. runLaunch chains a
 * new executor element to any enclosing one before it runs the launch block. runCheck awaits a
 * span and combines it with the timer before handing the result back.
 */
package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Executes the request directly when the config lists no items, otherwise through the executor's runner,
 * and maps the outcome.
 */
suspend fun runLoad(config: RequestConfig, executor: RequestExecutor): Any? {
    val block = ExecuteBlock(executor, null, 0.toByte())
    val items = config.items as List<*>?
    val result: ExecutionResult = if (items == null || items.isEmpty()) {
        executor.execute(false, block)
    } else {
        val runner = executor.dispatcher()
        runner.run(BatchExecuteBlock(executor, block, config, null))
    }
    return executor.resultMapper.map(result)
}

/** Runs the launch block in a context element chained to the enclosing executor element, if any. */
suspend fun runLaunch(executor: RequestExecutor, target: LaunchTarget): Any? {
    val params: LaunchParams? = null
    // With no enclosing executor element the parent is null, and the new element starts a fresh
    // chain.
    val parent = coroutineContext[ContextKeys.EXECUTOR] as ExecutorElement?
    parent?.attach(executor)
    val element = ExecutorElement(parent, executor)
    return ContextSwitch.runWith(element, LaunchBlock(executor, target, params, null))
}

suspend fun runCheck(
    timer: dramerex.e33,
    source: suspend () -> TimeSpan
) {
    // The source is awaited before the timer is read, so the timer value is taken after any
    // suspension.
    val span = source()
    val delay = TimeSpan.combine(span.rawValue, timer.g())
    dramerex.e33.a(delay, timer)
}
