/*
 * Stand-ins for the library-private Compose runtime/ui and kotlinx-coroutines classes that the copied
 * lambda bodies of LambdaDispatcher3 (kinds 1, 2, 11-13, 15, 18, 20, 22, 23, 25-28 and its last branch)
 * cast their captured object to. Nothing in the app builds these kinds; called members only.
 * Scatter sets are androidx.collection's public MutableScatterSet (its elements/metadata slots are what
 * the copies scan); the coroutine names are kotlinx's public types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION_ERROR", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import android.graphics.RectF
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.StateFlow

/** Compose foundation's semantics scrollBy body (kind 1): scrolls the controller by the deltas, the non-zero axis first. */
class ScrollTask(
    private val controller: ScrollController,
    private val deltaX: Float,
    private val deltaY: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        controller.runScroll(MutatePriority.Default, { scrollScope: Any?, _: Any? ->
            (scrollScope as ScrollScope).scrollBy(if (deltaY != 0f) deltaY else deltaX)
        })
}

/** A focus/scroll-capture rect test (kind 2): mode 5 asks for overlap, others for the centre inside. */
open class RectMatcher(@JvmField val mode: Int)

/** RectF -> Compose Rect (kind 2). */
object RectConversions {
    @JvmStatic
    fun toBounds(rect: RectF): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)
}

/** Rect.center under the call form the copies use. */
fun Rect.center(): Offset = center

/** Restart bodies of private composables that take only the changed flags (kinds 11, 18, 23). */
fun interface SectionContent { fun render(changed: Int, composer: Composer) }
fun interface PanelContent { fun render(changed: Int, composer: Composer) }
fun interface GroupContent { fun render(changed: Int, composer: Composer) }

/**
 * Restart body of a private composable that takes only a Modifier (kind 10; LambdaDispatcher3 names it
 * ModifierContent): the modifier laid out with no content, as foundation's Spacer does.
 */
object ModifierRestart {
    private val body: @androidx.compose.runtime.Composable (Modifier) -> Unit = { androidx.compose.foundation.layout.Spacer(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun render(modifier: Modifier, composer: Composer, changed: Int) {
        (body as Function3<Modifier, Composer, Int, Unit>).invoke(modifier, composer, changed)
    }
}

/**
 * Restart body of a private composable that takes the theme host (kind 14; nothing builds that kind): the
 * host's theme (ContentHost.render) around empty content.
 */
object HostContent {
    private val emptyBody: @androidx.compose.runtime.Composable () -> Unit = {}
    private val empty = androidx.compose.runtime.internal.composableLambdaInstance(0, false, emptyBody)
    private val body: @androidx.compose.runtime.Composable (ContentHost) -> Unit = { it.render(empty) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun render(host: ContentHost, composer: Composer, changed: Int) {
        (body as Function3<ContentHost, Composer, Int, Unit>).invoke(host, composer, changed)
    }
}

/** Compose ui's private ComposedModifier (kind 12): an element materialized through its factory. */
abstract class ComposedModifier : Modifier.Element {
    abstract val factory: Function3<Modifier, Composer, Int, Modifier>
}

/** The remember-observer bookkeeping kind 13 feeds (Compose runtime's RememberEventDispatcher role). */
interface EntryItem
interface ChildItem
fun interface EntryHandler { fun onEntry(entry: EntryItem) }
abstract class ObserverState {
    @JvmField var pendingEntries: Any? = null
    @JvmField var handler: Any? = null
    abstract fun attach(child: ChildItem)
}
typealias MutableSlotSet = MutableScatterSet<Any?>
fun MutableScatterSet<Any?>.insert(element: Any?): Boolean = add(element)
object SlotSets {
    @JvmStatic
    fun create(): MutableScatterSet<Any?> = MutableScatterSet()
}

/** A composable's label read inside its own replace group (kind 15). */
interface LabelHolder { val label: Any? }

/** Drag callbacks (kinds 20, 27): the second argument is the drag amount itself. */
typealias PointerEvent = Offset
val Offset.position: Offset get() = this
fun interface PointerTracker { fun track(position: Offset) }
abstract class PositionHolder { abstract var position: Offset }

/** A mutable one-value holder (kotlin's Ref.ObjectRef role, kind 22). */
class ValueRef { @JvmField var value: Any? = null }

/** A suspended waiter resumed with Unit (kinds 22, 28). */
typealias PendingContinuation = Continuation<Unit>
fun Continuation<Unit>.resume(value: Unit) = resumeWith(Result.success(value))

/** Snapshot apply-observer owners of kinds 22 and 28 (Compose runtime's snapshotFlow / awaiting watchers). */
abstract class ObserverRegistry {
    @JvmField val lock: Any = Any()
    @JvmField val observers: MutableScatterSet<Any?> = MutableScatterSet()
}
abstract class ChangeWatcher {
    @JvmField val lock: Any = Any()
    @JvmField var trackedSet: MutableScatterSet<Any?>? = null
    @JvmField var watched: Iterable<*> = emptyList<Any?>()
    @JvmField var waiter: PendingContinuation? = null
}

/** Recomposer's state under the copies' names (kind 25). */
typealias RunState = androidx.compose.runtime.Recomposer.State
abstract class RecomposeLoop {
    @JvmField val stateLock: Any = Any()
    abstract val state: StateFlow<Any?>
    @JvmField val pendingChanges: MutableList<Any?> = ArrayList()
    abstract fun nextWork(): Any?
}
abstract class SetWrapper : Set<Any?> { abstract val backingSet: ScatterSet<Any?> }
interface ObservedState { fun isReadIn(reader: Int): Boolean }

/** kotlinx SafeCollector's context check (kind 26). */
abstract class FlowCollectorState { abstract val collectContext: CoroutineContext }
typealias ContextElement = CoroutineContext.Element
typealias JobHandle = Job
internal typealias ScopedJob = kotlinx.coroutines.internal.ScopeCoroutine<*>
/** JobSupport's parent handle (a ChildHandle, read through its public DisposableHandle type). */
typealias ParentHandle = DisposableHandle
val DisposableHandle.parent: Job? get() = (this as? kotlinx.coroutines.ChildHandle)?.parent
object ContextKeys { @JvmField val JOB: CoroutineContext.Key<Job> = Job }
object FieldOffsets {
    /** Offset of JobSupport's parent-handle field, read with Unsafe. */
    @JvmField
    val parentHandle: Long =
        UnsafeAccess.UNSAFE.objectFieldOffset(Class.forName("kotlinx.coroutines.JobSupport").getDeclaredField("_parentHandle\$volatile"))
}

/** SnapshotStateObserver's change queue (last branch): pending changes and the executor that sends them. */
abstract class ChangeNotifier {
    @JvmField val pending: AtomicReference<Any?> = AtomicReference(null)
    abstract val scheduler: Function1<Function0<Unit>, Unit>
    abstract fun isActive(): Boolean
    abstract fun sendNotifications()
}
class NotificationLambda(private val notifier: ChangeNotifier, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = notifier.sendNotifications()
}
