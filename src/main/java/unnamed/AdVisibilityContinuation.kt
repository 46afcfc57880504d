/*
 * Implements three two-argument suspend lambdas in one continuation class, and the constructor
 * fixes the mode that picks which body invokeSuspend runs. invoke casts its first argument and
 * calls create to build a fresh copy bound to the given completion. It then starts that copy with
 * a unit result, and label records which suspension point a later resume returns to. Mode 0 runs a
 * flag update on a dispatcher and then passes the context and flag to a lazily obtained handler.
 * Mode 1 loads an outcome and falls back to a numeric code on failure, and mode 2 reports a
 * visibility change and may make one follow-up call.
 */
package unnamed

import dramerex.f24
import dramerex.r31
import dramerex.yy
import android.content.Context

// One class carries three coroutine bodies; mode selects the one run by invokeSuspend.
class AdVisibilityContinuation : CoroutineLambda, BinaryCallable {

    /**
     * Resume point: 0 before the first run, 1 after the first suspension and 2 after the second;
     * any other value makes invokeSuspend raise a state error.
     */
    @JvmField var label: Byte = 0
    @JvmField val mode: Byte
    /**
     * Holds the Context in mode 0 and the r31 in mode 2; mode 1 leaves it null until a load fails,
     * then parks the caught throwable here so it survives suspension at label 2.
     */
    @JvmField var subject: Any? = null
    @JvmField val value: Any?
    @JvmField var enabled: Boolean = false
    /**
     * Holds a LazyValue in mode 0, a FlagToCode in mode 1 and an f24 in mode 2; invokeSuspend
     * casts it by mode, so each constructor must stay paired with its mode.
     */
    @JvmField val callback: Any?

    constructor(context: Context?, enabled: Boolean, value: String?, callback: LazyValue?, completion: CoroutineContinuation?) : super(2, completion) {
        this.mode = 0
        this.subject = context
        this.enabled = enabled
        this.value = value
        this.callback = callback
    }

    constructor(source: ResultSource?, fallback: FlagToCode?, completion: CoroutineContinuation?) : super(2, completion) {
        this.mode = 1
        this.value = source
        this.callback = fallback
    }

    constructor(r: r31?, target: AdEventTarget?, enabled: Boolean, f: f24?, completion: CoroutineContinuation?) : super(2, completion) {
        this.mode = 2
        this.subject = r
        this.value = target
        this.enabled = enabled
        this.callback = f
    }

