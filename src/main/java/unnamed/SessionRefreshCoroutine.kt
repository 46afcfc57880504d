/*
 * `invoke` unpacks a ticker and an elapsed time into a fresh coroutine and starts it. On first
 * entry it launches an ElapsedTask, then waits for the ticker's `awaitFinished`. Once that result
 * arrives, directly or on resume, it launches a FinishedTask with the Boolean result.
 */
package unnamed

class SessionRefreshCoroutine(
  @JvmField val scope: TaskScope,
  @JvmField val repository: DelegateMarker,
  @JvmField val listener: SourceConfig,
  completion: CoroutineContinuation?,
) : CoroutineLambda(3, completion), ThreeArgFunction {
  /**
   * Set before awaiting, so a resume skips relaunching the ElapsedTask and goes straight to the
   * FinishedTask.
   */
  @JvmField var resumed = false
  @JvmField var elapsedMillis = 0L
  @JvmField var ticker: DensityDelegate2? = null

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val newTicker = p1 as DensityDelegate2?
    val elapsed = (p2 as PackedLong).value
    val completion = p3 as CoroutineContinuation?
    val coroutine = SessionRefreshCoroutine(scope, repository, listener, completion)
    coroutine.ticker = newTicker
    coroutine.elapsedMillis = elapsed
    return coroutine.invokeSuspend(UnitValue.INSTANCE)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val started = resumed
    val taskScope = scope
    var outcome = result
    if (started) {
      if (!started) {
        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
      ResultChecks.throwOnFailure(outcome)
    } else {
      ResultChecks.throwOnFailure(outcome)
      val currentTicker = ticker
      val elapsedNow = elapsedMillis
      // The ElapsedTask is launched, not awaited, so it runs alongside the wait on the ticker.
      Launcher.launch(taskScope, null, 0, ElapsedTask(repository, elapsedNow, listener, null, 4.toByte()), 3)
      resumed = true
      outcome = currentTicker!!.awaitFinished(this)
      val suspended = CoroutineState.COROUTINE_SUSPENDED
      if (outcome === suspended) {
        return suspended
      }
    }
    // The ticker's result must be Boolean; it decides what the FinishedTask receives.
    val booleanValue = outcome as Boolean
    Launcher.launch(taskScope, null, 0, FinishedTask(repository, booleanValue, listener, null), 3)
    return UnitValue.INSTANCE
  }
}
