/*
 * Acts as one flow collector whose behaviour is picked by caseId, with firstRef and secondRef cast
 * to different types in each case. Some cases forward values downstream, some filter or stop
 * collection by throwing AbortException, and others fold values into lists, counters or holders
 * and publish a derived state. Case 0 routes download events to updateModelState.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DispatchingSuspendLambda(
    val firstRef: Any,
    val secondRef: Any,
    val caseId: Byte
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (caseId.toInt()) {
            0 -> updateModelState(value as ModelEvent)
            // A counter starting at 0 drops the first value and becomes 1; every later value is
            // forwarded, so exactly one leading value is skipped.
            1 -> {
                val counter = firstRef as IntHolder2
                if (counter.value >= 1) {
                    (secondRef as FlowCollector<Any?>).emit(value)
                } else {
                    counter.value = counter.value + 1
                }
            }
            // Forwards while the predicate holds; the first failing value is dropped and
            // AbortException ends collection.
            2 -> {
                val predicate = firstRef as SettingsCoroutine
                if (!predicate.invoke(value)) throw AbortException(this)
                (secondRef as FlowCollector<Any?>).emit(value)
            }
            // Keeps only the first matching value in the holder, then aborts; non-matching values
            // are dropped.
            3 -> {
                val predicate = firstRef as BinaryInvoker
                if (predicate.invoke(value)) {
                    (secondRef as ListenerHolder).value = value
                    throw AbortException(this)
                }
            }
            4 -> {
                val flow = firstRef as FlowCollector<Any?>
                (secondRef as BinaryInvoker).invoke(value)
                flow.emit(value)
            }
            // EventStub values are added and a WrapperHolder removes its source; the delegate is
            // set true whenever the list is non-empty afterwards.
            5 -> {
                val list = this.firstRef as ArrayList<Any?>
                when (value) {
                    is EventStub -> list.add(value)
                    is WrapperHolder -> list.remove(value.source)
                }
                (secondRef as DelegateMarker).setValue(!list.isEmpty())
            }
            6 -> {
                val list = this.firstRef as ArrayList<Any?>
                when (value) {
                    is EventStub -> list.add(value)
                    is WrapperHolder -> list.remove(value.source)
                }
                val hasItems = !list.isEmpty()
                val flag = this.secondRef as FlagHolder
                // Notifies only when emptiness flips, not on every add or remove.
                if (hasItems != flag.flag) {
                    flag.flag = hasItems
                    flag.notifyChanged()
                }
            }
            7 -> {
                val holder = this.secondRef as StateHolder5
                val items = this.firstRef as ItemList
                if (value is EmptyMarker || value is EventStub || value is PressInteraction.Press) {
                    items.addItem(value)
                } else when (value) {
                    is DelegatingHolder -> items.addSource(value.delegate)
                    is WrapperHolder -> items.addSource(value.source)
                    is PressInteraction.Release -> items.addSource(value.press)
                    is PressInteraction.Cancel -> items.addSource(value.press)
                }
                // Rebuilds the mask from the first size entries: EventStub sets 1, EmptyMarker 2,
                // TimestampBox 4, so one EventStub plus one TimestampBox gives 5.
                val array: Array<Any?> = items.items
                val count = items.size
                var flags = 0
                for (i in 0 until count) {
                    val item = array[i]
                    if (item is EmptyMarker) flags = flags or 2
                    else if (item is EventStub) flags = flags or 1
                    else if (item is PressInteraction.Press) flags = flags or 4
                }
                holder.state.setFlags(flags)
            }
            8 -> {
                val flow = this.firstRef as FlowCollector<Any?>
                val set = value as Set<String>
                val names = this.secondRef as Array<String>
                // Gathers names that equalsNullSafe matches against the incoming set; nothing is
                // emitted when the picked result is empty.
                val matches = LinkedHashSet<String>()
                for (s in names) {
                    for (other in set) {
                        if (StringUtil.equalsNullSafe(s, other, true)) matches.add(s)
                    }
                }
                val result = CommonUtils3.pickNonEmpty(matches)
                if (result.isNotEmpty()) flow.emit(result)
            }
            9 -> {
                val flow = this.firstRef as FlowCollector<Any?>
                val s = value as String
                val dispatcher = Dispatchers.IO
                val loader = StartupDataLoader(this.secondRef as Context, null, 10)
                flow.emit(withContext(dispatcher, loader))
            }
            10 -> {
                val newValue = value as FloatEqualityUtils
                val newBits = newValue.bits
                // Animates only when neither the current nor the new value is unspecified and
                // their low 32 bits differ as floats; otherwise the new value is applied at once.
                val controller = this.firstRef as AnimationController
                // Both halves NaN marks an unspecified value
                if ((controller.currentValue().bits and 0x7fffffff7fffffffL) != 0x7FC000007FC00000L && (newBits and 0x7fffffff7fffffffL) != 0x7FC000007FC00000L && Float.fromBits((controller.currentValue().bits and 0xffffffffL).toInt()) != Float.fromBits((newBits and 0xffffffffL).toInt())) {
                    (this.secondRef as CoroutineScope).launch(block = AnimationBlock(3, newBits, null, controller))
                } else {
                    controller.applyValue(newValue)
                }
            }
            11 -> startOnce((value as Number).toInt())
            // TimestampBox counts up, LiveState and ValueEvent count down; active means a positive
            // count, and notifyChanged fires only on a flip, e.g. 0→1 but not 1→2.
            12 -> {
                val counter = this.firstRef as IntHolder2
                when (value) {
                    is PressInteraction.Press -> counter.value++
                    is PressInteraction.Release -> counter.value--
                    is PressInteraction.Cancel -> counter.value--
                }
                val active = counter.value > 0
                val holder = this.secondRef as ActiveHolder
                if (holder.active != active) {
                    holder.active = active
                    AsyncUtils.notifyChanged(holder)
                }
            }
            else -> {
                (firstRef as AdDispatcher).dispatch(secondRef as AdListener, value as AdEvent)
            }
        }
    }
    /**
     * Handles four event kinds; anything else throws NoWhenBranchMatchedException.
     */
    suspend fun updateModelState(event: ModelEvent) {
        val totals = firstRef as ListBuilder
        if (event is TotalBytesKnown) {
            val total = event.size
            totals.value = total
            if (total > 0L) {
                AiModelUsageTracker.totalBytes = total
                val handler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
                PrefsAccess.remove(total, "pref_ai_model_total_bytes")
            }
            // Keeps the current percent so learning the total doesn't reset shown progress.
            val value = AiModelUsageTracker.stateFlow.value
            val percent = if (value is SuccessState) value.percent else 0
            AiModelUsageTracker.stateFlow.publish(null, SuccessState(percent, totals.value))
            return
        }
        if (event is DownloadProgress2) {
            val downloaded = event.totalBytesDownloaded
            val total = totals.value
            // Capped at 99 so byte counts alone never show completion: 150 of 200 bytes gives 75,
            // 200 of 200 gives 99, and an unknown total gives 0.
            val percent = if (total > 0L) {
                MathUtils.clamp((downloaded * 100L / total).toInt(), 0, 99)
            } else {
                0
            }
            AiModelUsageTracker.stateFlow.publish(null, SuccessState(percent, totals.value))
            return
        }
        // The same reset sequence is repeated below whenever prepareModel returns 3.
        if (event is ResetEvent) {
            DailySummaryGenerator.instance.resetSession()
            AiModelUsageTracker.stateFlow.publish(null, IdleState)
            AiModelUsageTracker.instance.cancelJobs(false)
            AiModelUsageTracker.sizeJobA = null
            return
        }
        if (event !is DownloadFailed) {
            throw NoWhenBranchMatchedException()
        }
        if (AiModelUsageTracker.stateFlow.value is IdleState) return
        val error = event.error
        // A blank message counts as missing and is replaced by a string formatted from the code.
        val code = if (error.code == 28) 9 else error.code
        var s = error.message
        if (s != null && StringUtils.isBlank(s)) s = null
        if (s == null) s = StringUtils3.formatError(code, "Error ")
        val generator = DailySummaryGenerator.instance
        // 3 resets to idle, 2 leaves the state alone; anything else falls through, retrying once
        // with the fast model if the full one was selected.
        var intValue = generator.prepareModel()
        if (intValue == 3) {
            DailySummaryGenerator.instance.resetSession()
            AiModelUsageTracker.stateFlow.publish(null, IdleState)
            AiModelUsageTracker.instance.cancelJobs(false)
            AiModelUsageTracker.sizeJobA = null
            return
        }
        if (intValue == 2) return
        val selected = DailySummaryGenerator.getSelectedModel()
        if (selected == PreviewMode.PREVIEW_FULL) {
            generator.setSelectedModel(PreviewMode.PREVIEW_FAST)
            intValue = generator.prepareModel()
            if (intValue == 3) {
                DailySummaryGenerator.instance.resetSession()
                AiModelUsageTracker.stateFlow.publish(null, IdleState)
                AiModelUsageTracker.instance.cancelJobs(false)
                AiModelUsageTracker.sizeJobA = null
                return
            }
            if (intValue == 2) return
        }
        // Publishes the disk-space text with the error message in parentheses, then stops the
        // download.
        val errorText = (secondRef as Context).getString(R.string.not_enough_disk_space)
        AiModelUsageTracker.stateFlow.publish(null, ErrorState("$errorText ($s)"))
        AiModelUsageTracker.stopDownload()
    }
    /**
     * Emits START at most once per holder: non-positive values are ignored and the started flag
     * blocks later emits.
     */
    suspend fun startOnce(i: Int) {
        if (i > 0) {
            val holder = firstRef as CacheSizeHolder
            if (!holder.started) {
                holder.started = true
                val collector = secondRef as FlowCollector<Any?>
                collector.emit(StartupPhase.START)
            }
        }
    }
}
