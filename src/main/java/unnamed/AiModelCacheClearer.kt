/*
 * Runs a suspending loop that waits for a runner to report pending work, asks it to collect
 * changes, and when it has some hands a FrameUpdate carrying the shared lists and sets to the
 * frame clock. After each frame it takes the runner's changed objects and insert states under the
 * runner's state lock, pairs them up, resets the frame signal and goes back to waiting. The loop
 * can suspend in two places, so every working list and set is copied into fields before each
 * suspension and read back on resume, and stage records where to resume. The companion helpers
 * discard or complete the tracked compositions held in those collections and move pending inserts
 * out of the runner, always under the same lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Built with arity 3, so invoke receives a scope, a FrameClock and a completion; the instance
 * constructed here only supplies the runner that invoke copies into each new run.
 */
class AiModelCacheClearer(
    @JvmField val runner: CompositionRunner,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(3, continuation), ActionCallback {

    /**
     * This field and the ones after it hold the loop's local collections and clock while the
     * coroutine is suspended; they are written just before each suspension and read back when
     * invokeSuspend resumes at stage 1 or 2.
     */
    @JvmField
    var recomposeList: MutableList<Any?>? = null

    @JvmField
    var frameClock: FrameClock? = null

    /**
     * Resume point: 0 on the first run, 1 while waiting for pending work, 2 while inside a frame;
     * any other value makes invokeSuspend raise an illegal-state error and return null.
     */
    @JvmField
    var stage: Byte = 0

    @JvmField
    var applyList: MutableList<Any?>? = null

    @JvmField
    var lateApplySet: OpenHashSet? = null

    @JvmField
    var composedSet: OpenHashSet? = null

    @JvmField
    var modifiedSet: OpenHashSet? = null

    @JvmField
    var completeSet: OpenHashSet? = null

    @JvmField
    var changedView: Set<Any?>? = null

    @JvmField
    var insertList: MutableList<Any?>? = null

    /**
     * Builds a fresh instance on every call so each run starts at stage 0 with its own fields,
     * passes the clock in, and starts the state machine.
     */
    override fun invoke(scope: Any?, clock: Any?, completion: Any?): Any? {
        val frameClockArg = clock as FrameClock
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val aXSuspendFunctionLambda = AiModelCacheClearer(runner, continuation)
        aXSuspendFunctionLambda.frameClock = frameClockArg
        aXSuspendFunctionLambda.invokeSuspend(Unit)
        // Returns the suspended marker whatever the first run returned, so the caller always sees
        // the call as suspended and gets the outcome only through the completion.
        return COROUTINE_SUSPENDED
    }

    /**
     * The prologue restores locals for the resume point, then the loop moves between step 0 (wait
     * for work), step 1 (collect changes and run a frame) and step 2 (drain changes after the
     * frame). Every exit from the loop is a suspension, so the method returns only the suspended
     * marker, or null after the stage error.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val resumeStage = stage
        var lateApply: OpenHashSet? = null
        var composed: OpenHashSet? = null
        var recompose: MutableList<Any?>? = null
        val inserts: MutableList<Any?>?
        var applies: MutableList<Any?>? = null
        var lateApplyHeld: OpenHashSet? = null
        var composedHeld: OpenHashSet? = null
        var appliesHeld: MutableList<Any?>? = null
        var recomposeHeld: MutableList<Any?>? = null
        var view: Set<Any?>? = null
        var complete: OpenHashSet? = null
        var modified: OpenHashSet? = null
        val clock: FrameClock?
        var viewAfterFrame: Set<Any?>? = null
        var modifiedAfterFrame: OpenHashSet? = null
        var completeAfterFrame: OpenHashSet? = null
        var lateApplyAfterFrame: OpenHashSet? = null
        var step: Int
        if (resumeStage.toInt() != 0) {
            if (resumeStage.toInt() != 1) {
                if (resumeStage.toInt() != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                composed = composedSet
                viewAfterFrame = changedView
                modifiedAfterFrame = modifiedSet
                completeAfterFrame = completeSet
                lateApplyAfterFrame = lateApplySet
                applies = applyList
                inserts = insertList
                recompose = recomposeList
                clock = frameClock
                // Resuming after a frame: the restored values go into the after-frame locals that
                // step 2 moves back into the working locals.
                ResultChecks.ensureSuccess(obj)
                step = 2
            } else {
                // Resuming after the wait: the restored values go into the held locals that step 1
                // passes to FrameUpdate.
                composedHeld = composedSet
                view = changedView
                modified = modifiedSet
                complete = completeSet
                lateApplyHeld = lateApplySet
                appliesHeld = applyList
                inserts = insertList
                recomposeHeld = recomposeList
                clock = frameClock
                ResultChecks.ensureSuccess(obj)
                step = 1
            }
        } else {
            // First run: every collection is created here once, and later steps only pass these
            // same instances between locals and fields.
            ResultChecks.ensureSuccess(obj)
            clock = frameClock
            val recomposeItems = ArrayList<Any?>()
            val insertItems = ArrayList<Any?>()
            val applyItems = ArrayList<Any?>()
            lateApply = OpenHashSets.newSet()
            complete = OpenHashSets.newSet()
            modified = OpenHashSet(null)
            val modifiedView = OpenHashSetView(modified)
            composed = OpenHashSets.newSet()
            recompose = recomposeItems
            view = modifiedView
            inserts = insertItems
            applies = applyItems
            step = 0
        }
        loop@ while (true) {
            when (step) {
                0 -> {
                    synchronized(runner.stateLock) {}
                    frameClock = clock
                    recomposeList = recompose
                    insertList = inserts
                    applyList = applies
                    lateApplySet = lateApply
                    completeSet = complete
                    modifiedSet = modified
                    changedView = view
                    composedSet = composed
                    // All locals are stored before the stage changes, so a resume at stage 1 finds
                    // them in the fields.
                    stage = 1
                    var awaited: Any?
                    // suspend until the runner reports pending work
                    if (!runner.hasPendingWork()) {
                        // A cancellable continuation is created only when no work is pending yet.
                        val continuation = ResumableContinuation(1, ContinuationUtils.intercepted(this))
                        continuation.prepareCancellation()
                        // Checks again under the lock so work that arrived after the first check
                        // is not missed: in that case the continuation is resumed at once instead
                        // of being stored in workContinuation for the runner to resume later.
                        val ready = synchronized(runner.stateLock) {
                            if (runner.hasPendingWork()) {
                                continuation
                            } else {
                                runner.workContinuation = continuation
                                null
                            }
                        }
                        ready?.resumeWith(Result.success(Unit))
                        // awaitResult gives the suspended marker while still parked; any other
                        // value means the wait already ended and is treated as Unit.
                        awaited = continuation.awaitResult()
                        if (awaited !== COROUTINE_SUSPENDED) {
                            awaited = Unit
                        }
                    } else {
                        awaited = Unit
                    }
                    // Leaving the loop here returns the suspended marker, and the coroutine
                    // re-enters at stage 1.
                    if (awaited === suspended) {
                        break@loop
                    }
                    lateApplyHeld = lateApply
                    composedHeld = composed
                    appliesHeld = applies
                    recomposeHeld = recompose
                    step = 1
                    continue@loop
                }
                1 -> {
                    // When collectChanges returns false, no frame runs and the loop goes back to
                    // step 0 to wait again.
                    if (runner.collectChanges()) {
                        val update = FrameUpdate(
                            runner,
                            modified,
                            composedHeld,
                            recomposeHeld,
                            inserts,
                            lateApplyHeld,
                            appliesHeld,
                            complete,
                            view
                        )
                        // Saved before withFrame because the frame may suspend and later resume
                        // this coroutine at stage 2.
                        frameClock = clock
                        recomposeList = recomposeHeld
                        insertList = inserts
                        applyList = appliesHeld
                        lateApplySet = lateApplyHeld
                        completeSet = complete
                        modifiedSet = modified
                        changedView = view
                        composedSet = composedHeld
                        stage = 2
                        // The clock comes from frameClock as set by invoke; withFrame receives
                        // this coroutine as its continuation, and a non-suspended return continues
                        // straight to step 2.
                        if (clock!!.withFrame(update, this) === suspended) {
                            break@loop
                        }
                        composed = composedHeld
                        lateApplyAfterFrame = lateApplyHeld
                        recompose = recomposeHeld
                        applies = appliesHeld
                        modifiedAfterFrame = modified
                        completeAfterFrame = complete
                        viewAfterFrame = view
                        step = 2
                        continue@loop
                    }
                    // No changes: the held values move back so step 0 stores the same collections
                    // again.
                    composed = composedHeld
                    lateApply = lateApplyHeld
                    recompose = recomposeHeld
                    applies = appliesHeld
                    step = 0
                    continue@loop
                }
                else -> {
                    // Under the state lock, flattens runner.changedObjects into one list, clears
                    // the change tracking, and pairs each collected item with the entry removed
                    // for it from insertStates; with no changed objects the shared empty list is
                    // used.
                    val pending: CompactList = synchronized(runner.stateLock) {
                        if (runner.changedObjects.isNotEmpty()) {
                            val changes = runner.changedObjects
                            val collected: CompactList
                            if (changes.isEmpty()) {
                                collected = CompactLists.EMPTY
                            } else {
                                collected = CompactList()
                                val elements = changes.elements
                                val metadata = changes.metadata
                                // The last metadata word is not scanned as a group: with three
                                // words lastIndex is 1, so groups 0 and 1 are read; with a single
                                // word lastIndex is -1 and nothing is scanned.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        // a metadata byte below 0x80 marks an occupied slot
                                        if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                                            // Every group but the last reads eight slots and the
                                            // last reads seven: with lastIndex 3, group 1 gives (1
                                            // - 3).inv() = 1, ushr 31 = 0, count 8; group 3 gives
                                            // (0).inv() = -1, ushr 31 = 1, count 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                if ((word and 0xFFL) < 128L) {
                                                    // The slot index is group times eight plus slot, for
                                                    // example group 2 slot 5 is element 21; an element
                                                    // that is itself a CompactList is flattened into
                                                    // collected rather than added as one item.
                                                    val element = elements[(group shl 3) + slot]
                                                    if (element is CompactList) {
                                                        collected.addAll(element)
                                                    } else {
                                                        collected.add(element)
                                                    }
                                                }
                                                word = word shr 8
                                            }
                                            // Only the last group has a short count, so this ends
                                            // the scan there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                            }
                            // Done inside the same lock as the copy, so a writer that also takes
                            // stateLock cannot add items between copying and clearing.
                            runner.changedObjects.clear()
                            val index = runner.referenceIndex
                            (index.first as ChangeSet).clear()
                            (index.second as ChangeSet).clear()
                            runner.auxiliaryChanges.clear()
                            // Each collected item is cast to PendingInsert and paired with
                            // whatever insertStates.remove returns for it.
                            val result = CompactList(collected.size)
                            val content = collected.content
                            val size = collected.size
                            for (n in 0 until size) {
                                val insert = content[n] as PendingInsert
                                val state = runner.insertStates.remove(insert)
                                result.add(PairEntry(insert, state))
                            }
                            // States that had no matching collected item are dropped here.
                            runner.insertStates.clear()
                            result
                        } else {
                            CompactLists.EMPTY
                        }
                    }
                    val entries = pending.content
                    val entryCount = pending.size
                    for (n in 0 until entryCount) {
                        val entry = entries[n] as PairEntry
                        val insert = entry.first as PendingInsert
                        val state = entry.second as StateSnapshot
                    }
                    // After draining, the frame signal's counter is reset to 0 and its listeners
                    // get a SignalEvent; the after-frame locals then move back and the loop waits
                    // again at step 0.
                    val signal = runner.frameSignal
                    (signal.counter as AtomicInteger).set(0)
                    (signal.listeners as Notifier).dispatch(SignalEvent(16.toByte()))
                    view = viewAfterFrame
                    modified = modifiedAfterFrame
                    complete = completeAfterFrame
                    lateApply = lateApplyAfterFrame
                    step = 0
                    continue@loop
                }
            }
        }
        return suspended
    }

    companion object {
        /**
         * Under stateLock, empties the first two lists; compositions in the third list,
         * lateApplySet and composedSet each get discardChanges and then runner.markFailed before
         * their collection is cleared, while those in completeSet get onChangesApplied instead.
         * modifiedSet is cleared with no call per item, and every element visited must be a
         * TrackedComposition.
         */
        @JvmStatic
        fun clearCaches(
            runner: CompositionRunner,
            list: MutableList<Any?>,
            list2: MutableList<Any?>,
            list3: MutableList<Any?>,
            lateApplySet: OpenHashSet,
            completeSet: OpenHashSet,
            modifiedSet: OpenHashSet,
            composedSet: OpenHashSet
        ) {
            synchronized(runner.stateLock) {
                list.clear()
                list2.clear()
                // The size is read once before the loop, and each composition is discarded before
                // markFailed is told about it.
                val size = list3.size
                for (i in 0 until size) {
                    val composition = list3[i] as TrackedComposition
                    composition.discardChanges()
                    runner.markFailed(composition)
                }
                list3.clear()

                // a metadata byte below 0x80 marks an occupied slot
                val lateElements = lateApplySet.elements
                val lateMetadata = lateApplySet.metadata
                val lateLast = lateMetadata.size - 2
                // Same group scan as in invokeSuspend; a metadata array of one word skips the loop
                // and leaves only the clear below.
                if (lateLast >= 0) {
                    var group = 0
                    while (true) {
                        var word = lateMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                            val count = 8 - ((group - lateLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    val composition = lateElements[(group shl 3) + slot] as TrackedComposition
                                    composition.discardChanges()
                                    runner.markFailed(composition)
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lateLast) {
                            break
                        }
                        group++
                    }
                }
                // Cleared only after every element has been visited, since the scan reads the
                // elements in place.
                lateApplySet.clear()

                val completeElements = completeSet.elements
                val completeMetadata = completeSet.metadata
                val completeLast = completeMetadata.size - 2
                if (completeLast >= 0) {
                    var group = 0
                    while (true) {
                        var word = completeMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                            val count = 8 - ((group - completeLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    (completeElements[(group shl 3) + slot] as TrackedComposition).onChangesApplied()
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == completeLast) {
                            break
                        }
                        group++
                    }
                }
                completeSet.clear()
                // The entries of modifiedSet are dropped without any per-element call.
                modifiedSet.clear()

                val composedElements = composedSet.elements
                val composedMetadata = composedSet.metadata
                val composedLast = composedMetadata.size - 2
                if (composedLast >= 0) {
                    var group = 0
                    while (true) {
                        var word = composedMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                            val count = 8 - ((group - composedLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    val composition = composedElements[(group shl 3) + slot] as TrackedComposition
                                    composition.discardChanges()
                                    runner.markFailed(composition)
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == composedLast) {
                            break
                        }
                        group++
                    }
                }
                composedSet.clear()
            }
        }

        /**
         * Replaces the contents of list with runner.pendingInserts and empties that queue; list is
         * cleared outside the lock, while copying and clearing pendingInserts happen together
         * under stateLock, and each item must be a PendingInsert.
         */
        @JvmStatic
        fun drainPending(list: MutableList<Any?>, runner: CompositionRunner) {
            list.clear()
            synchronized(runner.stateLock) {
                val pending = runner.pendingInserts
                val size = pending.size
                for (i in 0 until size) {
                    val insert = pending[i] as PendingInsert
                    list.add(insert)
                }
                runner.pendingInserts.clear()
            }
        }
    }
}
