/*
 * Runs fifteen different two-argument suspend bodies in one class, with stateIndex choosing which
 * body runs. The create method makes a fresh instance for each call and copies the captured values
 * into it. Depending on the branch, the lambda argument becomes receiver or the current receiver
 * is passed along. The invoke method calls create and then starts invokeSuspend with Unit. Each
 * branch of invokeSuspend does its work on the first call, sets resumed just before a call that
 * may suspend, and returns COROUTINE_SUSPENDED if that call suspends. A later call, with resumed
 * set, only checks the delivered result and finishes. Branch 14 launches a new instance with index
 * 13.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.session.SessionWorker
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import java.util.concurrent.atomic.AtomicReference

/**
 * Suspend block shared by several coroutines; [stateIndex] selects the body that runs.
 */
class PackedStateCoroutine : BaseSuspendBlock, BiInvokable {
    /**
     * Starts false and is set true right before the call that may suspend, so the next
     * invokeSuspend call takes the resume path instead of running the body a second time.
     */
    @JvmField var resumed = false
    /**
     * Picks the branch in both create and invokeSuspend. Values 0 to 13 each have a case, and any
     * other value falls to the last branch, which create rebuilds with 14.
     */
    @JvmField val stateIndex: Byte
    /**
     * The types of capturedA, capturedB and receiver depend on stateIndex, and each branch casts
     * them itself. receiver holds the lambda argument at first, but some branches overwrite it to
     * carry a value across suspension.
     */
    @JvmField val capturedA: Any?
    @JvmField val capturedB: Any?
    @JvmField var receiver: Any?

    constructor(
        receiver: Any?,
        capturedB: Any?,
        capturedA: Any?,
        completion: ContinuationHandle?,
        stateIndex: Byte,
    ) : super(2, completion) {
        // The parameters come in the order receiver, capturedB, capturedA, so every caller passes
        // the second captured value before the first.
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.capturedB = capturedB
        this.capturedA = capturedA
    }

    /**
     * Leaves receiver null. The branches of create that use this constructor set receiver from the
     * lambda argument right afterwards.
     */
    constructor(
        capturedB: Any?,
        capturedA: Any?,
        completion: ContinuationHandle?,
        stateIndex: Byte,
    ) : super(2, completion) {
        this.stateIndex = stateIndex
        this.receiver = null
        this.capturedB = capturedB
        this.capturedA = capturedA
    }

    /**
     * Fixes stateIndex to 1 and stores holder and block in the slots that branch 1 of
     * invokeSuspend casts back to ScopeHolder and BiInvokable.
     */
    constructor(holder: ScopeHolder, block: BiInvokable, completion: ContinuationHandle?) : super(2, completion) {
        this.stateIndex = 1
        this.receiver = null
        this.capturedA = holder
        this.capturedB = block
    }

