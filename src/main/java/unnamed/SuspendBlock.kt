/*
 * Packs fourteen two-argument suspend bodies into one class, and label chooses which body runs.
 * invoke builds a fresh copy through create, which carries p1 and p2 over and, for some labels,
 * puts invoke's first argument into p1. It then runs invokeSuspend with a unit result. Each body
 * has two phases split by started: the first pass does its setup, sets started, and makes one
 * suspending call with this as the continuation. If that call returns the suspension marker, the
 * marker is passed up, and a later resume re-enters the same body on the started branch to check
 * the result and finish.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import android.view.View
import android.widget.ImageView
import androidx.glance.session.SessionWorker
import com.lorsaza.gphone.uninstaller.dash.TopAppsListWnd
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd
import androidx.datastore.core.ReadScope
import androidx.lifecycle.LifecycleDestroyedException
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.Lifecycle
// Compose's window-recomposer cleanup (kind 10): WindowRecomposerParts.kt.
import androidx.compose.runtime.Recomposer as ViewScopeJob
import unnamed.RecomposerShutDown as CollectBlock
// DeferredDialogFragment's step wait (the last branch): DeferredDialogSteps.kt.
import unnamed.DeferredDialogFragment as CachedEntry

/** Several suspend lambda bodies sharing one class; [label] selects the body that runs. */
class SuspendBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set to true just before each body's single suspending call and never reset. A resume
     * therefore always takes the started branch, which only checks the result and runs the
     * finishing steps.
     */
    var started = false
    /**
     * Fixed per instance. The values 0 through 12 each have their own body in create and
     * invokeSuspend, and any other value falls to the last branch of both.
     */
    val label: Byte
    /**
     * Each body casts p2 to a different type, so label and the type of p2 must agree or the cast
     * throws ClassCastException.
     */
    val p2: Any?
    var p1: Any?

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, label: Byte) : super(2, completion) {
        // Used by create for labels whose bodies take both captured objects as they are.
        this.label = label
        p1 = first
        p2 = second
    }

    /**
     * p1 starts null here; create then fills it with the value passed to invoke for labels 0, 5,
     * 6, 8, 11 and the last branch.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, label: Byte) : super(2, completion) {
        this.label = label
        p2 = second
        p1 = null
    }

    /**
     * Two shapes of copy are made. Labels 0, 5, 6, 8, 11 and the last branch keep p2 and take
     * value as p1. For example, invoke(scope, cont) on label 5 yields a copy with p1 = scope and
     * p2 unchanged. The other labels copy both captured objects and ignore value. Any label above
     * 12 becomes 13 in the copy, which still lands in the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>?, value) as Continuation<Unit>

    fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (label.toInt()) {
            0 -> {
                val block = SuspendBlock(p2, completion, 0)
                block.p1 = value
                return block
            }
            1 -> return SuspendBlock(p1, p2, completion, 1)
            2 -> return SuspendBlock(p1, p2, completion, 2)
            3 -> return SuspendBlock(p1, p2, completion, 3)
            4 -> return SuspendBlock(p1, p2, completion, 4)
            5 -> {
                val block = SuspendBlock(p2, completion, 5)
                block.p1 = value
                return block
            }
            6 -> {
                val block = SuspendBlock(p2, completion, 6)
                block.p1 = value
                return block
            }
            7 -> return SuspendBlock(p1, p2, completion, 7)
            8 -> {
                val block = SuspendBlock(p2, completion, 8)
                block.p1 = value
                return block
            }
            9 -> return SuspendBlock(p1, p2, completion, 9)
            10 -> return SuspendBlock(p1, p2, completion, 10)
            11 -> {
                val block = SuspendBlock(p2, completion, 11)
                block.p1 = value
                return block
            }
            12 -> return SuspendBlock(p1, p2, completion, 12)
            else -> {
                val block = SuspendBlock(p2, completion, 13)
                block.p1 = value
                return block
            }
        }
    }

    /**
     * The first argument is the value and the second is the completion. Because create always
     * returns a new instance, started is false when invokeSuspend runs, so the body begins at its
     * setup pass.
     */
    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o1 as Continuation<Any?>?, o) as SuspendBlock).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(res: Result<Any?>): Any? {
        // The resumed value; a failure result throws here, as each body's throwOnFailure would.
        val result: Any? = res.getOrThrow()
        // Stays unit when a body finishes normally. It is replaced by the suspension marker when
        // the inner call suspends, and set to null on the illegal-state branches.
        var outcome: Any? = UnitResult.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                var value: Any? = null
                // On resume, the result handed back by the suspended action becomes this body's
                // return value once throwOnFailure has passed.
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The action runs only when the scope's context holds an element under
                    // TransactionContextElement.KEY; otherwise illegalState is called with the
                    // message below.
                    if ((p1 as CoroutineScope).coroutineContext.get(androidx.room.TransactionElement.Key) != null) {
                        val action = p2 as SuspendAction
                        started = true
                        // The action's return value is passed straight through, so the marker or
                        // the action's own result becomes this body's result.
                        val next = action.invoke(this)
                        value = if (next === suspended) suspended else next
                    } else {
                        Checks.illegalState("Expected a TransactionElement in the CoroutineContext but none was found.")
                    }
                }
                return value
            }
            1 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val entry = p1 as DialRotationAccumulator
                    // The direction is -1 when the entry has an anchor and +1 otherwise.
                    // DialMath.fromDial combines it with the accumulated rotation into the delta
                    // that stepLater is asked to scroll.
                    val direction = if (entry.hasAnchor) -1.0f else 1.0f
                    val scroll = (p2 as androidx.compose.foundation.gestures.ScrollableNode).scrollEngine
                    val delta = DialMath.fromDial(direction, entry.accumulatedRotation)
                    started = true
                    if (scroll.stepLater(delta, false, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val manager = SessionScheduler.managerOf(p1 as SessionWorker)
                    // The task is wrapped in a SessionTaskBlock and handed to the worker's
                    // scheduler, which runs it through runNext with this block as the
                    // continuation.
                    val block = SessionTaskBlock(p2 as androidx.glance.session.Session, null, 1)
                    started = true
                    val scheduler = manager
                    if (SessionScheduler.runNext(scheduler, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val timelineFlow = (p1 as SpringTimeline).timelineFlow
                    // Collection of the spring timeline starts from a zero timeline value and uses
                    // the acceleration grid taken from p2.
                    val start = TimelineValue(0L)
                    val grid = p2 as AccelerationGrid
                    started = true
                    if (TimelineFlow.collect(timelineFlow, start, grid, null, this, 12) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            4 -> {
                // The playing flag is set true before scrolling. It goes back to false on a
                // failure in either phase and after normal completion, so it stays true only while
                // the scroll is suspended.
                val entry = p1 as NonTouchScrollLogic
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        entry.setPlaying(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    entry.setPlaying(true)
                    try {
                        val scroller = entry.scroller
                        val behavior = entry.behavior
                        val source = InputSource.UserInput
                        val request = p2 as ScrollRequest
                        started = true
                        // The scroll runs inside runScoped as user input, using the entry's
                        // scroller and behavior together with the request from p2.
                        if (ScopeUtils.runScoped(ScrollBlock(source, scroller, request, behavior, null), this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        entry.setPlaying(false)
                        throw e
                    }
                }
                entry.setPlaying(false)
                return outcome
            }
            5 -> {
                val wnd = p2 as TopAppsListWnd
                val scope = p1 as CoroutineScope
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Proceeds only when the window's resume count is exactly 1 and startTime is
                    // nonzero. For example, a count of 2 returns unit at once, with no delay and
                    // no screen report.
                    if (wnd.GetResumeFragmentsCalledCount() != 1 || wnd.startTime == 0L) return outcome
                    p1 = scope
                    started = true
                    // Waits 300 ms before reporting. The isActive check after the wait skips the
                    // report if the scope was cancelled in the meantime.
                    if (Delays.delay(300L, this) === suspended) {
                        return suspended
                    }
                }
                if (ScopeUtils.isActive(scope)) {
                    wnd.sendScreen("/Ad/TopAppsList")
                }
                return outcome
            }
            6 -> {
                var value: Any?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val readScope = p1 as ReadScope<*>
                    val store = p2 as StoreReader
                    started = true
                    // The store's read result is returned as it is, whether that is the suspension
                    // marker or the loaded value.
                    value = store.read(readScope, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            7 -> {
                // close is invoked on every exit except suspension: after a failure in either
                // phase, after a failed cast, or after normal completion.
                val close = p2 as CloseBlock
                var value: Any?
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } catch (e: Throwable) {
                        close.invoke()
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val store = p1 as StoreReader
                        started = true
                        value = store.loadKeys(this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        close.invoke()
                        throw e
                    }
                }
                try {
                    // The loaded value must be a Set. Any other type throws ClassCastException,
                    // and close still runs before the exception propagates.
                    val keys = value as Set<*>
                } catch (e: Throwable) {
                    close.invoke()
                    throw e
                }
                close.invoke()
                return outcome
            }
            8 -> {
                // The item is kept in a local and p1 is cleared before emitting, so this block no
                // longer holds the item while the collector may be suspended.
                val item = p1
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = p2 as ValueCollector
                    p1 = null
                    started = true
                    if (collector.emit(item, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            9 -> {
                val wnd = p1 as WidgetCategoryConfWnd
                val wnd1 = p2 as WidgetCategoryConfWnd
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Builds the config task from wnd and wnd1's pending config and runs it on the
                    // MAIN dispatcher. The header image is updated only after that task finishes.
                    val task = WidgetConfigTask(wnd, wnd1.pendingConfig)
                    started = true
                    if (CoroutineLauncher.runIn(AppDispatchers.MAIN, ConfigApplyBlock(task, null, 1), this) === suspended) {
                        return suspended
                    }
                }
                val headerView = wnd1.headerView.value as ImageView
                // Points the header at the widget image file for the pending config's widgetId,
                // resolved through WidgetImageProvider. The !! throws if pendingConfig is null by
                // this point.
                headerView.setImageURI(WidgetImageProvider.resolveFile(wnd, WidgetUtils.getWidgetImageFile(wnd, wnd1.pendingConfig!!.widgetId, true)))
                return outcome
            }
            10 -> {
                // Collects the job's state flow. On any exit except suspension, the view tag with
                // that id is cleared, but only if ViewTreeHelper.find still returns this same job.
                // That way a job attached to the view later keeps its tag.
                val job = p1 as ViewScopeJob
                val view = p2 as View
                if (started) {
                    if (!started) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        if (ViewTreeHelper.find(view) === job) {
                            view.setTag(2131296362, null)
                        }
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        started = true
                        val next = FlowOps.collect(job.state, CollectBlock(2, null, 17), this)
                        // Any value other than the marker is treated as normal completion and
                        // mapped to unit.
                        if ((if (next !== suspended) outcome else next) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (ViewTreeHelper.find(view) === job) {
                            view.setTag(2131296362, null)
                        }
                        throw e
                    }
                }
                if (ViewTreeHelper.find(view) === job) {
                    view.setTag(2131296362, null)
                }
                return outcome
            }
            11 -> {
                val hub = p2 as CursorLiveData
                val observer = hub.observer
                val scope = p1 as CoroutineScope
                var cursor: Cursor? = null
                // Failures while loading are swallowed; the cursor then stays null.
                run {
                    var loaded: Any? = null
                    if (started) {
                        if (!started) {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        } catch (e: Throwable) {
                            return@run
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // A new CancellationSignal is created on each first pass and given to
                        // loadCursor along with the hub's context and observer.
                        val signal = CancellationSignal()
                        try {
                            val context = hub.context
                            // The scope is kept in p1 across the suspension so that the delivery
                            // check after loading can use it.
                            p1 = scope
                            started = true
                            loaded = hub.loadCursor(context, observer, signal, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return@run
                        }
                    }
                    try {
                        val cursor1 = loaded as Cursor?
                        if (cursor1 != null) {
                            try {
                                // Forces the query to run; a broken cursor is released.
                                cursor1.count
                                // The cursor is kept only after count succeeds. A RuntimeException
                                // there leaves the cursor variable null and releases the broken
                                // cursor.
                                cursor = cursor1
                            } catch (e: RuntimeException) {
                                try {
                                    // A failure to unregister is ignored so that close still runs
                                    // on the broken cursor.
                                    cursor1.unregisterContentObserver(observer)
                                } catch (e2: Throwable) {
                                }
                                cursor1.close()
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
                // The cursor is delivered only while the scope is active, possibly as null. The
                // load state is posted as 1 on every path that reaches here, whether or not
                // anything was delivered.
                if (ScopeUtils.isActive(scope)) {
                    hub.deliverCursor(cursor)
                } else {
                    cursor?.let {
                        try {
                            it.unregisterContentObserver(observer)
                        } catch (e: Throwable) {
                        }
                        it.close()
                    }
                }
                hub.loadState.post(1)
                return outcome
            }
            12 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The ids are resolved from the Context in p1 before switching threads. The
                    // PhysContainer block then runs on the DEFAULT dispatcher with those ids and
                    // the item view from p2.
                    val ids = PackageManagerHelper.resolve(p1 as Context)
                    val dispatcher = AppDispatchers.DEFAULT
                    val block = PhysContainer(p2 as BasicItemTemplateView, ids, null, 16)
                    started = true
                    if (CoroutineLauncher.runIn(dispatcher, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val scope = p1 as CoroutineScope
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dialog = p2 as CachedEntry
                    val lifecycle = dialog.lifecycleState
                    val ado1 = kotlinx.coroutines.Dispatchers.Main.immediate
                    // When no dispatch is needed, the lifecycle is checked right here instead of
                    // suspending. A destroyed lifecycle throws LifecycleDestroyedException.
                    val z = ado1.isDispatchNeeded(context)
                    val resumed = Lifecycle.State.RESUMED
                    if (!z) {
                        val state = lifecycle.state
                        if (state === Lifecycle.State.DESTROYED) {
                            throw LifecycleDestroyedException()
                        }
                        // If the state compares at or after RESUMED, the next dialog is shown at
                        // once, bumping totalPending first and only while the scope is active, and
                        // the body returns unit without suspending.
                        if (state.compareTo(resumed) >= 0) {
                            if (ScopeUtils.isActive(scope)) {
                                dialog.totalPending++
                                dialog.displayNext()
                            }
                            return outcome
                        }
                    }
                    // In every other case the work is wrapped in AdaptiveMetrics with the scope
                    // and dialog. p1 is cleared because the wrapper now holds the scope, and
                    // suspendWithState waits for RESUMED before running it.
                    val lam = AdaptiveMetrics(scope, dialog, 0)
                    p1 = null
                    started = true
                    if (LifecycleAwait.suspendWithState(lifecycle, resumed, z, ado1, lam, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
