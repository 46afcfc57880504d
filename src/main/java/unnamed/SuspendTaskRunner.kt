/*
 * Runs a set of unrelated coroutine bodies through one hand-written state machine, picking the
 * body from taskId and keeping the resume position in label. A caller goes through invoke, which
 * calls create to build a fresh runner with the same taskId and data, then starts that runner
 * through invokeSuspend. Each body checks its resume position and rethrows any failure delivered
 * on resume through throwOnFailure. It sets label to the next resume point before every suspending
 * call and returns the suspended marker when that call suspends, so a later resume re-enters
 * invokeSuspend with the call's result. Values that must outlive a suspension are parked in data.
 */
package unnamed

import dramerex.r14
import android.content.Context
import androidx.compose.ui.input.pointer.PointerInputScope
import com.lorsaza.gphone.uninstaller.comm.SharedCaches
import com.lorsaza.gphone.uninstaller.loc.Place
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend lambda whose body is chosen by [taskId]; [label] holds the resume
 * point and [data] the captured value (or a value kept across a suspension).
 */
class SuspendTaskRunner : SuspendLambdaBase, TwoArgInvokable {
    /**
     * Resume point read by every body's first when. It is always written before a suspending call,
     * so a resume lands on the branch that follows that call. Values a body does not know reach
     * its else branch, which raises an illegal-state error and returns null.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Fixed at construction; invokeSuspend and invoke use it to choose the body, and create copies
     * it into each fresh runner so the copy runs the same body.
     */
    @JvmField
    val taskId: Byte

    /**
     * For most task ids this holds the receiver object the body works on and is cast to that type
     * at the top of the body. The base-startup and place-reset bodies also use it to keep the
     * shared state or the mutex across a suspension.
     */
    @JvmField
    var data: Any? = null

    /**
     * Used for task ids that need a receiver object; the arity is always 2, matching the
     * two-argument invoke.
     */
    constructor(data: Any?, continuation: ResumableContinuation2?, taskId: Byte) : super(2, continuation) {
        this.taskId = taskId
        this.data = data
    }

    /**
     * Used for task ids 5 and 17, which take no receiver; data stays null until the body itself
     * stores something there.
     */
    constructor(arity: Int, continuation: ResumableContinuation2?, taskId: Byte) : super(arity, continuation) {
        this.taskId = taskId
    }

