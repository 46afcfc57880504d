/*
 * Runs a pointer-input coroutine as a resumable state machine. The create method builds a fresh
 * instance with the same scope and kind and puts the pointer scope in captured, and invoke starts
 * it through invokeSuspend. The started flag separates the first entry, which begins the await,
 * from a later resume that carries a result. Kind 0 awaits once through CoroutineUtils2 with the
 * CoroutineState and returns that result. Any other kind loops, passing the negated BitUtils.test
 * of each event to the StateUpdater.
 */
package unnamed

/**
 * Suspending body: kind 0 awaits on the captured scope with the given pass;
 * any other kind keeps awaiting events and reports each check result to the updater.
 */
class SuspendDispatcher(val scope: Any?, continuation: Continuation2<*>?, val kind: Byte) : CoroutineImpl(2, continuation), BinaryInvoker {
	var started = false

	var captured: Any? = null

	/**
	 * Kind 0 expects a CoroutineState as scope and any other kind a StateUpdater; a wrong type
	 * throws ClassCastException here.
	 */
	override fun create(completion: Continuation2<*>?, value: Any?): Continuation2<*> {
		val source = scope

		return when (kind) {
			0.toByte() -> {
				SuspendDispatcher(
					source as CoroutineState,
					completion,
					0,
				).apply {
					this.captured = value
				}
			}

			else -> {
				SuspendDispatcher(
					source as StateUpdater,
					completion,
					1,
				).apply {
					this.captured = value
				}
			}
		}
	}

	override fun invoke(o: Any?, o2: Any?): Any? {
		o as PointerScope
		o2 as Continuation2<*>

		return when (kind) {
			0.toByte() -> (create(
				o2,
				o
			) as SuspendDispatcher).invokeSuspend(MergedStaticHelpers.INSTANCE)

			else -> {
				(create(
					o2,
					o
				) as SuspendDispatcher).invokeSuspend(MergedStaticHelpers.INSTANCE)

				// The looping kind always reports suspended to its caller, whatever the first
				// invokeSuspend returned.
				CoroutineSingletons.COROUTINE_SUSPENDED
			}
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0.toByte() -> {
				val pointerScope = captured as PointerScope?
				val started = started
				val result1 = if (started) {
					if (started) {
						ResultKt.throwOnFailure(result)
						result
					} else {
						CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")

						return null
					}
				} else {
					ResultKt.throwOnFailure(result)

					val x3Companion = scope as CoroutineState

					// The pointer scope is held in a local from here on, so captured is cleared
					// before the await.
					this.captured = null
					this.started = true

					val coroutineUtils2 = CoroutineUtils2.await(
						pointerScope,
						x3Companion,
						this,
					)

					if (coroutineUtils2 === CoroutineSingletons.COROUTINE_SUSPENDED) {
						CoroutineSingletons.COROUTINE_SUSPENDED
					} else {
						coroutineUtils2
					}
				}

				return result1
			}

			else -> {
				val wasStarted = started

				val pointerScope: PointerScope
				var value = result

				if (wasStarted) {
					if (!wasStarted) {
						CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")

						return null
					}
					pointerScope = captured as PointerScope

					ResultKt.throwOnFailure(result)
				} else {
					ResultKt.throwOnFailure(result)

					pointerScope = captured as PointerScope
					captured = pointerScope
					started = true

					value = pointerScope.awaitEvent(CoroutineState.Initial, this)

					if (value === CoroutineSingletons.COROUTINE_SUSPENDED) {
						return CoroutineSingletons.COROUTINE_SUSPENDED
					}
				}

				// Each event is reported before the next await. Captured and started are set again
				// so a later resume finds the pointer scope. The loop ends only by suspending, or
				// by an exception from throwOnFailure on resume.
				do {
					val event = value as InputEvent

					(scope as StateUpdater).invoke(!BitUtils.test(event))

					captured = pointerScope
					started = true

					value = pointerScope.awaitEvent(CoroutineState.Initial, this)
				} while (value !== CoroutineSingletons.COROUTINE_SUSPENDED)

				return CoroutineSingletons.COROUTINE_SUSPENDED
			}
		}
	}
}