    /**
     * Copies the captured fields into a new instance; only mode 1 uses the value argument, as its
     * Boolean flag, while modes 0 and 2 ignore the scope passed in.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation = when (this.mode.toInt()) {
        0 -> AdVisibilityContinuation(this.subject as Context?, this.enabled, this.value as String?, this.callback as LazyValue?, completion)
        1 -> { val copy = AdVisibilityContinuation(this.value as ResultSource?, this.callback as FlagToCode?, completion); copy.enabled = value as Boolean; copy }
        else -> AdVisibilityContinuation(this.subject as r31?, this.value as AdEventTarget?, this.enabled, this.callback as f24?, completion)
    }

    /**
     * Each call builds a new instance through create, so repeated invocations never share label or
     * subject state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitMarker.INSTANCE
        return when (this.mode.toInt()) {
            0 -> {
                val scope = p1 as ScopeHandle?
                (create(p2 as CoroutineContinuation?, scope) as AdVisibilityContinuation).invokeSuspend(unit)
            }
            1 -> {
                val flag = p1 as Boolean
                (create(p2 as CoroutineContinuation?, flag) as AdVisibilityContinuation).invokeSuspend(unit)
            }
            else -> {
                val scope = p1 as ScopeHandle?
                (create(p2 as CoroutineContinuation?, scope) as AdVisibilityContinuation).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitMarker.INSTANCE
        val coroutineSuspended = SuspendState.COROUTINE_SUSPENDED
        when (this.mode.toInt()) {
            0 -> {
                val enabled = this.enabled
                when (this.label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val dispatcher = DispatcherPool.dispatcher
                        val task = FlagUpdateTask(null, this.value as String?, enabled)
                        this.label = 1
                        // Runs FlagUpdateTask on the pool dispatcher first; if it suspends, the
                        // resume enters at label 1 and falls through to the handler call below.
                        if (ContextRunner.runIn(dispatcher, task, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> { ResultChecks.throwOnFailure(result); return unit }
                    else -> { StateErrors.raise("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                // The handler is read from the lazy value only after the update task has
                // completed.
                val handler = (this.callback as LazyValue).value as ContextFlagHandler
                val ctx = this.subject as Context?
                this.label = 2
                // Label 2 is set before the call, so a suspended handler resumes straight into the
                // unit return.
                if (handler.invoke(ctx, enabled, this) !== coroutineSuspended) return unit
                return coroutineSuspended
            }
            1 -> {
                val fallback = this.callback as FlagToCode
                val enabled = this.enabled
                val step = this.label.toInt()
                var current = result
                var outcome: OutcomeState? = null
                var throwable: Throwable? = null
                // Set when the primary source fails and the fallback code has to be fetched
                var needsFallback = false
                // Example: load throws at label 0, so needsFallback is set and the fallback is
                // invoked with the flag; if it returns 3, the result is FailedOutcome(3, t)
                // wrapped with the flag.
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(current)
                        try {
                            val source = this.value as ResultSource
                            // The flag is written back before suspending so that a resume at label
                            // 1 or 2 reads the same value.
                            this.enabled = enabled
                            this.label = 1
                            current = source.load(enabled, fallback, this)
                            if (current === coroutineSuspended) return coroutineSuspended
                            outcome = current as OutcomeState?
                        } catch (t: Throwable) {
                            throwable = t
                            needsFallback = true
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(current)
                            outcome = current as OutcomeState?
                        } catch (t: Throwable) {
                            throwable = t
                            needsFallback = true
                        }
                    }
                    // Resumed from the fallback call: the saved throwable is restored and current
                    // holds the fallback code, so the FailedOutcome branch below runs.
                    2 -> {
                        throwable = this.subject as Throwable?
                        ResultChecks.throwOnFailure(current)
                    }
                    else -> { StateErrors.raise("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                if (needsFallback) {
                    // The throwable is stored in a field because local variables do not survive
                    // suspension.
                    this.subject = throwable
                    this.enabled = enabled
                    this.label = 2
                    val code = fallback.invoke(enabled, this)
                    if (code === coroutineSuspended) return coroutineSuspended
                    current = code
                }
                // step 2 covers the resumed fallback path, where needsFallback starts out false
                // again.
                if (needsFallback || step == 2) {
                    outcome = FailedOutcome((current as Number).toInt(), throwable)
                }
                // The success and fallback paths both return the outcome paired with the flag; a
                // null OutcomeState from load passes through unchanged.
                return FlaggedOutcome(outcome, enabled)
            }
            else -> {
                val r = this.subject as r31
                when (this.label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val target = this.value as AdEventTarget?
                        this.label = 1
                        // First reports the change to the target under the event name; a
                        // suspension here resumes at label 1.
                        if (r.a(target, "onAdVisibilityChanged", this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> { ResultChecks.throwOnFailure(result); return unit }
                    else -> { StateErrors.raise("call to 'resume' before 'invoke' with coroutine"); return null }
                }
                // The follow-up call runs only when enabled is true and f.c.v equals ON_VISIBLE;
                // otherwise the lambda finishes after the report.
                if (!this.enabled) return unit
                val f = this.callback as f24
                if (f.c.v != yy.ON_VISIBLE) return unit
                val d = f.d
                this.label = 2
                if (r.a(d, this) !== coroutineSuspended) return unit
                return coroutineSuspended
            }
        }
    }
}