    /**
     * Fallback body for any task id not listed in invokeSuspend. It waits 500 ms, then applies the
     * current shared state on the background dispatcher.
     */
    private fun runBaseStartup(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val state: SharedState
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val current = SharedStates.current()
                state = current
                // The state is parked in data because locals are lost when the delay suspends; the
                // label 1 branch reads it back from there.
                data = current
                label = 1
                if (Delays.delayMillis(500L, this) === suspended) return suspended
            }
            1 -> {
                state = data as SharedState
                ResultChecks.throwOnFailure(result)
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val callback = StateCallback(state, 14)
        // Cleared before the last suspension because the label 2 branch returns without reading
        // data.
        data = null
        label = 2
        if (ContextSwitcher.runWith(TaskDispatchers.background, ApplyStateTask(state, callback, null, 12), this) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Loads the app list on the background dispatcher, then hands the list to the AppListHost on
     * the main dispatcher. data is never overwritten here, so the host cast is still valid after
     * the first suspension.
     */
    private fun runSummaryLoad(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val apps: Any?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                apps = ContextSwitcher.runWith(TaskDispatchers.background, LoadAppsTask(false, null), this)
                if (apps === suspended) return suspended
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                // On resume the loaded list arrives as the result argument rather than as a return
                // value.
                apps = result
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val list = apps as List<*>
        val showTask = ShowAppsTask(data as AppListHost, list, null, 0)
        label = 2
        if (ContextSwitcher.runWith(TaskDispatchers.main, showTask, this) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Waits through PollingWait with a 2000 ms argument and a condition built on the refresher.
     * Then it refreshes widgets only when the refresher's needsRefresh flag is set, and otherwise
     * finishes at once.
     */
    private fun runWidgetRefresh(result: Any?): Any? {
        val refresher = data as FindAppsRefresher
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val condition = WaitCondition(refresher, 22)
                label = 1
                if (PollingWait.waitUntil(2000L, condition, this, 5) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (refresher.needsRefresh) {
            label = 2
            // Both shared caches are emptied before the refresh call starts, so no entry from
            // before the refresh is left in them while it runs.
            SharedCaches.cachedApps.clear()
            SharedCaches.cachedGroups.clear()
            if (WidgetUpdates.refresh(WidgetUpdateAction(13), refresher, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Blocks until the loader's Initializer reports ready, and only then starts collecting the
     * store's change flow. Collection goes through a buffer and feeds a ChangeCollector bound to
     * the same watcher.
     */
    private fun runChangeCollection(result: Any?): Any? {
        val watcher = data as ChangeWatcher
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val loader = watcher.loader
                label = 1
                if ((loader.target as Initializer).awaitReady(this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val changes = FlowBuffers.buffer(watcher.store().changes(), -1)
        val collector = ChangeCollector(watcher, 2)
        label = 2
        // collect returns only when the change flow completes, so this body stays suspended as
        // long as the flow keeps emitting.
        return if (changes.collect(collector, this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * Serves frame requests for the FrameRequester in data. step mirrors label: a resume at label
     * 1 means a request has arrived, and a resume at label 2 means a frame has arrived.
     */
    private fun runFrameLoop(result: Any?): Any? {
        val requester = data as FrameRequester
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        var step: Int
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                step = 0
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                step = 1
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                step = 2
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Wait for a request, then for the next frame, then run the pending action; repeat forever.
        while (true) {
            when (step) {
                0 -> {
                    val requests = requester.requests
                    if (requests != null) {
                        label = 1
                        // The received value is discarded; the request only acts as a wake-up
                        // signal. When requests is null the wait is skipped entirely.
                        if (requests.receive(this) === suspended) return suspended
                    }
                    step = 1
                }
                1 -> {
                    if (requester.pendingAction != null) {
                        val callback = FrameCallback(4)
                        label = 2
                        // The frame clock is looked up from this coroutine's own context, so the
                        // wait follows whichever clock that context carries.
                        if (FrameClocks.forContext(context).awaitFrame(FrameCallbackWrapper(callback, 1), this) === suspended) {
                            return suspended
                        }
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    // pendingAction is read again after the frame rather than reused from before
                    // it, because it may have changed while waiting.
                    val pending = requester.pendingAction
                    if (pending != null) {
                        (pending as PendingAction).execute()
                    }
                    step = 0
                }
            }
        }
    }

    /**
     * Starts a place check, waits 300 ms, then runs PlaceCheckTask with the Context from data on
     * the background dispatcher. An update is requested only when that task yields true.
     */
    private fun runLocationStartup(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        var checked: Any? = null
        var loaded = false
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                PlaceTracker.beginCheck()
                label = 1
                if (Delays.delayMillis(300L, this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                checked = result
                // loaded marks that the check result already arrived through resume, so the task
                // is not started a second time below.
                loaded = true
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (!loaded) {
            val checkTask = PlaceCheckTask(data as Context, null, 13)
            label = 2
            checked = ContextSwitcher.runWith(TaskDispatchers.background, checkTask, this)
            if (checked === suspended) return suspended
        }
        // The cast needs the task to produce a Boolean; a true value is the only case that
        // triggers requestUpdate.
        if (checked as Boolean) {
            PlaceTracker.requestUpdate()
        }
        return UnitValue.INSTANCE
    }

    // Under the place lock, replaces the stored place with the 500/500 placeholder unless it already is one.
    private fun runPlaceReset(result: Any?): Any? {
        // step 1 means the lock is held and the place must be read; step 2 means a place is in
        // hand and may need replacing; step 3 means the save has finished. Once the lock is held,
        // every exit path below unlocks it exactly once.
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val lock: AsyncMutex
        var loaded: Any? = null
        var step: Int
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val placeLock = PlaceTracker.placeLock
                lock = placeLock
                // The mutex goes into data before lock() can suspend, so every later resume branch
                // can reach it to unlock.
                data = lock
                label = 1
                if (placeLock.lock(this) === suspended) return suspended
                step = 1
            }
            1 -> {
                lock = data as AsyncMutex
                ResultChecks.throwOnFailure(result)
                step = 1
            }
            2 -> {
                lock = data as AsyncMutex
                // A failure delivered at this point happens while the lock is held, so it unlocks
                // before rethrowing.
                try {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                step = 2
            }
            3 -> {
                lock = data as AsyncMutex
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                step = 3
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            if (step == 1) {
                data = lock
                label = 2
                // The cached place is used when present; otherwise PlaceLoadTask runs on the main
                // dispatcher. Only that path can return the suspended marker.
                loaded = PlaceTracker.cachedPlace
                if (loaded == null) {
                    loaded = ContextSwitcher.runWith(TaskDispatchers.main, PlaceLoadTask(2, null, 3), this)
                }
                if (loaded === suspended) return suspended
                step = 2
            }
            if (step == 2) {
                val place = loaded as Place
                val latitude = place.latitude
                val longitude = place.longitude
                // A place with a negative accuracy at 500/500 is already the placeholder, and no
                // save is made. A place at 12.3/45.6 with accuracy 20 fails this test and is
                // overwritten with the current time as its timestamp.
                if (!(place.accuracy < 0 && latitude == 500.0 && longitude == 500.0)) {
                    val placeholder = Place(500.0, 500.0, -1, System.currentTimeMillis(), null)
                    data = lock
                    label = 3
                    if (PlaceTracker.savePlace(placeholder, this) === suspended) return suspended
                }
            }
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
        // Reached on the label 3 resume as well, after a suspended save, so the lock is also
        // released on that path.
        lock.unlock(null)
        return UnitValue.INSTANCE
    }

    /**
     * Runs the holder's pointer event handler as a suspend extension with the holder itself as its
     * PointerInputScope receiver.
     */
    private fun runPointerHandler(result: Any?): Any? {
        val holder = data as PointerInputEventHandlerHolder
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val handler = holder.eventHandler
                // Label is set to 2 before starting, so a later resume only rethrows a failure and
                // returns the unit value.
                label = 2
                val handling: suspend PointerInputScope.() -> Unit = { with(handler) { invoke() } }
                @Suppress("UNCHECKED_CAST")
                val completion = this as Continuation<Unit>
                // Started uninterceptedly with this runner as its completion, so the handler's own
                // result is what resumes this state machine.
                if (handling.startCoroutineUninterceptedOrReturn(holder, completion) === suspended) return suspended
            }
            1, 2 -> ResultChecks.throwOnFailure(result)
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Runs r14.c on the receiver first, then reads a flag that gives a list of resource addresses,
     * and passes that list to r14.a.
     */
    private fun runWebViewPrefetch(result: Any?): Any? {
        val prefetch = data as r14
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                if (r14.c(prefetch, this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Label is set before the flag read, so that the following r14.a call resumes into the
        // finishing branch.
        label = 2
        val flags = prefetch.c
        @Suppress("UNCHECKED_CAST")
        val urls = flags.readFlag(
            "gads:webview_prefetch_resources_url_list",
            ListFactory.fromArray(arrayOf(
                "https://pagead2.googlesyndication.com/omsdk/releases/live/omsdk-v1.js",
                "https://pagead2.googlesyndication.com/omsdk/releases/live/omid_session_bin.js",
                "https://www.googletagservices.com/activeview/js/current/lidar.js?cache=r20110914"
            )),
            dramerex.ir.`a$19`
        ) as List<String>
        return if (r14.a(prefetch, urls, this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * Reads the first stored settings value, or null, from the settings store's data flow. The
     * settings are applied only after several checks pass.
     */
    private fun runAppSettingsLoad(result: Any?): Any? {
        val scope = data as dramerex.pn
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val stored: Any?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val settingsData = (scope.b.a.get() as SettingsStore).getData()
                label = 1
                stored = FlowTerminal.firstOrNull(settingsData, this)
                if (stored === suspended) return suspended
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                stored = result
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val settings = stored as dramerex.jm?
        if (settings != null && settings.B().length != 0 && settings.C() >= 2) {
            val flags = scope.d
            if (!(flags.readFlag("gads:app_settings_expiry_check_on_init:enabled", false, dramerex.ir.a) as Boolean) ||
                scope.a(settings)
            ) {
                var config: AppSettingsConfig? = null
                var parsed: Any? = null
                try {
                    // The B() string is decoded as JSON into AppSettingsConfig. A decoding failure
                    // is recorded in the error report and the settings are not applied.
                    config = JsonDecoder().decode(AppSettingsConfig::class.java, settings.B()) as AppSettingsConfig
                    parsed = config
                } catch (e: Exception) {
                    val messages = ErrorReports.forException(e).messages
                    val message = e.message
                    // Falls back to the exception's class name when it carries no message, so
                    // every failure adds a non-null entry.
                    messages.add(message ?: e.javaClass.name)
                }
                // parsed stays null only when decoding threw, which separates a failed decode from
                // a successful one.
                if (parsed != null) {
                    label = 2
                    if (scope.a(settings, config, this) === suspended) return suspended
                }
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Waits for a delay read from a flag, 60 seconds by default, then runs ConfigFetchTask with
     * true on the receiver's own context c.
     */
    private fun runCldFetch(result: Any?): Any? {
        val state = data as dramerex.o00
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val flags = state.m
                val delayRaw = (flags.readFlag(
                    "gads:cld_fetch_delay_on_cache_hit",
                    TimeSpans.of(60, TimeUnitKind.SECONDS),
                    dramerex.ir.`a$23`
                ) as TimeSpan).rawValue
                label = 1
                if (Delays.delayFor(delayRaw, this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        label = 2
        return if (ContextSwitcher.runWith(state.c, ConfigFetchTask(state, true, null, null), this) === suspended) {
            suspended
        } else {
            UnitValue.INSTANCE
        }
    }

    /**
     * Waits for a show timeout read from a flag, 3000 ms by default. If show.m is not yet set by
     * then, it logs a slow full-screen start and calls show.e. In every case except an early set
     * flag, it then calls show.c.
     */
    private fun runShowTimeout(result: Any?): Any? {
        val show = data as dramerex.yy0
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        var checkStart = true
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val flags = show.e
                val timeoutRaw = (flags.readFlag(
                    "gads:timeout_for_show_call_succeed:ms",
                    TimeSpans.of(3000, TimeUnitKind.MILLISECONDS),
                    dramerex.ir.`a$21`
                ) as TimeSpan).rawValue
                label = 1
                if (Delays.delayFor(timeoutRaw, this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                // Resuming after show.e skips the start check, so neither the log line nor show.e
                // runs a second time.
                checkStart = false
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (checkStart) {
            // A set flag ends the body here, and show.c is never called.
            if (show.m.get()) return UnitValue.INSTANCE
            dramerex.f01.c("Full screen Activity took too long to start.", null)
            label = 2
            if (show.e(this) === suspended) return suspended
        }
        label = 3
        return if (show.c(this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * Waits for a duration read from a flag, 180 seconds by default, then calls ro2.a on the
     * receiver.
     */
    private fun runPrewarmConnection(result: Any?): Any? {
        val prewarm = data as dramerex.ro2
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val flags = prewarm.c
                val durationRaw = (flags.readFlag(
                    "gads:play_prewarm_manager_connection_duration",
                    TimeSpans.of(180, TimeUnitKind.SECONDS),
                    dramerex.ir.`a$23`
                ) as TimeSpan).rawValue
                label = 1
                if (Delays.delayFor(durationRaw, this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        label = 2
        return if (dramerex.ro2.a(prewarm, this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * step 0 logs the last failure, step 1 waits on the queue's channel, and step 2 runs the
     * received task. This is why a resume at label 2 with a failure routes to step 0.
     */
    private fun runSerialQueue(result: Any?): Any? {
        val queue = data as dramerex.ub3
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        var failure: Throwable? = null
        var received: Any? = null
        var step = 1
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                step = 1
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                received = result
                step = 2
            }
            2 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                    step = 1
                } catch (e: Throwable) {
                    // Only failures from a task are caught. A failure delivered while receiving,
                    // at label 1, is rethrown by throwOnFailure and leaves the loop.
                    failure = e
                    step = 0
                }
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Takes tasks from the queue one by one; a failing task is logged and the loop goes on.
        while (true) {
            when (step) {
                0 -> {
                    queue.a.a("Exception caught executing serial event queue task", failure)
                    step = 1
                }
                1 -> {
                    val channel = queue.b
                    label = 1
                    // Tasks run one at a time: the next receive happens only after the previous
                    // task has completed or failed.
                    received = channel.receive(this)
                    if (received === suspended) return suspended
                    step = 2
                }
                else -> {
                    val task = received as SuspendTask
                    try {
                        label = 2
                        if (task.invoke(this) === suspended) return suspended
                        step = 1
                    } catch (e: Throwable) {
                        failure = e
                        step = 0
                    }
                }
            }
        }
    }

    /**
     * Loads a session value through if1.b. If the session's A() returns true, it passes its v()
     * value to if1.a together with a null AppSettingsConfig.
     */
    private fun runSessionCheck(result: Any?): Any? {
        val frame = data as dramerex.if1
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val loaded: Any?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                loaded = dramerex.if1.b(frame, this)
                if (loaded === suspended) return suspended
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                loaded = result
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val session = loaded as dramerex.og1
        if (session.A()) {
            val value = session.v()
            label = 2
            if (dramerex.if1.a(frame, value, null as AppSettingsConfig?, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Suspends for the raw duration C0 held by the task's a object, then runs ap2.a on the task.
     */
    private fun runDelayedTask(result: Any?): Any? {
        val task = data as dramerex.ap2
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val delayRaw = task.a.C0
                label = 1
                if (Delays.delayFor(delayRaw, this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        label = 2
        return if (dramerex.ap2.a(task, this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * Runs holder.e.a and then holder.d.a, strictly in that order; the second call starts only
     * after the first completes without failure.
     */
    private fun runTwoStepInit(result: Any?): Any? {
        val holder = data as dramerex.as3
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val first = holder.e
                label = 1
                if (first.a(this) === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val second = holder.d
        label = 2
        return if (second.a(this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * Computes a count on the compute dispatcher with CountTask, then applies it to the
     * CountDisplay on the main dispatcher.
     */
    private fun runCountUpdate(result: Any?): Any? {
        val host = data as CountDisplay
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val loaded: Any?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val countTask = CountTask(host, null, 0)
                label = 1
                loaded = ContextSwitcher.runWith(TaskDispatchers.compute, countTask, this)
                if (loaded === suspended) return suspended
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                loaded = result
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The result is taken as any Number and narrowed to Int, so a Long count larger than Int
        // range would wrap.
        val count = (loaded as Number).toInt()
        val applyTask = ApplyCountTask(count, host, null, 7)
        label = 2
        return if (ContextSwitcher.runWith(TaskDispatchers.main, applyTask, this) === suspended) suspended else UnitValue.INSTANCE
    }

    /**
     * The new runner takes its data from this instance's data field and keeps the same task id.
     * Ids 5 and 17 get no data, and any unlisted id becomes 17, which invokeSuspend sends to the
     * base-startup body.
     */
    override fun create(continuation: ResumableContinuation2?, value: Any?): ResumableContinuation2 {
        return when (taskId.toInt()) {
            0 -> SuspendTaskRunner(data as AppListHost, continuation, 0)
            1 -> SuspendTaskRunner(data as FindAppsRefresher, continuation, 1)
            2 -> SuspendTaskRunner(data as ChangeWatcher, continuation, 2)
            3 -> SuspendTaskRunner(data as FrameRequester, continuation, 3)
            4 -> SuspendTaskRunner(data as Context, continuation, 4)
            5 -> SuspendTaskRunner(2, continuation, 5)
            6 -> SuspendTaskRunner(data as PointerInputEventHandlerHolder, continuation, 6)
            7 -> SuspendTaskRunner(data as r14, continuation, 7)
            8 -> SuspendTaskRunner(data as dramerex.pn, continuation, 8)
            9 -> SuspendTaskRunner(data as dramerex.o00, continuation, 9)
            10 -> SuspendTaskRunner(data as dramerex.yy0, continuation, 10)
            11 -> SuspendTaskRunner(data as dramerex.ro2, continuation, 11)
            12 -> SuspendTaskRunner(data as dramerex.ub3, continuation, 12)
            13 -> SuspendTaskRunner(data as dramerex.if1, continuation, 13)
            14 -> SuspendTaskRunner(data as dramerex.ap2, continuation, 14)
            15 -> SuspendTaskRunner(data as dramerex.as3, continuation, 15)
            16 -> SuspendTaskRunner(data as CountDisplay, continuation, 16)
            else -> SuspendTaskRunner(2, continuation, 17)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument is handed to create as its value and the second is used as the
        // completion continuation.
        val runner = create(p2 as ResumableContinuation2?, p1) as SuspendTaskRunner
        return when (taskId.toInt()) {
            // These bodies loop forever, so the call always reports suspension.
            3, 12 -> {
                // For these loop bodies, anything the first run returns is dropped in favour of
                // the suspended marker.
                runner.invokeSuspend(UnitValue.INSTANCE)
                CoroutineSignal.COROUTINE_SUSPENDED
            }
            else -> runner.invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * Dispatch on taskId; every branch receives the same resume result, and any id not listed here
     * runs the base-startup body.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (taskId.toInt()) {
            0 -> runSummaryLoad(result)
            1 -> runWidgetRefresh(result)
            2 -> runChangeCollection(result)
            3 -> runFrameLoop(result)
            4 -> runLocationStartup(result)
            5 -> runPlaceReset(result)
            6 -> runPointerHandler(result)
            7 -> runWebViewPrefetch(result)
            8 -> runAppSettingsLoad(result)
            9 -> runCldFetch(result)
            10 -> runShowTimeout(result)
            11 -> runPrewarmConnection(result)
            12 -> runSerialQueue(result)
            13 -> runSessionCheck(result)
            14 -> runDelayedTask(result)
            15 -> runTwoStepInit(result)
            16 -> runCountUpdate(result)
            else -> runBaseStartup(result)
        }
    }
}
