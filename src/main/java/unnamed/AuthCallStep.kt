/*
 * Bundles many unrelated callback roles into one object that carries an untyped payload and a byte
 * kind tag. Each constructor picks a payload for its kind, and each interface method casts the
 * payload to the type that method expects, sometimes branching on kind first. A method therefore
 * only works on instances whose kind and payload match it; a mismatched call fails with a
 * ClassCastException at the cast. Shared state lives only in the payload and in the companion's
 * factories.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.MenuViewAccess
import androidx.appfunctions.internal.AggregatedAppFunctionInventory
import androidx.appfunctions.internal.TranslatorSelector
import androidx.appfunctions.service.PlatformAppFunctionService
import androidx.appfunctions.service.internal.AggregatedAppFunctionInvoker
import com.lorsaza.gphone.playbilling.BillingManager
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageCurveFrg
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import androidx.fragment.app.FragmentResultListener
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.emoji2.viewsintegration.EmojiTextViewHelper as TextViewHelper
import unnamed.SearchRoleCallbacks as SearchCallbacks
import unnamed.TaskCancelCallback as CancelCallback

class AuthCallStep(
    @JvmField val payload: Any?,
    @JvmField val kind: Byte
) : MenuModelCallback, SingleLoaderCallbacks, GestureListener, ProxyHolder, ValueProvider, FailureCallback,
    ResultListener, TinkKeyMarker, ProcessFilter, SearchCallbacks, SuccessCallback, CancelCallback,
    MenuItemClickHandler, ChartCallbacks, FloatSpecs {
    companion object {
        /**
         * Second provider in the kind 2 composite, shared by every instance.
         */
        @JvmField
        val sRegistry = EmptyInfoProvider()

        /**
         * Used as the kind 1 fallback whenever the reflective lookup below fails.
         */
        @JvmField
        val sFallbackFactory = InfoSourceImpl(1)

        @JvmField
        @Volatile
        var sInstance: AuthCallStep? = null
    }

    /**
     * Builds the payload from the kind alone; any kind not listed gets an empty HashSet.
     */
    constructor(kind: Byte) : this(
        when (kind.toInt()) {
            1 -> {
                // Prefers the descriptor-based factory when it is on the classpath
                val fallback = try {
                    // Any failure here is caught, including a missing class, a missing method, or
                    // a result that is not a MessageInfoSource, since the failed cast throws a
                    // ClassCastException.
                    Class.forName("androidx.glance.appwidget.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance")
                        .invoke(null) as MessageInfoSource
                } catch (e: Exception) {
                    sFallbackFactory
                }
                CompositeInfoSource().apply {
                    sources = arrayOf<MessageInfoSource>(
                        InfoSourceImpl.GENERATED,
                        fallback
                    )
                }
            }
            2 -> CompositeInfoProvider(
                arrayOf<MessageInfoProvider>(
                    GeneratedInfoProvider.INSTANCE,
                    sRegistry
                )
            )
            // Starts with 16 empty slots; cancelAll and resumeAll work on this vector.
            9 -> RequestVector(arrayOfNulls<PendingRequest>(16))
            // Count of one, so the first of signal, onComplete or onError releases any waiter, and
            // later countDown calls have no effect.
            11 -> CountDownLatch(1)
            // Depth-ordered node set used by addNode, removeNode and toString.
            12 -> NodeTreeSet(NodeOrders.DEPTH)
            19 -> if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.P
            )
                ModernImpl()
            else LegacyImpl(1)
            else -> HashSet<Any>()
        },
        kind
    )

    /**
     * Keeps only the holder, cast to HolderValue, under kind 20.
     */
    constructor(source: HolderSource) : this(
        source.holder as HolderValue,
        20
    )

    /**
     * Only the inventory becomes the payload (kind 5); executeFunction looks function ids up in
     * it.
     */
    constructor(
        service: PlatformAppFunctionService,
        config: FunctionServiceConfig,
        aggregatedInventory: AggregatedAppFunctionInventory,
        aggregatedInvoker: AggregatedAppFunctionInvoker,
        translatorSelector: TranslatorSelector
    ) : this(
        aggregatedInventory,
        5
    ) {
        service.applicationContext
    }

    constructor(view: TextView) : this(
        TextViewHelper(view),
        13
    )

    /**
     * The buffer is not copied, so setting big-endian order below also changes the caller's
     * buffer.
     */
    constructor(buffer: ByteBuffer) : this(
        buffer,
        17
    ) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * One spring spec per vector element, all sharing m and m2; getItem indexes this array.
     */
    constructor(m: Float, m2: Float, vector: FloatVector) : this(
        Array(
            vector.size()
        ) {
            SpringFloatSpec(
                m, m2,
                vector.get(it)
            )
        },
        27
    )

    private fun unusedInit() {}

    private fun unusedStart() {}

    private fun unusedStop() {}

    private fun unusedRelease() {}

    /**
     * The chart's touch ended (GestureListener). Only kind 7 reacts, re-applying the chart cursor's
     * time; with no chart view it passes 0, which only stores the time and skips the label and list
     * update.
     */
    override fun onUp() = when (kind.toInt()) {
        7 -> (payload as BatteryUsageCurveFrg).let {
            onCursorMoved(it.chartView?.cursorTime ?: 0L)
        }
        else -> {}
    }

    /**
     * Counterpart of onLoadFinished, which sets the flag back to true (loader 105 of the app list).
     */
    /** SingleLoaderCallbacks's id-less forms: the same loader and reset as the id forms (loader 105 of the app list). */
    override fun onCreateLoader(args: Bundle?): Loader<Any?> = onCreateLoader(0, args)

    override fun onLoaderReset() {
        (payload as AppListFragment).pendingTimeUpdate = false
    }

    /** ValueProvider's read: the same value as get(). */
    override fun getValue(): Any? = get()

    override fun onLoaderReset(loader: Loader<Any?>) {
        (payload as AppListFragment).pendingTimeUpdate = false
    }

    /** The chart was touched (GestureListener). */
    override fun onDown() {
        when (kind.toInt()) {
            // Zeroing selectedTime lets the next setSelectedTime with a non-zero time pass its
            // "time changed" check.
            7 -> (payload as BatteryUsageCurveFrg).selectedTime = 0L
            else -> {}
        }
    }

    /** The chart's cursor came to rest on this time (GestureListener). */
    override fun onCursorMoved(time: Long) {
        when (kind.toInt()) {
            // Kind 7 ignores the call while the chart is being dragged or when the time is
            // unchanged.
            7 -> (payload as BatteryUsageCurveFrg).let { frg ->
                if (!frg.chartView.isDragging && frg.selectedTime != time) {
                    frg.selectedTime = time
                    val activity = frg.activity
                    // A time of 0 only records the selection and clears nothing.
                    if (time != 0L && activity != null) {
                        // Snap to the start of the half-hour slot
                        val start = time / (30 * 60 * 1000L) * (30 * 60 * 1000L)
                        val end = start + (30 * 60 * 1000L)
                        val wnd = activity as BatteryUsageLogWnd
                        val label = wnd.timeLabel.value as TextView
                        val chart = wnd.curveFrg.chartView
                        label.text = chart?.let { it.formatTime(it.cursorTime, false) }
                        val chart1 = wnd.curveFrg.chartView
                        // The list shows the slot when the chart is unlimited, follows the latest
                        // data, or the time lies within 86,400,000 ms (one day) before the chart's
                        // end time.
                        if (chart1 != null &&
                            (!chart1.mUseLimit || chart1.mIsLocked || time >= chart1.mDataEnd - 86400000L)
                        ) {
                            wnd.listFrg.showRange(Int.MIN_VALUE, start, end)
                        } else {
                            // Pushes the range into the future so that nothing matches
                            val now = System.currentTimeMillis()
                            // A one-millisecond window 31,622,400,000 ms (366 days) past now.
                            wnd.listFrg.showRange(
                                Int.MIN_VALUE, now + 31622400000L,
                                now + 31622400001L
                            )
                        }
                        wnd.supportActionBar?.setSubtitle(DateSizeUtils.formatTimeRange(wnd, start, end, false))
                    }
                    // A pending scroll is applied once and then cleared, and only on a call that
                    // actually changed the time.
                    val pending = frg.pendingScrollTime
                    if (pending != null) {
                        frg.chartView.scrollToTime(pending)
                        frg.pendingScrollTime = null
                    }
                }
            }
            else -> (payload as UsageChartFragment2).let {
                val detailDelegate = it.duration
                (it.viewModel.value as TimeRangeViewModel).lastUpdateTime = time
                val text = it.getBarChart().describeAt(time, true)
                val i = text.indexOf('\t')
                // Text before the first tab goes to the title and the rest to the detail view;
                // with no tab, or a tab at index 0, both views keep their old text.
                if (i > 0) {
                    val properties = UsageChartFragment2.delegates
                    (it.beginTimeDesc.getValue(it, properties[1]) as TextView).text = text.substring(0, i)
                    (detailDelegate.getValue(it, properties[4]) as TextView)
                        .setText(text.substring(i + 1), TextView.BufferType.SPANNABLE)
                    // Links are added after the spannable text is set, so they attach to the new
                    // content.
                    applyCircleCountSpans(detailDelegate.getValue(it, properties[4]) as TextView, true, true)
                }
            }
        }
    }

    override fun isForeground(processInfo: ActivityManager.RunningAppProcessInfo): Boolean {
        // Larger importance values mean less important processes, so this accepts cached or lower
        // processes and sets the shared flag, which is never reset here.
        if (processInfo.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
            (payload as BooleanArray)[0] = true
            return true
        }
        return false
    }

    /**
     * Releases the kind 11 latch, like onComplete and onError.
     */
    override fun signal() = (payload as CountDownLatch).countDown()

    /**
     * The loader gets the host's context and, separately, that context's application context.
     */
    override fun onCreateLoader(id: Int, hints: Bundle?): Loader<Any?> {
        val context = (payload as AppListFragment).requireContext()
        return ContextLoader(context, hints).also {
            it.appContext = context.applicationContext
        }
    }

    fun skipBytes(i: Int) {
        // A negative count is reported and the position stays unchanged; a count that passes the
        // buffer's limit makes ByteBuffer.position throw IllegalArgumentException.
        if (i < 0) {
            Checks.illegalArgument(
                Strings.concat(
                    i, "Cannot skip negative amount: "
                )
            )
            return
        }
        val buffer = payload as ByteBuffer
        buffer.position(buffer.position() + i)
    }

    override fun onFilterText(text: String?) {
        when (kind.toInt()) {
            // Kind 18 filters suggestions only when both the search item and the adapter exist.
            18 -> (payload as SearchHost).let { host ->
                if (host.searchItem != null) {
                    val adapter = host.suggestionAdapter
                    if (adapter != null) {
                        adapter.textFilter.filter(text)
                    }
                }
            }
            else -> (payload as SearchListFragment).applyFilter(text)
        }
    }

    /**
     * Kind 18 answers true only when the search panel has a query view; other kinds save the
     * current query through the suggestion adapter installed by onSearchExpanded, detach it, and
     * return whether a search view exists.
     */
    override fun onCloseRequested(): Boolean = when (kind.toInt()) {
        18 -> (payload as SearchHost).let { host ->
            host.searchPanel?.queryView != null
        }
        else -> (payload as SearchListFragment).searchBar.searchView?.let {
            it.suggestionsAdapter?.let { adapter ->
                (adapter as SearchSuggestionAdapter).saveQuery(it.query?.toString())
                it.suggestionsAdapter = null
            }
            true
        } ?: false
    }

    override fun onComplete(result: Any?) = (payload as CountDownLatch).countDown()

    /**
     * Unwraps the holder's delegate as a SourceValue and passes it to ValueWrappers.wrap.
     */
    override fun get(): Any? =
        ValueWrappers.wrap((payload as ValueHolder).delegate as SourceValue)

    override fun onError(e: Exception?) = (payload as CountDownLatch).countDown()

    /**
     * Encodes with the config's encoders into a string; if an IOException is thrown, the text
     * written so far is returned, which may be empty.
     */
    fun serialize(
        `object`: Any?
    ): String {
        val stringWriter = StringWriter()

        try {
            val jsonWriter: JsonEncoderSession = (payload as EncoderConfig).let {
                JsonEncoderSession(
                    stringWriter,
                    it.objectEncoders,
                    it.valueEncoders,
                    it.fallbackEncoder,
                    it.ignoreNulls
                )
            }

            jsonWriter.add(`object`)
            jsonWriter.close()
            jsonWriter.writer.flush()
        } catch (e: IOException) {
        }

        return stringWriter.toString()
    }

    /**
     * Marks the load finished and destroys the loader by id, so session must be non-null.
     */
    override fun onLoadFinished(session: Loader<Any?>, state: Any?) {
        (payload as AppListFragment).also { host ->
            host.pendingTimeUpdate = true
            LoaderManager.getInstance(
                host
            ).destroyLoader(session.id)
            val args = (session as BundleLoader).parameters
            var restorePrevMode = false
            if (args != null) {
                val key = AppListFragment.stateKey
                // The restore flag is read once and then cleared in the arguments, so a later load
                // with the same arguments does not restore the previous mode again.
                restorePrevMode = args.getBoolean(key, false)
                if (restorePrevMode) {
                    args.putBoolean(key, false)
                }
            }
            // The view mode is applied before the list is refreshed.
            host.loadApps(
                host.listMode, restorePrevMode
            )
            host.updateViews()
        }
    }

    override fun onNoop() {
    }

    /**
     * Continuations are copied out before cancelling, so the loop does not read the vector while
     * it is cancelling them; each cancel is expected to remove its entry, and a vector that is
     * still non-empty is reported through StateChecks.fail.
     */
    fun cancelAll(e: CancellationException) {
        val requests = payload as RequestVector
        val count = requests.size
        val waiters = Array(count) { (requests.items[it] as PendingRequest).continuation }
        for (i in 0 until count) {
            waiters[i].cancel(e)
        }
        if (requests.size == 0) {
            return
        }
        StateChecks.fail("uncancelled requests present")
    }

    /**
     * Resumes every waiter with Unit in order, then empties the vector so no request is resumed
     * twice.
     */
    fun resumeAll() {
        (payload as RequestVector).also { p ->
            for (i in 0 until p.size) {
                (p.items[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
            }
            p.clear()
        }
    }

    @Throws(MissingFunctionException::class, FunctionFailedException::class)
    suspend fun executeFunction(
        appSearchRequest: FunctionRequest
    ): FunctionResponse {
        // Cancellation maps to FunctionFailedException code 1, FunctionCallException passes
        // through unchanged, and any other exception maps to code 0.
        try {
            if ((payload as AggregatedAppFunctionInventory).functionIdToMetadataMap
                [appSearchRequest.functionId] == null
            ) {
                throw MissingFunctionException(
                    appSearchRequest.functionId +
                            " is not available"
                )
            }
            throw ClassCastException()
        } catch (e: CancellationException) {
            throw FunctionFailedException(e.message, 1)
        } catch (e: FunctionCallException) {
            throw e
        } catch (e: Exception) {
            throw FunctionFailedException(e.message, 0)
        }
    }

    /**
     * Clears both connection flags, then builds a result with code 6 and the exception text, logs
     * it, and reports it through onSetupDone.
     */
    fun onConnectionFailed(e: Throwable) {
        (payload as BillingManager).also {
            it.connecting = false
            it.isReady = false
            val res = Trace2.createBillingResult(it.appContext, 6, e.toString())
            it.logResult(res, 1)
            if (DebugLog.isEnabled()) {
                DebugLog.logger()
                Diagnostics2.logMessage("IAB: start connection error, $e")
            }
            it.onSetupDone(res)
        }
    }

    fun retryStartConnection() {
        (payload as BillingManager).also {
            it.connecting = false
            // Unlike onConnectionFailed, ready is recomputed from the client's state rather than
            // forced to false.
            it.isReady = it.billingClient.isReady
            val res = Trace2.createBillingResult(
                it.appContext,
                6, "call startConnection() task has been cancelled!"
            )
            it.logResult(res, 1)
            if (DebugLog.isEnabled()) {
                DebugLog.logger()
                Diagnostics2.logMessage("IAB: start connection error, ${res.debugMessage}")
            }
            it.onSetupDone(res)
        }
    }

    fun addNode(node: LayoutNodeRef) {
        // Unattached nodes are reported through LayoutChecks.fail before the add.
        if (!node.isAttached()) {
            LayoutChecks.fail(
                "DepthSortedSet." +
                        "add called on an unattached node"
            )
        }
        (payload as NodeTreeSet).add(node)
    }

    fun removeNode(node: LayoutNodeRef): Boolean {
        if (!node.isAttached()) {
            LayoutChecks.fail(
                "DepthSortedSet." +
                        "remove called on an unattached node"
            )
        }
        // Returns the set's answer for whether the node was present.
        return (payload as NodeTreeSet).remove(node)
    }

    override fun onUsageEvent(event: String, extras: Bundle?) {
        val activity = payload
        when (kind.toInt()) {
            10 -> {
                // A time of 0 is taken as no usable day, so nothing is shown.
                val time = DayResults.readTime(event, extras)
                if (time != 0L) {
                    (activity as CheckyLogOfDayWnd).setDate(time)
                }

            }
            else -> {
                // Every kind other than 10 treats the payload as a UsageLogOfDayWnd.
                val time = DayResults.readTime(event, extras)
                if (time != 0L) {
                    (activity as UsageLogOfDayWnd).updateTime(time)
                }

            }
        }
    }

    override fun onSearchExpanded() {
        when (kind.toInt()) {
            18 -> (payload as SearchHost).let { host ->
                if (host.searchItem != null) {
                    val adapter = host.suggestionAdapter
                    if (adapter != null) {
                        adapter.textFilter.filter(null)
                    }
                }
            }
            else -> (payload as SearchListFragment).run {
                // Enters search mode: sets the flag, re-applies the last query, and disables both
                // the list UI and the host's main UI.
                val flag = searchFlag
                if (!flag.active) {
                    flag.active = true
                }
                applyFilter(lastQuery)
                setListUiEnabled(false)
                val activity = getActivity()
                if (activity != null) {
                    (activity as SearchModeHost).setMainUiEnabled(false)
                }
                val view = searchBar.searchView
                if (view != null) {
                    val context = view.context
                    // A fresh suggestion adapter is installed each time; onCloseRequested later
                    // saves the query through it and detaches it.
                    view.suggestionsAdapter = SearchSuggestionAdapter(context, SearchSuggestionAdapter.historyCursor(context))
                }
            }
        }
    }

    override fun onSearchOpened() {
        when (kind.toInt()) {
            18 -> (payload as SearchHost).let { host ->
                if (host.searchItem != null) {
                    val adapter = host.suggestionAdapter
                    if (adapter != null) {
                        adapter.textFilter.filter(null)
                    }
                }
            }
            else -> (payload as SearchListFragment).run {
                // Reverses onSearchExpanded: clears the flag and the filter, then re-enables both
                // UIs.
                val flag = searchFlag
                if (flag.active) {
                    flag.active = false
                }
                applyFilter(null)
                setListUiEnabled(true)
                val activity = getActivity()
                if (activity != null) {
                    (activity as SearchModeHost).setMainUiEnabled(true)
                }
            }
        }
    }

    override fun onAnimationProgress(fraction: Float) {
        val view = payload as PulseView
        // The ring only starts to grow and fade in the second half
        val fade = if (fraction < 0.5f) 0.0f else (fraction - 0.5f) / 0.5f
        val scale = fade + 1.0f
        val base = view.baseRadius
        view.ringRadius = scale * base
        view.ringAlpha = ((1.0f - fade) * 255.0f).toInt()
        view.innerRadius =
            (if (fraction < 0.5f) fraction / 0.5f else (1.0f - fraction) / 0.5f) * view.pulseRange + base
        val current = view.currentScale
        val target = view.targetScale
        // The scale jumps straight to its target on every frame.
        if (current != target) {
            view.currentScale = target
        }
        // Geometry is recomputed before invalidating, so the redraw uses the new radii.
        view.updateGeometry()
        view.invalidate(view.invalidRect)
        // The outline is refreshed only when an outline path exists.
        if (view.outlinePath != null) {
            view.invalidateOutline()
        }
    }

    override fun onModeChanged(menu: MenuModel) {
        val callback = MenuViewAccess.menuBuilderCallback(payload as ActionMenuView)
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun onToolbarItemClick(
        view: MenuModel,
        item: MenuItem
    ): Boolean {
        // The handler is expected to be an AuthCallStep whose payload is a Toolbar; the toolbar's
        // 蠫 gets the item first, then its 蠯 listener.
        val handler = MenuViewAccess.itemClickListener(payload as ActionMenuView)
        if (handler != null) {
            val toolbar = (handler as AuthCallStep).payload as Toolbar
            val handled = if (MenuViewAccess.menuHostHelper(toolbar).onMenuItemSelected(item)) {
                true
            } else {
                val listener = MenuViewAccess.itemClickListener(toolbar)
                if (listener != null) listener.onMenuItemClick(item) else false
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Only kind 12 prints the node set; other kinds use the default object string.
     */
    override fun toString(): String = when (kind.toInt()) {
        12 -> (payload as NodeTreeSet).toString()
        else -> super.toString()
    }
}
