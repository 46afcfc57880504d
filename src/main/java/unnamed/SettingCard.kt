/*
 * Renders a boolean preference as a toggle and provides helpers for packed ranges, reusable
 * compose nodes and resuming continuations. PreferenceSwitch reads a boolean stored under title,
 * observes it as state and passes the current value and a change listener to ThemedToggle, which
 * builds effects and hands everything to ContentWrapper. RangedContent and ItemListContent emit
 * nodes that are made by a remembered factory and set their properties in update. dispatchResume
 * hands a resume to the continuation's dispatcher, or runs it on the current thread's event loop,
 * and routes dispatcher failures through the Safely wrappers.
 */
// dispatchResume is a copy of kotlinx's DispatchedContinuation.resumeCancellableWith: it reaches kotlinx internals.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf

import androidx.compose.ui.Modifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CompletedExceptionally as FailedState
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation as ResumableContinuation2Impl
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

@JvmField
internal val UNDEFINED = OwnerTag("UNDEFINED", 2)
@JvmField
internal val REUSABLE_CLAIMED = OwnerTag("REUSABLE_CLAIMED", 2)

// Packs start into the high 32 bits and end into the low 32 bits.
fun packRange(start: Int, end: Int): Long {
    // Negative halves are rejected so that unpacking with shr 32 and the low mask returns the same
    // ints; for example packRange(3, 7) gives 3 * 4294967296 + 7 = 12884901895.
    if (start < 0 || end < 0) {
        failPrecondition("start and end cannot be negative. [start: $start, end: $end]")
    }
    return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
}

@Composable
fun RangedContent(
    itemKey: Long,
    config: SlotConfig,
    content: ComposableLambda
) {
    // Keying the group by itemKey means a different key gives a new node rather than updating the
    // old one.
    key(itemKey) {
        val factory = remember { RangedNodeFactory }

        ReusableComposeNode<Any, TreeApplier>(
            factory = factory,
            update = {
                set(itemKey, ChunkHash(value = 15))
                set(config, ChunkHash(value = 16))
            },
            content = { content(currentComposer, 0) }
        )
    }
}

