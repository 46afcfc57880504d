/*
 * Runs one of four suspend bodies chosen by initSwitch: a 200 ms delay and then an AdQueue update,
 * a timeout report to a ResultListenerHolder, a call to bz1.a, or a heartbeat that waits and then
 * records a timestamp. create copies the captured fields into a fresh instance, and invoke always
 * creates one and runs invokeSuspend with Unit, so each start begins with cleared flags. The flags
 * also mark whether a body has already suspended once. When a delay or call returns the suspension
 * marker, the coroutine machinery later calls invokeSuspend again, and the set flag sends control
 * to the continuation path instead of repeating the first step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import dramerex.bz1
import android.os.SystemClock
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class HeartbeatCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set to true just before the first suspension point in variants 0 to 2. The heartbeat variant
     * instead uses it to carry the main-process result across its delay.
     */
    var startFlag: Boolean = false
    /**
     * Fixed by the constructor and never changed. Both create and invokeSuspend branch on it.
     */
    val initSwitch: Byte
    /**
     * Holds the boolean input for variants 0 to 2. The heartbeat variant's constructor never sets
     * it, so it starts false there and is reused as the "already delayed" marker.
     */
    var delayFlag: Boolean = false
    /**
     * Holds a TaskScope in variant 0, a ResultListenerHolder in 1, a bz1 in 2 and an AppProcess
     * otherwise. Each branch casts it to that type without checking.
     */
    var outerScope: Any? = null

    constructor(scope: Any?, flag: Boolean, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.initSwitch = variant
        this.outerScope = scope
        this.delayFlag = flag
    }

    constructor(scope: BaseApplication?, completion: Continuation<Any?>?) : super(2, completion) {
        this.initSwitch = 3.toByte()
        this.outerScope = scope
    }

    constructor(flag: Boolean, completion: Continuation<Any?>?) : super(2, completion) {
        this.initSwitch = 0.toByte()
        this.delayFlag = flag
    }

    /**
     * Variant 0 takes value as its scope, which is the receiver handed to invoke as p1. The other
     * variants copy the scope captured at construction. Each call returns a new instance, so its
     * flags start false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        return when (initSwitch.toInt()) {
            0 -> {
                val coroutine1 = HeartbeatCoroutine(delayFlag, completion)
                coroutine1.outerScope = value
                coroutine1
            }

            1 -> HeartbeatCoroutine(outerScope, delayFlag, completion, 1.toByte())
            2 -> HeartbeatCoroutine(outerScope, delayFlag, completion, 2.toByte())
            else -> HeartbeatCoroutine(outerScope as BaseApplication?, completion)
        } as Continuation<Unit>
    }

    /**
     * Variant 2 builds its instance directly with the same fields that create would copy. The
     * other variants go through create, so p1 is used only by variant 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = Unit
        return when (initSwitch.toInt()) {
            0 -> (create(p1, p2 as Continuation<*>) as HeartbeatCoroutine).invokeSuspend(Result.success(result))
            1 -> (create(p1, p2 as Continuation<*>) as HeartbeatCoroutine).invokeSuspend(Result.success(result))
            2 -> HeartbeatCoroutine(outerScope, delayFlag, p2 as Continuation<Any?>?, 2.toByte()).invokeSuspend(Result.success(result))
            else -> (create(p1, p2 as Continuation<*>) as HeartbeatCoroutine).invokeSuspend(Result.success(result))
        }
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        var wrapAction: Any? = null

        when (initSwitch.toInt()) {
            0 -> {
                val scope = outerScope as CoroutineScope
                val suspendResult = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

                if (startFlag) {
                    if (!startFlag) {
                        DebugLog.error("call to 'resume' before 'invoke' with coroutine")
                        return wrapAction
                    }
                    outcome.getOrThrow()
                } else {
                    outcome.getOrThrow()
                    outerScope = scope
                    startFlag = true
                    // When the delay suspends, the marker is returned. The resumed call then finds
                    // startFlag true, checks the outcome and falls through to the active check.
                    val delayResult: Any? = Delays.delay(200L, this)
                    if (delayResult == suspendResult) {
                        return suspendResult
                    }
                }

                // A scope cancelled during the 200 ms delay skips the queue update but still
                // completes with Unit.
                if (scope.isActive) {
                    val debugFlag = BaseApplication.isDebug
                    val application = ObjectUtils.createDefault()
                    val queueConfig = AdQueue.config
                    AdQueue.set(application, delayFlag)
                }
                return Unit
            }

            1 -> {
                // Compose foundation's TextFieldSelectionManager.copy(cancelSelection) coroutine: copies the selected text to the clipboard and, when cancelling, collapses the selection to its end.
                val holder = outerScope as TextFieldSelectionManager
                val result: Any = Unit
                val suspendResult = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

                if (startFlag) {
                    if (!startFlag) {
                        DebugLog.error("call to 'resume' before 'invoke' with coroutine")
                        return wrapAction
                    }
                    outcome.getOrThrow()
                } else {
                    outcome.getOrThrow()

                    val flag1 = delayFlag
                    var sizeSpec: AnnotatedString? = null
                    // Nothing is reported when the timeout's ref is null. sizeSpec then stays null
                    // and the body returns Unit straight away.
                    if (!holder.value.selection.collapsed) {
                        sizeSpec = holder.value.getSelectedText()
                        if (flag1) {
                            val idx = holder.value.selection.max
                            // Packs the same index as both ends of the range, so the value sent to
                            // the callback covers a zero-length range at idx. The holder's state
                            // is then reset to None.
                            val extractedTextSource = TextFieldValue(holder.value.annotatedString, TextRange(idx, idx))
                            holder.onValueChange.invoke(extractedTextSource)
                            holder.state?.handleState = HandleState.None
                        }
                    }

                    if (sizeSpec != null) {
                        val listener = holder.clipboard
                        if (listener != null) {
                            val wrapped = sizeSpec.toClipEntry()
                            // The flag is set before the send, so a resumed call does not send a
                            // second time.
                            startFlag = true
                            if ((suspend { listener.setClipEntry(wrapped) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspendResult) return suspendResult
                            if (result == suspendResult) {
                                return suspendResult
                            }
                        }
                    }
                }
                return result
            }

            2 -> {
                val awaitResult = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

                if (startFlag) {
                    if (!startFlag) {
                        DebugLog.error("call to 'resume' before 'invoke' with coroutine")
                        return wrapAction
                    }
                    outcome.getOrThrow()
                } else {
                    outcome.getOrThrow()
                    val sf = outerScope as bz1
                    val flag2 = delayFlag
                    // Marking before the call means a resumed invocation only checks the outcome
                    // and does not call bz1.a again.
                    startFlag = true
                    if (bz1.a(sf, flag2, this) == awaitResult) {
                        return awaitResult
                    }
                }
                return Unit
            }

            else -> {
                val heartbeatResult = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val flag1 = delayFlag

                var mainProc = false
                if (flag1) {
                    if (!flag1) {
                        DebugLog.error("call to 'resume' before 'invoke' with coroutine")
                        return wrapAction
                    }
                    mainProc = startFlag
                    outcome.getOrThrow()
                } else {
                    outcome.getOrThrow()
                    mainProc = (outerScope as BaseApplication).isMainProcessFlag
                    // The wait is 5000 ms in the main process and 10000 ms otherwise. startFlag
                    // keeps the main-process result, because the local variable does not survive
                    // the suspension.
                    val delayMs = if (mainProc) 5000L else 10000L
                    startFlag = mainProc
                    delayFlag = true

                    if (Delays.delay(delayMs, this) == heartbeatResult) {
                        return heartbeatResult
                    }
                }

                // Only a non-main process logs its latest stored heartbeat, read from the storage
                // DirectBootChecker returns for the owner.
                if (!mainProc) {
                    val owner = outerScope as BaseApplication
                    val storage = TaggedHolder3.getStorage(DirectBootChecker.currentProcessName(owner))
                    val lastBeat = TaggedHolder3.getLastHeartBeat(storage)
                    DebugLog.log(owner, "bg latest heart beat", lastBeat)
                }

                val registry = HeartbeatRegistry.instance
                // Locking on the shared registry keeps concurrent heartbeats from creating two
                // lists or interleaving their preference writes.
                synchronized(registry) {
                    // With no config, the heartbeat neither creates the list nor stores anything.
                    if (registry.config != null) {
                        // The list and its scheduled callback are created only once, on the first
                        // heartbeat that finds the list null.
                        if (registry.list == null) {
                            val ad = ListSubView()
                            val backingList = ad.backingList
                            NavigationCallback.scheduleCallback(backingList as CallbackList?)
                            registry.list = ad
                        }

                        val now = System.currentTimeMillis()
                        val prefs = registry.config as HeartBeatStorage
                        val prefHandler = PrefsWriter(prefs)
                        // The current wall-clock time is stored under the "ac" key on every
                        // heartbeat that reaches this point.
                        prefHandler.putLong(now, "ac")

                        // elapsedRealtime counts milliseconds since boot, so the limit is 180000
                        // ms. At 120000 ms only the pending sync is marked, while at 200000 ms the
                        // daily count is updated with the new timestamp.
                        if (SystemClock.elapsedRealtime() < 3L * 60000L) {
                            prefHandler.syncPending(true)
                        } else {
                            val target = registry.config
                            TaggedHolder3.updateDailyCount(target, prefHandler, now, true)
                        }
                    }
                }

                return Unit
            }
        }
    }
}
