/*
 * Stand-ins for the older compose foundation LazyLayoutPrefetchState internals that
 * DelegatingHolder2.schedulePrefetch (a copy of the library's schedulePrefetch) reads: the state's
 * prefetch info, handle provider and priority, the provider's executor and its queue (the
 * view-posted one is AndroidPrefetchScheduler's role), the handle it makes and the no-op handle.
 * The current foundation keeps these private (its public face is schedulePrecomposition) and seals
 * its PrefetchHandle, so the handle type is a stand-in with the same members. The non-observable
 * snapshot calls are the runtime's internal ones (the library's withoutReadObservation inlined).
 * Only the members the copy uses.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.Constraints

/** A scheduled prefetch the caller may cancel or hurry (LazyLayoutPrefetchState.PrefetchHandle's members). */
interface PrefetchHandle {
    fun cancel()

    fun markAsUrgent()
}

/** What an item is prefetched with: the constraints it is measured with. */
class PrefetchInfo(val constraints: Constraints)

/** A state of the prefetch info, read through StateValue.value. */
val StateValue.value: Any?
    get() = (this as State<*>).value

/** The prefetch state: its info (a StateValue holding a PrefetchInfo), handle provider and priority. */
class PrefetchState(
    @JvmField val prefetchInfo: Any?,
    @JvmField val handleProvider: PrefetchHandleSource,
    @JvmField val highPriority: Boolean
)

/** Composes (and, with constraints, measures) the item of an index ahead of time. */
fun interface PrefetchItemFactory {
    fun prefetch(index: Int, constraints: Constraints?)
}

/** Makes handles: prefetching needs an executor, and the factory does the work. */
class PrefetchHandleSource(@JvmField val executor: PrefetchExecutor?, @JvmField val itemFactory: PrefetchItemFactory)

/** Runs prefetch handles through its queue. */
class PrefetchExecutor(@JvmField val queue: PrefetchQueue)

/** Where handles wait until they run. */
interface PrefetchQueue {
    fun schedule(handle: PrefetchHandleImpl)
}

/** One request: the index and the info it was scheduled with. */
class PrefetchRequestData(@JvmField val index: Int, @JvmField val info: PrefetchInfo)

/** Boxed constraints of a handle. */
class ConstraintsBox(val constraints: Constraints)

/** A scheduled prefetch: runs the factory for its index once, unless cancelled first. */
class PrefetchHandleImpl(
    @JvmField val executor: PrefetchExecutor,
    @JvmField val index: Int,
    @JvmField val factory: PrefetchItemFactory,
    @JvmField val request: PrefetchRequestData
) : PrefetchHandle {
    @JvmField
    var constraints: ConstraintsBox? = null
    private var done = false

    /** True when the handle should run before the normal-priority ones. */
    var urgent = false
        private set

    fun run() {
        if (done) return
        done = true
        factory.prefetch(index, constraints?.constraints)
    }

    override fun cancel() {
        done = true
    }

    override fun markAsUrgent() {
        urgent = true
    }
}

/** A queued handle with its priority (1 high, 0 normal). */
class QueuedRequest(@JvmField val priority: Int, @JvmField val handle: PrefetchHandleImpl)

/** A queue posted to a view: collects requests and runs them, high priority first, when the view runs it. */
class ViewPrefetchQueue(@JvmField val view: View) : PrefetchQueue, Runnable {
    @JvmField
    val requests = ArrayList<QueuedRequest>()

    @JvmField
    var posted = false

    override fun schedule(handle: PrefetchHandleImpl) {
        requests.add(QueuedRequest(if (handle.urgent) 1 else 0, handle))
        if (!posted) {
            posted = true
            view.post(this)
        }
    }

    override fun run() {
        posted = false
        val batch = requests.sortedByDescending { it.priority }
        requests.clear()
        batch.forEach { it.handle.run() }
    }
}

/** The handle given when there is no executor: nothing to cancel or hurry. */
object NoOpHandle : PrefetchHandle {
    override fun cancel() {}
    override fun markAsUrgent() {}
}

/** The thread's snapshot around a read that must not be observed. */
object SnapshotSupport {
    fun current(): Snapshot? = Snapshot.currentThreadSnapshot

    fun makeCurrent(snapshot: Snapshot?): Snapshot? = Snapshot.makeCurrentNonObservable(snapshot)

    fun restore(snapshot: Snapshot?, previous: Snapshot?, observer: ((Any) -> Unit)?) =
        Snapshot.restoreNonObservable(snapshot, previous!!, observer)
}

/** The snapshot's read observer, as a call. */
fun Snapshot.readObserver(): ((Any) -> Unit)? = readObserver

/** Trace counters (androidx.tracing). */
object Tracing {
    fun setCounter(value: Int, name: String) = androidx.tracing.Trace.setCounter(name, value)
}