public fun <T> Continuation<T>.dispatchResume(value: Result<T>) {
    if (this is ResumableContinuation2Impl) {
        val exception = value.exceptionOrNull()
        // Success stores the raw value and failure stores a FailedState, so one state field can
        // hold either outcome.
        val state = if (exception == null) value.getOrNull() else FailedState(exception, false)
        val context = listener.context
        if (dispatcher.isDispatchNeededSafely(context)) {
            // State and resumeMode are written before dispatch so that the dispatched run reads
            // them.
            this.state = state
            resumeMode = 1
            dispatcher.dispatchSafely(context, this)
        } else {
            val eventLoop = ThreadLoops.current()
            // A use count of 1 shl 32 or more means an unconfined loop is already running.
            if (eventLoop.useCount >= 4294967296L) {
                // While a loop is already running, the resume is queued on it instead of being run
                // nested.
                this.state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                // Marking the loop unconfined sends resumes nested on this thread into the queue
                // branch above.
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    var job: Job? = context[Job]
                    // A cancelled job in the context turns this resume into a failure that carries
                    // its cancellation exception, and value is dropped.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        resumeWith(Result.failure(cause))
                    } else {
                        // Thread context elements are installed around the listener call; the
                        // finally restores them unless the undispatched completion says not to
                        // clear them.
                        val oldValue = updateThreadContext(context, countOrElement)
                        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                            listener.updateUndispatchedCompletion(context, oldValue)
                        } else {
                            null
                        }
                        try {
                            listener.resumeWith(value)
                        } finally {
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    // Events queued by nested resumes are drained before the use count drops.
                    while (eventLoop.processUnconfinedEvent()) { /* deplete the queue */ }
                } catch (e: Throwable) {
                    // Any throwable from the resume or from the queue goes to handleFatalException
                    // instead of propagating.
                    handleFatalException(e)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        // Continuations of other types are resumed directly.
        resumeWith(value)
    }
}

@Composable
public fun ThemedToggle(
    checked: Boolean,
    onCheckChange: Function1<Boolean, Unit>,
    item: ComposableLambda,
    backEffects: Modifier,
    itemData: Boolean,
    hapticFeedbackEnabled: BinaryInvoker?
) {
    val effects = backEffects.toggleable(value = checked, enabled = itemData, role = androidx.compose.ui.semantics.Role.Switch, onValueChange = onCheckChange)

    ContentWrapper(
        content = item,
         effects = effects,
         isSelected = itemData,
        interactionTarget = null,
        outerContent = hapticFeedbackEnabled,

        middleContent = composeContent(
            cacheKey = 484433745,
            returnType = true,
            ToggleIndicator(checked, itemData)
        )
    )
}
/**
 * Dispatcher failures are rethrown as EnvironmentException, which carries the dispatcher and the
 * context; isDispatchNeededSafely does the same.
 */
internal fun kotlinx.coroutines.CoroutineDispatcher.dispatchSafely(context: CoroutineContext, block: Runnable) {
    try {
        dispatch(context, block)
    } catch (e: Throwable) {
        throw EnvironmentException(e, this, context)
    }
}
// Clamps both ends of a packed range to at least 0, then to at most value.
internal fun coerceRange(value: Int, range: Long): Long {
    val rangeStart = (range shr 32).toInt()
    val rangeEnd = (range and 0xffffffffL).toInt()
    val start = rangeStart.coerceAtLeast(0).coerceAtMost(value)
    val end = rangeEnd.coerceAtLeast(0).coerceAtMost(value)

    // An unchanged range is returned as is; otherwise it is repacked, so with value 5 the range
    // (2, 9) becomes (2, 5).
    if (start == rangeStart && end == rangeEnd) {
        return range
    }

    return packRange(start, end)
}
internal fun kotlinx.coroutines.CoroutineDispatcher.isDispatchNeededSafely(context: CoroutineContext): Boolean {
    try {
        return isDispatchNeeded(context)
    } catch (e: Throwable) {
        throw EnvironmentException(e, this, context)
    }
}
// Murmur3-style bit mixing of a hash code.
fun scrambleHash(hashcode: Int): Int {
    return ((hashcode * -862048943L).toInt().rotateLeft(15) * 461845907L).toInt()
}




@Composable
fun ItemListContent(resourceType: GlanceModifierChain, content: Function1<ItemListScope, Unit>) {
    val factory = remember { ItemListNodeFactory }
    val config = SlotConfig(0, 1)
    val items = ArrayList<Any?>()
    // content runs immediately and fills items through ItemListScope; the list is rebuilt on every
    // recomposition because it is not remembered.
    content(ItemListScope(items))
    val content2 = composableLambdaInstance(-1119459778, true, CollectedItemsContent(items, config, 0))

    ReusableComposeNode<Any, TreeApplier>(
        factory = factory,
        update = {
            set(resourceType, ChunkHash(value = 13))
            set(intRangeElementSizeEstimator(value = 0), ChunkHash(value = 14))
        },
        content = { content2(currentComposer, 0) }
    )
}


@Composable
fun PreferenceSwitch(
    title: String,
    defaultValue: Boolean,
    content: ComposableLambda,
    onValueChanged: ComposableFunction3<Boolean>?,
    backEffects: Modifier,
    itemData: Boolean = true,
    hapticFeedbackEnabled: ComposableFunction3<Boolean>? = null

) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val currentOnValueChanged = rememberUpdatedState(onValueChanged)
    // The listener is rebuilt only when title, scope or context changes, and it reaches the latest
    // onValueChanged through currentOnValueChanged.
    val listener: Function1<Boolean, Unit> = remember(title, coroutineScope, context) {
        ScopeUpdate(coroutineScope, context, title, currentOnValueChanged, 3)
    }

    val handler: NativeSharedPreferencesHandler? = AppPrefs.nativeHandler
    // Both are remembered without keys, so they keep the first title and defaultValue they saw.
    val state = remember {
        createPrefValueState(Boolean::class.java, title, defaultValue, Boolean::class)
    }
    val initialValue = remember {
        AppPrefs.readValue(title, defaultValue, Boolean::class, typeOf<Boolean>()) as Boolean
    }

    // Reading valueState.value here makes this composable recompose when the stored preference
    // changes.
    val valueState = state.collectAsPrefState(initialValue)
    val value = valueState.value

    ThemedToggle(
        checked= value,
        onCheckChange= listener,
        item= content,
        backEffects=backEffects,
        itemData=itemData,
        hapticFeedbackEnabled= hapticFeedbackEnabled?.let { step ->
            composeContent(
                cacheKey = -273677664,
                returnType = true
            ) {
                // valueState.value is read when the lambda runs, so step gets the current value
                // and not the one from composition.
                step(valueState.value)
            }
        },
    )
}
