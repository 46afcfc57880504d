/*
 * Holds one delegate object and routes many unrelated callback interfaces to it, with the byte
 * `kind` picking which object a constructor stores and which branch a shared callback takes. Each
 * constructor fixes `kind` and `delegate` once, and every callback then casts `delegate` to the
 * type that callback expects, so calling a callback on a holder of another kind fails with a
 * ClassCastException. The bigger paths are a compare-and-set update of a cache state flow, a text
 * search in a sticky-header grid followed by scrolling and a blink of the match, and chart
 * selection that fills in title and detail text. A companion holds a volatile shared instance and
 * schedules lazy-list prefetch requests.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.app.Activity
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultFactoryOwner
import androidx.lifecycle.ViewModelProvider as ModelProviderCore
import androidx.lifecycle.ViewModelStoreOwner as ModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras.Empty as EmptyExtras
import androidx.lifecycle.viewmodel.internal.DefaultViewModelProviderFactory as DefaultModelFactory
import androidx.datastore.core.UnInitialized as InitialState
import unnamed.ChangeEvent as MenuModel
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd
import com.google.android.gms.common.ConnectionResult
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView as dhl
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper
import com.google.android.gms.common.internal.BaseGmsClient
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as AccessibilityNodeData
import unnamed.NodeProviderBase as AccessibilityNodeDelegate
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Proxy
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

// The meaning of `delegate` depends on `kind`; each callback casts it to the type it serves.
class DelegatingHolder2 : MenuCallback, MenuHoverListener, SearchQueryListener, ChartSelectionListener, TinkKeyMarker, StreamConsumer, ResultCallback, GestureListener, CheckableItem.Listener, ConnectionResultListener {
    @JvmField
    var kind: Byte

    @JvmField
    var delegate: Any? = null

    /**
     * Picks a default delegate for the given kind; any kind not listed, such as 3, gets an empty
     * CopyOnWriteArrayList, and kind 14 deliberately keeps null.
     */
    constructor(byte: Byte) {
        kind = byte
        when (byte) {
            // Kind 2 chooses the accessibility delegate class by API level, passing this holder so
            // the delegate can call back into it.
            2.toByte() -> delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AccessibilityExtraDataDelegate(this) else AccessibilityNodeDelegate(this)
            5.toByte() -> delegate = AtomicReference<Any>(null)
            11.toByte() -> delegate = StateFlows.create(InitialState)
            14.toByte() -> delegate = null
            15.toByte() -> delegate = BitmapCacheSizer(524288, 0)
            21.toByte() -> delegate = LinkedHashSet<Any>()
            24.toByte() -> delegate = TaskCompletion()
            else -> {
                delegate = CopyOnWriteArrayList<Any>()
            }
        }
    }

    /**
     * Stores any object under any kind with no check, so the caller must pair them the way the
     * callbacks will cast them.
     */
    constructor(obj: Any?, byte: Byte) {
        kind = byte
        delegate = obj
    }

    constructor(client: GmsServiceClient) {
        kind = 6
        delegate = client
    }

    /**
     * Kind 23 builds a PointPair whose friction comes from KeyWrapper and whose coefficient scales
     * with the screen density, so a density twice as large gives a coefficient twice as large.
     */
    constructor(density: ScreenDensity) {
        kind = 23
        val friction = KeyWrapper.scrollFriction
        val calculator = PointPair(0)
        calculator.friction = friction
        val scale = density.density()
        calculator.physicalCoefficient = scale * 386.0878f * 160.0f * 0.84f
        delegate = calculator
    }

    /**
     * Uses the owner's own default factory and creation extras when it implements
     * DefaultFactoryOwner, and otherwise falls back to DefaultModelFactory and EmptyExtras.
     */
    constructor(owner: ModelStoreOwner) {
        kind = 1
        val viewModelStore = owner.viewModelStore
        val hasDefaults = owner is DefaultFactoryOwner
        val factory = if (hasDefaults) (owner as DefaultFactoryOwner).defaultViewModelProviderFactory else DefaultModelFactory
        val extras = if (hasDefaults) (owner as DefaultFactoryOwner).defaultViewModelCreationExtras else EmptyExtras
        delegate = ModelProviderCore(viewModelStore, factory, extras)
    }

    /**
     * Always returns true whether or not the window has a callback to tell about the opened
     * submenu.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback = (delegate as PresenterHolder).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onCloseMenu(item: MenuModel, accept: Boolean) {
        (delegate as PresenterHolder).closeMenu(item)
    }

    fun addExtraData(currentFocusedId: Int, event: AccessibilityNodeData?, text: String?, focusData: Bundle?) {}

    /**
     * Reads the current value without waiting, so it gives whatever state tryUpdate last stored.
     */
    internal fun currentState(): CacheState {
        return (delegate as StateFlowHolder).value as CacheState
    }

    override fun onReset() {}

    /**
     * Kind 13 unwraps one nested holder and wraps that holder's delegate in a new SourceWrapper on
     * every call; every other kind returns the delegate itself.
     */
    override fun get(): Any? {
        return when (kind) {
            13.toByte() -> SourceWrapper((delegate as DelegatingHolder2).delegate as WrappedSource)
            else -> delegate
        }
    }

    /**
     * Kind 26 tells a ChartHostActivity host that a touch began; any other kind locks pager
     * swiping in a CategoryUsageLogWnd host until onChartTouchEnd unlocks it.
     */
    override fun onChartTouchStart() {
        when (kind) {
            26.toByte() -> {
                // The host may be absent or of another type, in which case nothing happens.
                val fragment = (delegate as UsageChartFragment).activity
                if (fragment is ChartHostActivity) {
                    fragment.onChartTouchStarted()
                }
            }
            else -> {
                val fragment = (delegate as UsageTimeLineChartFrg).activity
                if (fragment is CategoryUsageLogWnd) {
                    fragment.pager.pagingEnabled = false
                }
            }
        }
    }

    /**
     * Mirrors onChartTouchStart, so each touch start must be followed by this call or the pager
     * stays locked.
     */
    override fun onChartTouchEnd() {
        when (kind) {
            26.toByte() -> {
                val fragment = (delegate as UsageChartFragment).activity
                if (fragment is ChartHostActivity) {
                    fragment.onChartTouchEnded()
                }
            }
            else -> {
                val fragment = (delegate as UsageTimeLineChartFrg).activity
                if (fragment is CategoryUsageLogWnd) {
                    fragment.pager.pagingEnabled = true
                }
            }
        }
    }

    /**
     * Completion happens at most once under the task lock: the first call stores the exception,
     * wakes threads waiting on the lock and notifies listeners, and any later call reports an
     * illegal state instead.
     */
    fun setException(exception: Exception) {
        val taskImpl: TaskCompletion = delegate as TaskCompletion
        synchronized(taskImpl.lock) {
            if (!taskImpl.completed) {
                taskImpl.completed = true
                taskImpl.exception = exception
                (taskImpl.lock as Object).notifyAll()
                taskImpl.notifyListeners()
                return
            }
        }
        // Reached only when the task was already completed, and it runs after the lock is
        // released.
        Logger2.illegalState("Cannot set the error on a completed task.")
    }

    /**
     * Searches backward (direction 1) from the position on the background dispatcher, and returns
     * Int.MIN_VALUE when the current page is not a log list with a LogListAdapter.
     */
    suspend fun findPreviousMatch(position: Int, text: String): Int {
        val fragment = (((delegate as TaggedHolder).value as TaskDispatcher).target as NotyCountLogWnd).pagerAdapter.currentFragment
        val listFragment: ActivityLogFragment? = if (fragment is ActivityLogFragment) fragment else null
        val adapter = listFragment?.listAdapter
        if (listFragment == null || adapter !is UsageListAdapter) {
            return Int.MIN_VALUE
        }
        listFragment.prepare()
        val gridView = listFragment.listView as dhl
        val found = withContext(AppDispatchers.background) { adapter.findPosition(position, text, 1) }
        // Only an index inside the adapter's range is revealed; any other result goes back to the
        // caller unchanged.
        if (found >= 0 && found < adapter.count) {
            revealPosition(gridView, found)
        }
        return found
    }

    /**
     * Same as findPreviousMatch but searches forward (direction 0), and its not-a-log-list result
     * is Int.MAX_VALUE so the two directions can be told apart.
     */
    suspend fun findNextMatch(position: Int, text: String): Int {
        val fragment = (((delegate as TaggedHolder).value as TaskDispatcher).target as NotyCountLogWnd).pagerAdapter.currentFragment
        val listFragment: ActivityLogFragment? = if (fragment is ActivityLogFragment) fragment else null
        val adapter = listFragment?.listAdapter
        if (listFragment == null || adapter !is UsageListAdapter) {
            return Int.MAX_VALUE
        }
        listFragment.prepare()
        val gridView = listFragment.listView as dhl
        val found = withContext(AppDispatchers.background) { adapter.findPosition(position, text, 0) }
        if (found >= 0 && found < adapter.count) {
            revealPosition(gridView, found)
        }
        return found
    }

    /**
     * Maps an adapter position to a grid position, scrolls it into view when needed, then blinks
     * its view.
     */
    suspend fun revealPosition(gridView: dhl, position: Int) {
        var target = position
        val wrapper = gridView.sectionWrapper
        if (wrapper != null) {
            // Translate the item position into a grid position that accounts for section headers.
            val sections = wrapper.headerAdapter
            val sectionCount = sections.sectionCount()
            if (sectionCount != 0) {
                var found = false
                var offset = 0
                // Each section takes numColumns header cells, its items and its filler cells; with
                // 3 columns, section 0 holding 5 items and 1 filler, position 7 skips 9 cells,
                // then lands at 9 + 3 + 2 = 14.
                for (section in 0 until sectionCount) {
                    val itemCount = sections.itemCountInSection(section)
                    val sectionStart = offset + wrapper.numColumns
                    if (target < itemCount) {
                        offset = sectionStart + target
                        found = true
                        break
                    }
                    target -= itemCount
                    offset = sectionStart + (wrapper.fillerCount(section) + itemCount)
                }
                target = offset
                // A position past the last section becomes -1.
                if (!found) {
                    target = -1
                }
            } else if (target >= sections.count) {
                target = -1
            }
        }
        // Scrolls unless the target lies strictly between the first and last visible rows, so an
        // edge row that may be clipped is scrolled too.
        if (target < gridView.firstVisiblePosition || target > gridView.lastVisiblePosition
            || target == gridView.firstVisiblePosition || target == gridView.lastVisiblePosition
        ) {
            gridView.smoothScrollToPositionFromTop(target, DisplayUtils2.dpToPxInt(48.0f))
            val check = { target >= gridView.firstVisiblePosition && target <= gridView.lastVisiblePosition }
            // Waits up to 500 ms for VisiblePositionCheck to succeed before looking up the child
            // view.
            awaitCondition(500L, check)
        }
        // Child views are indexed from the first visible position, so the offset turns the grid
        // position into a child index.
        val childAt: View? = gridView.getChildAt(target - gridView.firstVisiblePosition)
        if (childAt != null) {
            // Fades from full to 0.3 alpha over 200 ms and repeats three more times in repeat mode
            // 2, so the row blinks to mark the match.
            val animation: Animation = AlphaAnimation(1.0f, 0.3f)
            animation.duration = 200L
            animation.repeatMode = 2
            animation.repeatCount = 3
            childAt.startAnimation(animation)
        }
    }

    fun findFocus(windowToken: Int): AccessibilityNodeData? {
        return null
    }

    fun createNodeInfo(virtualViewId: Int): AccessibilityNodeData? {
        return null
    }

    /**
     * A query counts as active only when a search state exists and its query is not null.
     */
    override fun hasActiveQuery(): Boolean {
        return (delegate as EditHuaListFragment).searchState?.query != null
    }

    /**
     * Retries a compare-and-set on the state flow until no other writer changed the value in
     * between, and returns the state it stored.
     */
    internal fun tryUpdate(receivedData: CacheState): CacheState? {
        val stateFlow = delegate as StateFlowHolder
        var prevData: Any?
        var newData: CacheState?
        var update: Any?
        do {
            prevData = stateFlow.value
            newData = prevData as CacheState?
            if (newData !is FailedReadState && newData != InitialState) {
                // A loaded state is replaced only by strictly newer data; at an equal or lower
                // version the current state is written back unchanged.
                if (newData !is LoadedState) {
                    if (newData !is ClosedState) {
                        // A closed state falls through and is written back as is; an unexpected
                        // state or any unknown type aborts with null.
                        if (newData is UnexpectedState) {
                            Logger2.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        ErrorReporter.unreachable()
                        return null
                    }
                } else if (receivedData.version > newData.version) {
                    newData = receivedData
                }
            } else {
                newData = receivedData
            }
            // The flow stores null as a marker value.
            update = kotlinx.coroutines.flow.internal.NULL
            // Both the expected value and the new value use the marker in place of null, so the
            // compare-and-set matches what the flow really stores.
            if (prevData == null) {
                prevData = update
            }
            if (newData != null) {
                update = newData
            }
        } while (!stateFlow.updateState(prevData, update))
        return newData
    }

    /**
     * Kind 26 fills in the chart fragment's title and detail text for the selected time; other
     * kinds move the timeline's cursor and aligned time.
     */
    /** Billing result (ResultCallback): handed to the delegate, which a holder of this role stores. */
    override fun onResult(result: com.android.billingclient.api.BillingResult) {
        (delegate as ResultCallback).onResult(result)
    }

    override fun onValueSelected(item: Long) {
        when (kind) {
            26.toByte() -> {
                val prevChartSrchWnd = delegate as UsageChartFragment
                val hslColor = prevChartSrchWnd.chart.labelAt(item, true)
                val context: Context? = prevChartSrchWnd.activity
                if (context != null) {
                    val inPeriodType = prevChartSrchWnd.periodType()
                    val startDate: String
                    // Period type 6 shows a week range; when the time falls at or past the week's
                    // midpoint per NumberUtils.midpoint, the range moves to the following week.
                    if (inPeriodType == 6) {
                        val weekStart = TimeFormatter.weekStart(item)
                        val weekEnd = TimeFormatter.weekEnd(item)
                        val begin = TimeFormatter.normalize(
                            TimeFormatter.startOfDay(
                                if (item >= NumberUtils.midpoint(weekEnd, weekStart, 2L, weekStart)) TimeFormatter.weekStart(weekEnd + 172800000L) else weekStart
                            )
                        )
                        val end = TimeFormatter.weekEnd(begin)
                        startDate = DateUtils.formatDateRange(context, begin, end, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                    } else if (inPeriodType != 7) {
                        startDate = TimeFormatter.formatDate(context, TimeFormatter.normalize(TimeFormatter.truncate(item)))
                    } else {
                        val begin = TimeFormatter.normalize(TimeFormatter.startOfDay(TimeFormatter.monthStart(item)))
                        val end = TimeFormatter.monthEnd(begin, false)
                        startDate = DateUtils.formatDateRange(context, begin, end, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                    }

                    val svcName = prevChartSrchWnd.selectedApp()
                    // Period type 11 uses a fixed title suffix and plain detail text; other types
                    // pick the suffix by whether an app is selected and convert the label.
                    if (inPeriodType == 11) {
                        prevChartSrchWnd.titleView.text = NumberUtils.join(startDate, ", ", context.getString(2131886991))
                        prevChartSrchWnd.detailView.text = hslColor
                    } else {
                        prevChartSrchWnd.titleView.text = NumberUtils.join(startDate, ", ", if (svcName == null) {
                            context.getString(2131887402)
                        } else {
                            context.getString(2131887401, context.getString(2131886133))
                        })
                        // When the label holds tabs, newlines become spaces first and tabs then
                        // become newlines, so each tab starts a line.
                        prevChartSrchWnd.detailView.setText(
                            if (hslColor.indexOf('\t') != -1) hslColor.replace('\n', ' ').replace('\t', '\n')
                            else hslColor,
                            TextView.BufferType.SPANNABLE
                        )
                        WndUtils.applyLinks(prevChartSrchWnd.detailView, true, true)
                    }
                }

                // A pending highlight is applied once and cleared, even when the fragment has no
                // context.
                val item2 = prevChartSrchWnd.pendingHighlight
                if (item2 != null) {
                    prevChartSrchWnd.chart.highlight(item2)
                    prevChartSrchWnd.pendingHighlight = null
                }
            }
            else -> {
                val fwus = delegate as UsageTimeLineChartFrg

                val selection = fwus.getRangeViewModel()

                // The aligned time is updated only when the stats cache holds a value.
                val cache = fwus.getLogViewModel().usageCacheLive.value
                if (cache != null) {
                    selection.selectedDate.value = cache.bucketStart(item)
                }
            }
        }
    }

    /**
     * On success asks the client for the remote service with its scopes; on failure forwards the
     * result to the failure listener if one is set.
     */
    override fun onConnectionResult(result: ConnectionResult) {
        val success = result.isSuccess
        val client = delegate as GmsServiceClient
        if (success) {
            client.LegacyClientCallbackAdapter().onReportServiceBinding(result)
            return
        }
        if (!success) {
            client.LegacyClientCallbackAdapter().onReportServiceBinding(result)
        }
    }

    /**
     * Collapsing and clearing both filter with null, which lists all names again; nothing happens
     * before the search view exists.
     */
    override fun onSearchCollapsed() {
        (delegate as EditHuaListFragment).let {
            if (it.searchView != null) {
                val adapter = it.adapter
                if (adapter != null) {
                    adapter.filter.filter(null)
                }
            }
        }
    }

    override fun onSearchCleared() {
        (delegate as EditHuaListFragment).let {
            if (it.searchView != null) {
                val adapter = it.adapter
                if (adapter != null) {
                    adapter.filter.filter(null)
                }
            }
        }
    }

    /**
     * Loads the stream into the holder's Properties; an IOException from the stream reaches the
     * caller.
     */
    @Throws(IOException::class)
    override fun accept(stream: InputStream) {
        ((delegate as ConfigLoader).addressMap as Properties).load(stream)
    }

    /**
     * Removes only the pending callbacks tagged with this menu, so hover work for other menus
     * stays scheduled.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (delegate as SubMenuPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Cancels all pending hover work, then schedules a HoverRunnable 200 ms ahead, tagged with the
     * menu so onItemHoverExit can cancel it.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuItem) {
        val popup = delegate as SubMenuPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val list = popup.shownMenus
        val size = list.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === list[i].menu) {
                break
            }
            i++
        }
        // A menu that is not among the shown menus schedules nothing.
        if (i == -1) {
            return
        }
        i++
        val next = if (i < list.size) list[i] else null
        handler.postAtTime(HoverRunnable(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Registers a Consumer proxy on the tracker through reflection, loading the Consumer interface
     * from the delegate ClassLoader, so the tracker's methods with signature (Activity, Consumer)
     * can be found.
     */
    fun subscribe(ofWindowInfoTracker: Any, tracker: LayoutInfoType, activity: Activity, executor: LayoutConsumer): ListenerSubscription {
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val consumer = ConsumerInvocationHandler(tracker, executor)
        val types = arrayOfNulls<Class<*>>(2)
        types[0] = Activity::class.java
        val proxyTypes = arrayOfNulls<Class<*>>(1)
        val loader = delegate as ClassLoader
        proxyTypes[0] = loader.loadClass("java.util.function.Consumer")
        val proxy = Proxy.newProxyInstance(loader, proxyTypes, consumer)
        val componentClass = ofWindowInfoTracker.javaClass
        types[1] = loader.loadClass("java.util.function.Consumer")
        args[1] = proxy
        componentClass.getMethod("addWindowLayoutInfoListener", *types).invoke(ofWindowInfoTracker, *args)
        val removalMethod = ofWindowInfoTracker.javaClass.getMethod("removeWindowLayoutInfoListener", loader.loadClass("java.util.function.Consumer"))
        // The subscription keeps the removal method, the tracker and the same proxy, since only
        // that proxy instance can be unregistered.
        return ListenerSubscription(removalMethod, ofWindowInfoTracker, proxy)
    }

    fun performAction(gestureEvent: Int, blobId: Int, data: Bundle?): Boolean {
        return false
    }

    /**
     * Filters the list by the new query text once the search view and adapter exist.
     */
    override fun onQueryChanged(tag: String?) {
        (delegate as EditHuaListFragment).let {
            if (it.searchView != null) {
                val adapter = it.adapter
                if (adapter != null) {
                    adapter.filter.filter(tag)
                }
            }
        }
    }

    /**
     * Only a check refreshes the list and collapses the button; an uncheck does nothing.
     */
    override fun onCheckedChanged(buttonView: CheckableItem, isChecked: Boolean) {
        if (isChecked) {
            (delegate as AppsCardFragment).state.refresh()
            buttonView.dispose()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DelegatingHolder2? = null

        @JvmField
        val SHARED = SharedCallbacks(7)

        /**
         * A non-null object is held under kind 16; null is reported through Checks.nullArgument
         * and yields null if that call returns.
         */
        @JvmStatic
        fun wrap(obj: Any?): DelegatingHolder2? {
            if (obj != null) {
                return DelegatingHolder2(obj, 16)
            }
            Checks.throwNullPointer("instance cannot be null")
            return null
        }

        /**
         * Schedules a prefetch for the item index, returning NoOpHandle when the provider has no
         * executor.
         */
        @JvmStatic
        fun schedulePrefetch(holder: DelegatingHolder2, index: Int): PrefetchHandle {
            val state = holder.delegate as PrefetchState
            val snapshot = SnapshotSupport.current()
            val observer = snapshot?.readObserver()
            // The prefetch info is read with the snapshot made current, and the previous snapshot
            // is restored in finally even if the read throws.
            val previous = SnapshotSupport.makeCurrent(snapshot)
            val info: PrefetchInfo
            try {
                info = (state.prefetchInfo as StateValue).value as PrefetchInfo
            } finally {
                SnapshotSupport.restore(snapshot, previous, observer)
            }
            val provider = state.handleProvider
            val constraints = info.constraints
            val highPriority = state.highPriority
            val request = PrefetchRequestData(index, info)
            val executor = provider.executor
            if (executor != null) {
                val factory = provider.itemFactory
                val queue = executor.queue
                val handle = PrefetchHandleImpl(executor, index, factory, request)
                handle.constraints = ConstraintsBox(constraints)
                // A view-backed queue collects requests, with priority 1 for high-priority and 0
                // otherwise, and posts itself to its view only once until its posted flag is
                // cleared; other queues schedule the handle directly.
                if (queue is ViewPrefetchQueue) {
                    queue.requests.add(QueuedRequest(if (highPriority) 1 else 0, handle))
                    if (!queue.posted) {
                        queue.posted = true
                        queue.view.post(queue)
                    }
                } else {
                    queue.schedule(handle)
                }
                Tracing.setCounter(index, "compose:lazy:schedule_prefetch:index")
                return handle
            }
            return NoOpHandle
        }
    }
}

// Kind 11 is DataStore's in-memory state cache (DataStoreInMemoryCache): its states are DataStore's own.
private typealias CacheState = androidx.datastore.core.State<*>
private typealias LoadedState = androidx.datastore.core.Data<*>
private typealias FailedReadState = androidx.datastore.core.ReadException<*>
private typealias ClosedState = androidx.datastore.core.Final<*>
// DataStore has four states; the "bug in DataStore" branch guards the uninitialized one (excluded just above it).
private typealias UnexpectedState = androidx.datastore.core.UnInitialized
private typealias StateFlowHolder = kotlinx.coroutines.flow.MutableStateFlow<Any?>

/** The cache's flow (MutableStateFlow, starting at the given state). */
private object StateFlows {
    fun create(initial: Any?): kotlinx.coroutines.flow.MutableStateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(initial)
}

/** The copy's compare-and-set on the flow (StateFlowImpl.updateState; the public compareAndSet maps null the same way). */
private fun kotlinx.coroutines.flow.MutableStateFlow<Any?>.updateState(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)

/** The Play services client of kind 6 (the library's LegacyClientCallbackAdapter role). */
private typealias GmsServiceClient = BaseGmsClient<*>

/**
 * The sticky grid's section layout as revealPosition walks it (StickyGridHeadersBaseAdapterWrapper's
 * translation): per section a header row of numColumns cells, its items, then filler cells that
 * complete the last row.
 */
private class GridSections(private val grid: dhl, val headerAdapter: StickyGridHeadersBaseAdapter) {
    val numColumns: Int
        get() = maxOf(1, grid.numColumns)

    fun fillerCount(section: Int): Int {
        val rest = headerAdapter.getCountForHeader(section) % numColumns
        return if (rest == 0) 0 else numColumns - rest
    }
}

/** The grid's section layout, or null when its adapter is not a sticky-header one. */
private val dhl.sectionWrapper: GridSections?
    get() = (adapter as? StickyGridHeadersBaseAdapterWrapper)?.let { GridSections(this, it.wrappedAdapter) }

private fun StickyGridHeadersBaseAdapter.sectionCount(): Int = numHeaders

private fun StickyGridHeadersBaseAdapter.itemCountInSection(section: Int): Int = getCountForHeader(section)

/** Kind 23 is Compose's spline fling decay (SplineBasedFloatDecayAnimationSpec(density)): its density. */
private typealias ScreenDensity = androidx.compose.ui.unit.Density

private fun androidx.compose.ui.unit.Density.density(): Float = density

/** The platform's fling friction (Compose's platformFlingScrollFriction). */
private object KeyWrapper {
    val scrollFriction: Float
        get() = android.view.ViewConfiguration.getScrollFriction()
}

/**
 * The fling calculator of kind 23 (Compose's internal FlingCalculator): the friction and the
 * physical deceleration coefficient (gravity * inches per meter * dpi * 0.84) it computes with.
 */
private class PointPair(@Suppress("UNUSED_PARAMETER") kind: Int) {
    var friction: Float = 0f
    var physicalCoefficient: Float = 0f
}

/**
 * The action-menu presenter callback's owner (appcompat AppCompatDelegateImpl's
 * ActionMenuPresenterCallback copy): the activity whose window callback hears of opened submenus.
 */
private typealias PresenterHolder = android.app.Activity

/** Closing the action menu closes the activity's options menu. */
private fun android.app.Activity.closeMenu(@Suppress("UNUSED_PARAMETER") menu: MenuModel) {
    closeOptionsMenu()
}

// subscribe() is androidx.window's ConsumerAdapter.subscribe copy (the extensions' window-layout listener).
/** The type the consumer receives (ConsumerAdapter's clazz). */
private typealias LayoutInfoType = kotlin.reflect.KClass<*>

/** The Kotlin consumer the extension's java.util.function.Consumer proxy forwards to. */
private typealias LayoutConsumer = (Any?) -> Unit

/** ConsumerAdapter.ConsumerHandler: the proxy's accept goes to the consumer; equals/hashCode/toString are the proxy's own. */
private class ConsumerInvocationHandler(private val clazz: LayoutInfoType, private val consumer: LayoutConsumer) :
    java.lang.reflect.InvocationHandler {
    override fun invoke(proxy: Any, method: java.lang.reflect.Method, args: Array<out Any?>?): Any? {
        val arg = args?.getOrNull(0)
        return when {
            method.name == "accept" && args?.size == 1 -> {
                consumer(clazz.javaObjectType.cast(arg))
                Unit
            }
            method.name == "equals" && args?.size == 1 -> proxy === arg
            method.name == "hashCode" && args.isNullOrEmpty() -> consumer.hashCode()
            method.name == "toString" && args.isNullOrEmpty() -> consumer.toString()
            else -> throw UnsupportedOperationException("Unexpected method call object:$proxy, method: $method, args: ${args?.contentToString()}")
        }
    }
}

/** The registration: dispose unregisters the same proxy from the tracker. */
class ListenerSubscription(
    private val removeMethod: java.lang.reflect.Method,
    private val tracker: Any,
    private val proxy: Any
) : androidx.window.core.ConsumerAdapter.Subscription {
    override fun dispose() {
        removeMethod.invoke(tracker, proxy)
    }
}


// The search kinds name the left-out UninstallListFragment; its built copy EditHuaListFragment keeps the
// search view in its SearchViewController (searchBar): the view exists once the menu is made.
private val EditHuaListFragment.searchView: androidx.appcompat.widget.SearchView?
    get() = searchBar?.searchView

// The search state whose query hasActiveQuery reads: the same search view (its query text).
private val EditHuaListFragment.searchState: androidx.appcompat.widget.SearchView?
    get() = searchBar?.searchView

/**
 * The shared (kind 7) instance DelegatingHolder2.SHARED holds, built when the class loads: an R8 group
 * singleton whose members no caller in the tree uses, so only its kind is kept.
 */
class SharedCallbacks(@JvmField val kind: Int)

// The hover listener's popup (kinds of CascadingMenuPopup's MenuItemHoverListener): appcompat's
// CascadingMenuPopup, seen through its public MenuPresenter face; its package-private parts go through
// the CascadingMenuAccess door.
private typealias SubMenuPopup = androidx.appcompat.view.menu.MenuPresenter
private typealias ShownMenuInfo = androidx.appcompat.view.menu.CascadingMenuAccess.ShownMenu

private val SubMenuPopup.handler: android.os.Handler
    get() = androidx.appcompat.view.menu.CascadingMenuAccess.hoverHandler(this)

private val SubMenuPopup.shownMenus: List<ShownMenuInfo>
    get() = androidx.appcompat.view.menu.CascadingMenuAccess.shownMenus(this)

/** The delayed hover step on the holder's popup: close the next deeper menu, open the item's submenu. */
private class HoverRunnable(
    private val holder: DelegatingHolder2,
    private val next: ShownMenuInfo?,
    private val item: MenuItem,
    private val menu: MenuModel,
    private val flags: Int,
) : Runnable {
    override fun run() = androidx.appcompat.view.menu.CascadingMenuAccess.openSubMenu(holder.delegate as SubMenuPopup, next, item, menu)
}
