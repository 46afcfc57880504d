/*
 * One class carries three two-argument suspending bodies, and label picks the body when the
 * instance is built. Body 0 starts tracking an item and collects its events. Body 1 loads text in
 * the background into a weakly held TextView, but only if the view's tags still match the request.
 * Body 2 looks up a packed size, scales it and reports it to a SizeState. invoke calls create to
 * get a fresh instance with copied fields, then runs invokeSuspend on it, and the started flag
 * divides the first run from a resumption after suspension.
 */
package unnamed

import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class ViewTextLoader : SuspendLambda, BinaryInvoker {
    // Set once the body has been started and may be resumed.
    var started = false

    // Selects which of the three bodies this instance runs.
    val label: Byte
    /**
     * Bodies 0 and 1 get their scope argument here from create. Body 2 holds its SizeSource here
     * instead, and body 1 sets it to null once it no longer needs it.
     */
    var state: Any? = null
    var value: Any? = null
    /**
     * Body 0 passes it to tracker.start, body 1 checks it against the view's timestamp tag, and
     * body 2 reads it as the requested packed size.
     */
    val timestamp: Long
    val owner: Any?
    val source: Any?
    val target: Any?

    constructor(
        sizeSource: SizeSource,
        key: String,
        size: Long,
        previous: PackedSize?,
        sizeState: SizeState,
        scaler: SizeScaler,
        completion: Completion?
    ) : super(2, completion) {
        // Unlike the other bodies, body 2 gets its SizeSource straight into state, and create
        // never overwrites it.
        label = 2
        state = sizeSource
        value = key
        timestamp = size
        owner = previous
        source = sizeState
        target = scaler
    }

    /**
     * Each invoke runs on its own copy built from this instance's fields. For bodies 0 and 1 the
     * argument is kept in state, while body 2 ignores it.
     */
    override fun create(completion: Completion?, argument: Any?): Completion {
        when (label.toInt()) {
            0 -> {
                val loader = ViewTextLoader(
                    value as TrackingScope,
                    owner as Tracker,
                    source as TrackedItem,
                    timestamp,
                    target as EventSink,
                    completion
                )
                loader.state = argument
                return loader
            }
            1 -> {
                val key = owner as String
                val labelSource = source as LabelSource
                @Suppress("UNCHECKED_CAST")
                val viewRef = target as WeakReference<TextView>
                val loader = ViewTextLoader(key, timestamp, labelSource, viewRef, completion)
                loader.state = argument
                return loader
            }
            else -> {
                val sizeSource = state as SizeSource
                val key = value as String
                val previous = owner as PackedSize?
                val sizeState = source as SizeState
                val scaler = target as SizeScaler
                return ViewTextLoader(sizeSource, key, timestamp, previous, sizeState, scaler, completion)
            }
        }
    }

    /**
     * p1 is the receiver scope and p2 the completion. The new instance begins its body with
     * UnitResult as the first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (label.toInt()) {
            0 -> {
                val scope = p1 as HandlerScope
                return (create(p2 as Completion?, scope) as ViewTextLoader).invokeSuspend(Unit)
            }
            1 -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Completion?, scope) as ViewTextLoader).invokeSuspend(Unit)
            }
            else -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Completion?, scope) as ViewTextLoader).invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                val item = source as TrackedItem
                val tracker = owner as Tracker
                val scope = value as TrackingScope
                // When started is false, the body runs up to scope.collect. On a later entry after
                // suspension, it only rethrows a failed result and finishes.
                val resumed = started
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handle = state as HandlerScope
                    // The tracker's start result is stored on the scope, and both callbacks below
                    // receive that scope.
                    scope.current = tracker.start(item, timestamp)
                    val sink = target as EventSink
                    val onEvent = TrackingCallback(tracker, scope, sink, handle)
                    val onEnd = CompositeAction(tracker, scope, item, 9.toByte())
                    // started is set before the suspending call, so that a resumption after
                    // collect suspends takes the finishing branch.
                    started = true
                    if (scope.collect(onEvent, onEnd, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val key = owner as String
                @Suppress("UNCHECKED_CAST")
                val viewRef = target as WeakReference<TextView>
                val resumed = started
                val view: TextView
                val loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    view = value as TextView
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The view may have been collected or rebound. For example, a request with key
                    // "a" and timestamp 5 goes on only if the view's label tag is "a" and its
                    // timestamp tag is 5.
                    var candidate = viewRef.get()
                    if (candidate != null) {
                        val currentLabel = candidate.getTag(R.id.view_label_tag) as? String
                        val currentTimestamp = candidate.getTag(R.id.view_timestamp_tag) as? Long

                        // The view was rebound to another request meanwhile.
                        if (!DebugLog.areEqual(key, currentLabel) || currentTimestamp == null || timestamp != currentTimestamp) {
                            candidate = null
                        }
                    }
                    if (candidate == null) {
                        // There is no view left to update, so the weak reference is dropped and
                        // the body ends without loading.
                        viewRef.clear()
                        return Unit
                    }
                    val task = SuspendLambdaTask(key, timestamp, null)
                    // The scope is no longer used. The matched view is kept in value so that the
                    // resumed branch can read it after the background task returns.
                    state = null
                    value = candidate
                    started = true
                    // If the task suspends, its string comes back later as result in the resumed
                    // branch, which takes it as loaded.
                    loaded = ContextSwitch.runOn(DispatcherPool.background, task, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    view = candidate
                }
                // A null result leaves the view's current text unchanged, but the reference is
                // still cleared.
                val text = loaded as String?
                // The view may have been rebound while the text was read: it is only touched if
                // its tags still name this request.
                val stillBound = DebugLog.areEqual(key, view.getTag(R.id.view_label_tag) as? String) &&
                    timestamp == view.getTag(R.id.view_timestamp_tag) as? Long
                if (stillBound) {
                    view.setTag(R.id.view_loading_tag, null)
                }
                if (text != null && stillBound) {
                    view.text = text
                }
                viewRef.clear()
                return Unit
            }
            else -> {
                val scaler = target as SizeScaler
                val key = value as String
                val sizeState = source as SizeState
                val resumed = started
                val measured: Any?
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    measured = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // started is set before the lookup, so a suspension there resumes into the
                    // branch that takes result as the measured size.
                    started = true
                    val sizeSource = state as SizeSourceImpl
                    val requested = timestamp
                    // An empty key or an unset requested size skips the lookup. The measured value
                    // is then null and nothing is reported.
                    measured = if (key.length != 0 && !PackedSize.isUnset(requested)) {
                        val lookup = SizeLookupBlock(requested, null, sizeSource, key)
                        // The lookup task runs on the SizeSource's own dispatcher, not on the
                        // background pool that body 1 uses.
                        ContextSwitch.runOn(sizeSource.dispatcher, SizeLookupTask(sizeSource, lookup, null), this)
                    } else {
                        null
                    }
                    if (measured === suspended) {
                        return suspended
                    }
                }
                val size = measured as PackedSize?
                if (size != null) {
                    // The high 32 bits and the low 32 bits are scaled separately. For example,
                    // 0x0000006400000032 splits into 100 and 50 before scaling.
                    val packed = size.value
                    // Scale both 32-bit halves and pack them again.
                    val scaled = SizePacking.pack(
                        scaler.scale((packed shr 32).toInt()),
                        scaler.scale((packed and 0xffffffffL).toInt())
                    )
                    // A change is reported only if the scaled size differs from the previous size
                    // held in owner, the state's record still has this key, and its scaler is the
                    // same object used here. Otherwise the result is dropped.
                    if (!PackedSize.sameAs(scaled, owner as PackedSize?) &&
                        DebugLog.areEqual(sizeState.snapshot().record.key, key) &&
                        scaler === sizeState.scaler
                    ) {
                        sizeState.onChange.invoke(SizeState.withSize(sizeState.snapshot().record, scaled))
                        // lastSize is recorded only after onChange has received the updated
                        // record.
                        sizeState.lastSize = PackedSize(scaled)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Body 0 keeps its TrackingScope in value, which leaves state free for the HandlerScope that
     * create stores.
     */
    constructor(
        scope: TrackingScope,
        tracker: Tracker,
        item: TrackedItem,
        time: Long,
        sink: EventSink,
        completion: Completion?
    ) : super(2, completion) {
        label = 0
        value = scope
        owner = tracker
        source = item
        timestamp = time
        target = sink
    }

    /**
     * Body 1 leaves value null until it holds the matched TextView across the background load.
     */
    constructor(
        key: String,
        time: Long,
        labelSource: LabelSource,
        viewRef: WeakReference<TextView>,
        completion: Completion?
    ) : super(2, completion) {
        label = 1
        owner = key
        timestamp = time
        source = labelSource
        target = viewRef
    }
}