    /**
     * Builds a new instance for every invocation, so resumed starts false and this instance is
     * never run itself. Branches 5, 7, 9, 11, 12 and 13 ignore value and hand this instance's
     * receiver on. Branch 8 ignores both value and receiver.
     */
    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        val a = capturedA
        val b = capturedB
        when (stateIndex.toInt()) {
            0 -> {
                val coroutine = PackedStateCoroutine(b as ContextBlock, a as ScopeHolder, completion, 0)
                coroutine.receiver = value
                return coroutine
            }
            1 -> {
                val coroutine = PackedStateCoroutine(a as ScopeHolder, b as BiInvokable, completion)
                coroutine.receiver = value
                return coroutine
            }
            2 -> {
                val coroutine = PackedStateCoroutine(b as FlowSource, a as CollectTarget, completion, 2)
                coroutine.receiver = value
                return coroutine
            }
            3 -> {
                val coroutine = PackedStateCoroutine(b as SessionWorker, a as SessionConfig, completion, 3)
                coroutine.receiver = value
                return coroutine
            }
            4 -> {
                val coroutine = PackedStateCoroutine(b as InputHandler, a as InputState, completion, 4)
                coroutine.receiver = value
                return coroutine
            }
            5 -> return PackedStateCoroutine(receiver as TimedUpdateTask, b as UpdateTarget, a as TimeValue, completion, 5)
            6 -> {
                val coroutine = PackedStateCoroutine(b as BiInvokable, a as ErrorHelper, completion, 6)
                coroutine.receiver = value
                return coroutine
            }
            7 -> return PackedStateCoroutine(receiver as UsageTimeLineChartFrg, b as Context, a as UsageData, completion, 7)
            8 -> return PackedStateCoroutine(b as IntArray, a as AppWidgetManager, completion, 8)
            9 -> return PackedStateCoroutine(receiver as IntArray, b as Context, a as AppWidgetManager, completion, 9)
            10 -> {
                val coroutine = PackedStateCoroutine(b as ListenerSource, a as Context, completion, 10)
                coroutine.receiver = value
                return coroutine
            }
            11 -> return PackedStateCoroutine(receiver as FlowRepository, b as QueryKey, a as ResultSink, completion, 11)
            12 -> return PackedStateCoroutine(receiver as ContextRunner, b as Context, a as String, completion, 12)
            13 -> return PackedStateCoroutine(receiver as LaunchBlock, b as ScopeWrapper, a as ChannelScope, completion, 13)
            else -> {
                val coroutine = PackedStateCoroutine(b as LaunchScope, a as LaunchBlock, completion, 14)
                coroutine.receiver = value
                return coroutine
            }
        }
    }

    /**
     * Runs the body right away with Unit as the first result. The return value is either the
     * body's own result or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as ContinuationHandle?, value) as PackedStateCoroutine).invokeSuspend(UnitObject.INSTANCE)

    /**
     * On both the first path and the resume path, every branch passes result to
     * ResultUtils.checkResult before it does anything else.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Stays Unit unless the inner call returns COROUTINE_SUSPENDED. That marker is then passed
        // up, so the caller waits for the resume call.
        var outcome: Any? = UnitObject.INSTANCE
        val a = capturedA
        val b = capturedB
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (stateIndex.toInt()) {
            0 -> {
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val target = receiver as ScopeTarget
                    val block = b as ContextBlock
                    val holder = a as ScopeHolder
                    // The lambda argument and holder are combined into a TargetAction, and block
                    // receives only that action.
                    val action = TargetAction(target, holder, 18)
                    resumed = true
                    if (block.invoke(action, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val entry = receiver as ScopeEntry
                    val holder = a as ScopeHolder
                    // Stores the lambda argument on holder before block runs, so whatever block
                    // does with holder.target can already see the entry.
                    holder.entry = entry
                    val block = b as BiInvokable
                    val target = holder.target
                    resumed = true
                    if (block.invoke(target, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val scope = receiver as LaunchScope
                    val source = b as FlowSource
                    // Wraps the source in a producer, then in a producer flow, then in a mapped
                    // flow. It then collects that flow into a collector bound to capturedA and the
                    // launch scope.
                    val producer = SourceProducer(source, 2)
                    val producerFlow = ProducerFlow(producer, null)
                    val flow = MappedFlow(producerFlow, 3)
                    val collector = ValueCollector(a as CollectTarget, scope, 10)
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                // The first pass returns whatever runScoped returns, either the result or the
                // suspended marker. On resume, the delivered result is itself the return value,
                // not Unit.
                val worker: BaseWorker = b as SessionWorker
                if (resumed) {
                    ResultUtils.checkResult(result)
                    return result
                }
                ResultUtils.checkResult(result)
                val sessionScope = receiver as SessionScope
                val context = worker.appContext
                val action = SessionAction(sessionScope, worker, null, 1)
                val task = SessionTask(sessionScope, worker, a as SessionConfig, null, 2)
                resumed = true
                return ScopeBuilders.runScoped(ContextBlock(context, task, action, null), this)
            }
            4 -> {
                val inputScope = receiver as InputScope?
                if (resumed) {
                    ResultUtils.checkResult(result)
                    return result
                }
                ResultUtils.checkResult(result)
                val handler = b as InputHandler
                val state = a as InputState
                // The scope was already read into a local, so clearing the field still passes the
                // argument to process while the instance no longer holds it.
                receiver = null
                resumed = true
                return InputOps.process(handler, state, inputScope, this)
            }
            5 -> {
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val task = receiver as TimedUpdateTask
                    val target = b as UpdateTarget
                    val time = (a as TimeValue).value
                    resumed = true
                    // Copies the receiver task's first, second and third values into a new
                    // TimedUpdateTask whose completion is this instance. It then sets target and
                    // the unwrapped time and drives it directly, so that task's suspension becomes
                    // this one's.
                    val next = TimedUpdateTask(task.first, task.second, task.third, this)
                    next.target = target
                    next.time = time
                    if (next.invokeSuspend(UnitObject.INSTANCE) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            6 -> {
                val reference: AtomicReference<*>
                val value: Any?
                if (resumed) {
                    reference = receiver as AtomicReference<*>
                    ResultUtils.checkResult(result)
                    value = result
                } else {
                    ResultUtils.checkResult(result)
                    val scope = receiver as LaunchScope
                    reference = AtomicReference<Any?>(null)
                    val task = ScopedJobTask(b as BiInvokable, a as ErrorHelper, scope, reference, null, 7)
                    // The reference is shared with ScopedJobTask and kept in receiver, so the
                    // resume path can still reach it after suspension.
                    receiver = reference
                    resumed = true
                    value = ScopeBuilders.runScoped(task, this)
                    if (value === suspended) {
                        // When the task suspends, cancelling the stored JobHandle is left to the
                        // resume path. On both paths it happens only once a value exists, and a
                        // null reference means there is nothing to cancel.
                        return suspended
                    }
                }
                (reference.get() as JobHandle?)?.cancel(null)
                return value
            }
            7 -> {
                val usage = a as UsageData
                val frg = receiver as UsageTimeLineChartFrg
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val context = b as Context
                    // The adapter is stored on the fragment first, because the same field is then
                    // handed to the chart view. After that, the usage is shown with the view
                    // model's current filter.
                    frg.chartAdapter = UsageChartAdapter(context, usage, ChartCallback(frg))
                    frg.getChartView().setAdapter(frg.chartAdapter)
                    frg.showUsage(usage, frg.getUsageViewModel().getFilter())
                    resumed = true
                    // Reads the view model's usage data after showUsage has run. When there is no
                    // data or no time range, the selection step is skipped.
                    val current = frg.getUsageViewModel().usageData.currentValue() as UsageData?
                    var step: Any? = outcome
                    if (current != null) {
                        val range = current.getTimeRange()
                        if (range != null) {
                            val start = (range.first as Number).toLong()
                            val end = (range.second as Number).toLong()
                            // The selected time is compared with the range's bounds as longs. For
                            // example, with a range of 100 to 200, a selection of 250 or of 0
                            // triggers the move to 200, while a selection of 150 leaves things
                            // unchanged.
                            val selected = (frg.getTimeViewModel().selectedTime.currentValue() as Number).toLong()
                            // Move the selection to the end of the range when it lies outside of it
                            if (selected == 0L || selected < start || selected > end) {
                                // Switches to the main dispatcher to run a FragmentTask that
                                // carries the range end. This is the only point in this branch
                                // where it can suspend.
                                step = CoroutineLaunchers.switchContext(AppDispatchers.main, FragmentTask(6, end, null, frg), this)
                                // A non-suspended result is replaced by Unit, so only a suspension
                                // ends the first pass early.
                                if (step !== suspended) {
                                    step = outcome
                                }
                            }
                        }
                    }
                    if (step === suspended) {
                        return suspended
                    }
                }
                // Runs on both paths once the selection step is done. It redraws the chart and
                // scrolls to the visible time held by the time view model.
                frg.getChartView().invalidate()
                frg.scrollToTime((frg.getTimeViewModel().visibleTime.currentValue() as Number).toLong())
                return outcome
            }
            8 -> {
                val ids = b as IntArray
                val app: UninstallerApp
                if (resumed) {
                    app = receiver as UninstallerApp
                    ResultUtils.checkResult(result)
                    LicWnd.refreshLicenseState(app, result as List<*>?)
                } else {
                    ResultUtils.checkResult(result)
                    // An empty id array returns Unit at once, with no license check and no widget
                    // update.
                    if (ids.isEmpty()) {
                        return outcome
                    }
                    app = AppHolder.get()
                    // Purchases are queried only when shouldRefresh says so. Otherwise the widgets
                    // are updated straight away, without changing the license state.
                    if (LicenseState.INSTANCE.shouldRefresh(app)) {
                        val client = PurchaseClient.getInstance()
                        // The app is kept in receiver so that, after suspension, the resume path
                        // can apply the delivered purchase list to the same object.
                        receiver = app
                        resumed = true
                        // The callback receives the intercepted continuation of this instance.
                        // getResult gives either a list that is already available or
                        // COROUTINE_SUSPENDED, and in the second case the list comes back later as
                        // result.
                        val continuation = CancellableResume(1, ContinuationUtils.intercepted(this))
                        continuation.initCancellability()
                        client.queryPurchases(ResumeCallback(continuation))
                        val purchases = continuation.getResult()
                        if (purchases === suspended) {
                            return suspended
                        }
                        LicWnd.refreshLicenseState(app, purchases as List<*>?)
                    }
                }
                // Reached from the resume path and from the first pass alike. Every id is updated
                // with the AppWidgetManager held in capturedA.
                for (widgetId in ids) {
                    WidgetUpdater.updateMuaWidget(app, a as AppWidgetManager, widgetId)
                }
                return outcome
            }
            9 -> {
                // Works like branch 8, but the ids come from receiver and the Context from
                // capturedB. Because of that, receiver never has to carry anything across
                // suspension.
                val ids = receiver as IntArray
                val context = b as Context
                if (resumed) {
                    ResultUtils.checkResult(result)
                    LicWnd.refreshLicenseState(context, result as List<*>?)
                } else {
                    ResultUtils.checkResult(result)
                    if (ids.isEmpty()) {
                        return outcome
                    }
                    if (LicenseState.INSTANCE.shouldRefresh(context)) {
                        val client = PurchaseClient.getInstance()
                        resumed = true
                        val continuation = CancellableResume(1, ContinuationUtils.intercepted(this))
                        continuation.initCancellability()
                        client.queryPurchases(ResumeCallback(continuation))
                        val purchases = continuation.getResult()
                        if (purchases === suspended) {
                            return suspended
                        }
                        LicWnd.refreshLicenseState(context, purchases as List<*>?)
                    }
                }
                for (widgetId in ids) {
                    WidgetUpdater.updateUsageWidget(context, a as AppWidgetManager, widgetId)
                }
                return outcome
            }
            10 -> {
                val source = b as ListenerSource
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val channel = receiver as ChannelScope
                    // Registers a callback that feeds the channel. awaitClosed is then given an
                    // unregister action over the same source and callback, so both stay tied to
                    // the channel.
                    val callback = ChannelCallback(channel, 3)
                    (source.client as ListenerClient).register(a as Context, ListenerOptions(2), callback)
                    val unregister = UnregisterAction(source, callback, 12)
                    resumed = true
                    if (ChannelUtils.awaitClosed(channel, unregister, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            11 -> {
                val key = b as QueryKey
                if (resumed) {
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    // Observes the repository for the key and collects into a collector that holds
                    // both the sink and the key.
                    val flow = (receiver as FlowRepository).observe(key)
                    val collector = ValueCollector(a as ResultSink, key, 13)
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            12 -> {
                // Reads resumed before checkResult. On resume, the delivered result is returned as
                // this body's value.
                val wasResumed = resumed
                ResultUtils.checkResult(result)
                if (wasResumed) {
                    return result
                }
                val runner = receiver as ContextRunner
                val context = b as Context
                val text = a as String
                val task = StringTask(text, runner, context, null, 4)
                resumed = true
                // Returns the runner's result directly, so a suspension from runWith is passed up
                // unchanged.
                return runner.runWith(context, task, this)
            }
            13 -> {
                val channel = a as ChannelScope
                // Any failure is sent to the channel, which is then closed with it
                val error: OperationException = if (resumed) {
                    // On resume, a successful result returns Unit. A failure that checkResult
                    // throws is caught below and turned into the error for the channel.
                    try {
                        ResultUtils.checkResult(result)
                        return outcome
                    } catch (e: OperationException) {
                        e
                    } catch (e: Throwable) {
                        // A failure that is not an OperationException is wrapped with code 0, and
                        // its message becomes "Unknown error" when it has none.
                        OperationException(0, e.message ?: "Unknown error", e)
                    }
                } else {
                    ResultUtils.checkResult(result)
                    try {
                        val block = receiver as LaunchBlock
                        val wrapper = b as ScopeWrapper
                        resumed = true
                        // Only exceptions thrown before block first returns are caught here.
                        // Failures delivered later arrive through result on the resume path.
                        if (block.invoke(wrapper, this) === suspended) {
                            outcome = suspended
                        }
                        return outcome
                    } catch (e: OperationException) {
                        e
                    } catch (e: Throwable) {
                        OperationException(0, e.message ?: "Unknown error", e)
                    }
                }
                // The failure is offered to the channel as an event first, and the channel is then
                // closed with the same error.
                channel.offer(FailureEvent(error))
                channel.closeWith(error)
                return outcome
            }
            else -> {
                // Reads resumed before checkResult. On resume, nothing is left to do but return
                // Unit.
                val wasResumed = resumed
                ResultUtils.checkResult(result)
                if (!wasResumed) {
                    val channel = receiver as ChannelScope
                    val wrapper = ScopeWrapper(channel)
                    val scope = b as LaunchScope
                    val block = a as LaunchBlock
                    // Launches a child instance with index 13 in the given scope. That child runs
                    // block against the wrapper and reports any failure of block to this same
                    // channel.
                    val job: LaunchedJob = CoroutineLaunchers.launch(scope, null, 0, PackedStateCoroutine(block, wrapper, channel, null, 13), 3)
                    // The cancel action over the launched job is handed to awaitClosed together
                    // with the channel, just as branch 10 hands over its unregister action.
                    val cancel = CancelAction(job, 14)
                    resumed = true
                    if (ChannelUtils.awaitClosed(channel, cancel, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
