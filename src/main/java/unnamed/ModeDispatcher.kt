/*
 * Routes callbacks from many unrelated sources through one class: the integer kind and the untyped
 * target, both set by a constructor, decide which object each method acts on and, in methods that
 * serve several roles, which branch runs. Billing work verifies purchases, merges them with a
 * cached order list, and rewrites that list and its preference copy only when the order hashes
 * differ. UI work drives search, filtering, chart cursor and touch handling, and scrolling a
 * sticky-header grid to a found row. Other paths stream mail content through a pipe, parse
 * provider lines, complete a deferred task once, and write animation cache files. Each method
 * casts target to the type its role needs, so calling it on an instance built for another role
 * throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.lorsaza.gphone.playbilling.BillingManager
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageCurveFrg
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzc
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.StringTokenizer
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.android.billingclient.api.BillingResult
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView

/**
 * Implements every listener interface at once, so one instance can be registered for any of these
 * roles; overrides that no kind uses are left with empty bodies.
 */
class ModeDispatcher : GestureListener,
    BillingCallback,
    Resettable, FragmentResultListener, Refreshable,
    HostOwner,
    IndexedIntSource, HttpRequestInitializer, SearchQueryListener {
    /**
     * Static so that Java callers can build cache names without an instance.
     */
    companion object {
        @JvmStatic
        fun cacheFileName(cacheKey: String, profile: AnimationFormat, temp: Boolean): String {
            // The regex removes every run of characters other than letters, digits and underscore;
            // for example the key "a/b-c.json" becomes "abcjson", giving the base
            // "lottie_cache_abcjson".
            val base = "lottie_cache_${
                cacheKey.replace("[^\\w]+".toRegex(), "")
            }"
            // The profile's extension is appended directly, with no separator added here; with
            // temp set, ".temp" goes between the base and that extension, so the temp and final
            // names of one key differ only by that infix.
            return if (temp) "${base}.temp${profile.extension}" else "${base}${profile.extension}"
        }
    }

    /**
     * Set once by a constructor and never changed; the when blocks below compare against it, and
     * an unmatched value falls to each method's else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and untyped on purpose: each role keeps a different object here and casts it on use,
     * so a null or wrongly typed value fails only when a method runs.
     */
    @JvmField
    var target: Any? = null

    /**
     * The no-argument form is the only one that creates its own target, the DeferredTask that
     * setException locks and completes.
     */
    constructor() {
        kind = 17
        target = DeferredTask()
    }

    /**
     * Leaves target null; the caller must assign it before any method that casts it is called.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The BillingResult argument is not stored; only the holder is kept, and onQueryResult later
     * reads its first element.
     */
    constructor(holder: BillingClientHolder, result: BillingResult) {
        kind = 5
        target = holder
    }

    /**
     * Holds the window weakly so this dispatcher does not keep it alive; scheduleRetry does
     * nothing once the window has been collected.
     */
    constructor(wnd: MainWndBase) {
        kind = 11
        target = WeakReference(wnd)
    }

    private fun skipEvent() {}

    private fun skipUpdate() {}

    /**
     * On response code 0 it first queues saving the referrer, then tears the client down in every
     * case: state 3, unbinding and dropping the service connection if one exists, and clearing the
     * service.
     */
    fun disconnectReferrer(responseCode: Int) {
        val installReferrerClient = target as ReferrerClient
        if (responseCode == 0) {
            val app = AppGlobals.app()
            // launch does not wait, so the save can still be running after the teardown below has
            // finished.
            BackgroundScope.launch(AppDispatchers.background) {
                ReferrerTracker.saveReferrer(installReferrerClient, app)
            }
        }
        // Any Throwable from the teardown is swallowed, so this method never throws from this
        // block.
        try {
            installReferrerClient.state = 3
            if (installReferrerClient.connection as ReferrerServiceConnection? != null) {
                Log.isLoggable("InstallReferrerClient", Log.VERBOSE)
                (installReferrerClient.context as Context)
                    .unbindService(installReferrerClient.connection as ReferrerServiceConnection)
                installReferrerClient.connection = null
            }
            // Cleared even when there was no connection to unbind.
            installReferrerClient.service = null
        } catch (unused: Throwable) {
        }
    }

    /**
     * With a usable, unrestricted network it clears suspended and shows the prompt; otherwise it
     * posts the next step. The reset flag therefore only changes the outcome on the offline path,
     * where suspended would otherwise stay as it was.
     */
    @Suppress("UNCHECKED_CAST")
    fun scheduleRetry(reset: Boolean) {
        val wnd = (target as WeakReference<MainWndBase>).get() ?: return
        if (reset) {
            wnd.suspended = false
        }
        if (NetworkUtil.isConnected(wnd) && !NetworkUtil.isRestricted(wnd)) {
            wnd.suspended = false
            wnd.showPromptDialog()
        } else {
            wnd.postStep(wnd.step + 1)
        }
    }

    /**
     * Kind 2 collects subscription purchases and forwards them to another dispatcher; every other
     * kind verifies purchases, merges them with the shared order cache and reports a snapshot to
     * the query's listener.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispatchPurchaseUpdate(
        result: BillingResult, purchases: List<*>
    ) {
        when (kind) {
            // The triad holds the growing purchase list, the manager and the next callback; on
            // failure the list is forwarded as it is, holding whatever earlier calls already
            // added.
            2 -> {
                val holder = target as Triad
                val callback = holder.third as ModeDispatcher
                val collected = holder.first as ArrayList<Any?>
                val manager = holder.second as BillingManager
                if (BillingUtil.isOk(result)) {
                    if (purchases.isNotEmpty()) {
                        collected.addAll(purchases)
                        for (purchase in purchases as List<Purchase>) {
                            // Each purchase's key is recorded with product type "subs", so later
                            // lookups know these came from a subscription query.
                            manager.productTypes.record(BillingUtil.purchaseKey(purchase), "subs")
                        }
                    }
                    // On success the result forwarded is the manager's current result, not the one
                    // received; the failure path forwards the received result instead.
                    val current = manager.currentResult()
                    manager.logResult(current, 6)
                    callback.dispatchPurchaseUpdate(current, collected)
                } else {
                    manager.logResult(result, 6)
                    callback.dispatchPurchaseUpdate(result, collected)
                }
            }

            else -> {
                val query = target as PurchaseQuery
                val ok = BillingUtil.isOk(result)
                if (ok) {
                    // This list is filled from the incoming purchases and then grows with
                    // carried-over cached orders below, before it is sorted and stored.
                    val orders = query.billing.toVerifiedPurchases(purchases) as ArrayList<Order>
                    val cache = BillingState.orders
                    AppGlobals.app()
                    var unchanged = false
                    // All reads and writes of the cached order list (second) and the hash list
                    // (third) happen under the lock held in first; a null first throws here before
                    // anything is read.
                    synchronized(cache.first!!) {
                        val cached = cache.second as ArrayList<Order>?
                        if (cached != null && cached.isNotEmpty()) {
                            // carry over active orders bought at least 180 days ago
                            val cutoff = System.currentTimeMillis() - 15552000000L
                            for (order in cached) {
                                // A cached order is carried over only if it is active, its
                                // purchase time is at or before the cutoff and an equal order is
                                // not already in the new list.
                                if (order.isActive() && order.data.purchaseTime() <= cutoff && !orders.contains(order)) {
                                    orders.add(order)
                                }
                            }
                        }
                        // Sorting before the hash check makes the comparison positional: index i
                        // of the sorted list is compared with stored hash i.
                        Collections.sort(orders, ModeComparator(1))
                        val size = orders.size
                        val hashes = cache.third as ArrayList<Int>?
                        if (hashes != null && hashes.size == size) {
                            unchanged = true
                            for (index in 0 until size) {
                                val order = orders[index]
                                val json = order.data.json ?: "{}"
                                if (order.token().hashCode() + json.hashCode() != hashes[index]) {
                                    unchanged = false
                                    break
                                }
                            }
                        }
                        // The existing lists are cleared and refilled rather than replaced; a list
                        // is created only when none exists yet.
                        if (!unchanged) {
                            val oldHashes = cache.third as ArrayList<Int>?
                            if (oldHashes == null) {
                                cache.third = ArrayList<Int>()
                            } else {
                                oldHashes.clear()
                            }
                            // Only active orders get a hash, using the same token hash plus json
                            // hash sum (a missing json counts as "{}") that the check above
                            // compares.
                            for (order in orders) {
                                if (order.isActive()) {
                                    val json = order.data.json ?: "{}"
                                    (cache.third as ArrayList<Int>).add(order.token().hashCode() + json.hashCode())
                                }
                            }
                            val oldOrders = cache.second as ArrayList<Order>?
                            if (oldOrders == null) {
                                cache.second = ArrayList(orders)
                            } else {
                                oldOrders.clear()
                                (cache.second as ArrayList<Order>).addAll(orders)
                            }
                        }
                    }
                    // Persisting runs outside the lock and only when something changed, so an
                    // unchanged query causes no preference write.
                    if (!unchanged) {
                        val context: Context = AppGlobals.app()
                        try {
                            // Mode 0 is Context.MODE_PRIVATE; clear() drops every earlier key
                            // first, so stale entries from a longer previous list do not survive.
                            val editor = context.getSharedPreferences("_gpb", 0).edit()
                            editor.clear()
                            var count = 0
                            // Active orders are written as numbered triples with n as their count;
                            // two active orders give k0, s0, j0, k1, s1, j1 and n=2, with "nil" or
                            // "{}" standing in for a missing signature or json.
                            for (order in orders) {
                                if (order.isActive()) {
                                    editor.putString("k$count", order.sku)
                                    editor.putString("s$count", order.data.signature ?: "nil")
                                    editor.putString("j$count", order.data.json ?: "{}")
                                    count++
                                }
                            }
                            editor.putInt("n", count)
                            AppUtil.applyEditor(editor)
                        } catch (e: Throwable) {
                            AppGlobals.logError("IAB: update all orders", e)
                        }
                    }
                    // The listener gets a snapshot of the shared cache, not the local orders list;
                    // on a failed query it gets null instead.
                    query.listener.onQueryResult(result, cache.snapshot())
                } else {
                    query.listener.onQueryResult(result, null)
                }
            }
        }
    }

    /**
     * Clears both connection flags before notifying, so the manager's connection handler already
     * sees the client as disconnected; the error result is logged under code 1.
     */
    fun onConnectionFailed(thr: Throwable) {
        val manager = target as BillingManager
        manager.connecting = false
        manager.connected = false
        val result = manager.buildErrorResult(thr)
        manager.logResult(result, 1)
        if (AppGlobals.isDebugLogOn()) {
            Diagnostics2.logMessage("IAB: start connection error, $thr")
        }
        manager.onConnectionResult(result)
    }

    override fun onStop() {
    }

    /** No kind is handed out as a Refreshable or a BillingCallback (no caller builds one for those roles): nothing to do. */
    override fun refresh() {
    }

    override fun onResult(result: BillingResult) {
    }

    /**
     * Walks from the tagged holder through the dispatcher to the log window's current fragment; if
     * that is not an activity log backed by a UsageListAdapter it returns Int.MIN_VALUE without
     * searching.
     */
    suspend fun searchBackward(act: Int, filter: String?): Int {
        val fragment =
            (((target as TaggedHolder).value as TaskDispatcher).target as NotyCountLogWnd).currentFragment
        val logFragment = if (fragment is ActivityLogFragment) fragment else null
        val requiredListAdapter = logFragment?.listAdapter
        if (logFragment == null || requiredListAdapter !is UsageListAdapter) {
            return Int.MIN_VALUE
        }
        // Called before gridView is read, so the grid used below is the one the fragment has just
        // prepared.
        logFragment.prepare()
        val listView = logFragment.gridView as StickyGridHeadersGridView
        // The adapter search runs on the worker dispatcher with direction flag 1; the caller
        // resumes on its own dispatcher before touching the grid.
        val position = withContext(AppDispatchers.worker) {
            requiredListAdapter.findPosition(act, filter, 1)
        }
        // Only an index inside the adapter's range is scrolled to and highlighted; any other value
        // is still returned to the caller as it is.
        if (position >= 0 && position < requiredListAdapter.count) {
            scrollAndHighlight(listView, position)
        }
        return position
    }

    /**
     * Mirror of searchBackward with direction flag 0; when no usable fragment is showing it
     * returns Int.MAX_VALUE instead of Int.MIN_VALUE.
     */
    suspend fun searchForward(act: Int, filter: String?): Int {
        val fragment =
            (((target as TaggedHolder).value as TaskDispatcher).target as NotyCountLogWnd).currentFragment
        val logFragment = if (fragment is ActivityLogFragment) fragment else null
        val requiredListAdapter = logFragment?.listAdapter
        if (logFragment == null || requiredListAdapter !is UsageListAdapter) {
            return Int.MAX_VALUE
        }
        logFragment.prepare()
        val listView = logFragment.gridView as StickyGridHeadersGridView
        val position = withContext(AppDispatchers.worker) {
            requiredListAdapter.findPosition(act, filter, 0)
        }
        if (position >= 0 && position < requiredListAdapter.count) {
            scrollAndHighlight(listView, position)
        }
        return position
    }

    /** Typed search text (SearchQueryListener): kind 14 filters DontTrackAppsFragment's list, others as setFilter. */
    override fun applyFilter(text: String?) {
        if (kind == 14) {
            (target as DontTrackAppsFragment).adapter?.filter?.filter(text)
        } else {
            setFilter(text)
        }
    }

    /**
     * Passing null to a filter clears it; kind 14 uses the apps fragment, kind 9 the list fragment
     * and any other kind the grid fragment.
     */
    override fun clearFilter() {
        when (kind) {
            14 -> (target as DontTrackAppsFragment).adapter?.filter?.filter(null)

            9 -> {
                val frg = target as SearchableListFrg
                // Nothing is filtered while the fragment has no placeholder view or no adapter;
                // the call then does nothing.
                frg.placeholderView?.let {
                    frg.adapter?.let { adapter -> adapter.filter.filter(null) }
                }
            }

            else -> {
                val frg = target as SearchableGridFrg
                frg.placeholderView?.let {
                    frg.adapter?.let { adapter -> (adapter.filter as android.widget.Filter).filter(null) }
                }
            }
        }
    }

    /**
     * Only a true flag does anything: the card's rebuild list is refreshed first and the watcher
     * is told afterwards.
     */
    override fun accept(op: ScrollLayoutWatcher, receiver: Boolean) {
        val layoutChangedListener = op
        if (receiver) {
            (target as AppListCard).rebuildList.refresh()
            layoutChangedListener.onUpdate()
        }
    }

    /**
     * Kind 8 reads through a mail data handler; every other kind opens the part held in target,
     * with MailException turned into IOException.
     */
    fun openStream(): InputStream {
        return when (kind) {
            8 -> {
                val handler = target as MailDataHandler
                val source = handler.dataSource as ModeDispatcher?
                if (source != null) {
                    // When the handler's data source is another dispatcher, that dispatcher's own
                    // openStream result is returned and nothing below runs.
                    return source.openStream()
                }
                // Fails before any thread starts when the MIME type has no content handler, or one
                // with no object handler.
                val dch = handler.findContentHandler()
                    ?: throw ContentHandlerException("no DCH for MIME type " + handler.baseType())
                if (javax.activation.DataHandlerAccess.lacksObjectHandler(dch)) {
                    throw ContentHandlerException("no object DCH for MIME type " + handler.baseType())
                }
                // A writer thread fills the pipe while the caller reads; write errors are dropped
                // and the output is always closed in finally, so the reader sees end of stream
                // instead of blocking for ever.
                val pos2 = PipedOutputStream()
                val pin = PipedInputStream(pos2)
                Thread({ try { handler.writeTo(pos2) } catch (e: IOException) { } finally { try { pos2.close() } catch (e: IOException) { } } }, "DataHandler.getInputStream").start()
                pin
            }

            else -> {
                val part = target as MimePartSource?
                try {
                    if (part != null) {
                        return part.openInput()
                    }
                    // A null target is reported the same way as a failure to open: a MailException
                    // rethrown as IOException with the original as its cause.
                    throw MailException("Unknown part")
                } catch (e: MailException) {
                    val iOException = IOException(e.message)
                    iOException.initCause(e)
                    throw iOException
                }
            }
        }
    }

    /** The chart data's int at an index (IndexedIntSource): the segment value there. */
    override fun getNameAt(i: Int): Int = getSegmentValue(i)

    /**
     * Reads by storage index, not by key; position must lie between 0 and size() - 1.
     */
    override fun getSegmentValue(position: Int): Int {
        val frg = target as UsageTimeBarChartFrg
        return frg.valueMap.valueAt(position)
    }

    /**
     * Same routing as clearQuery but passes the query text, so the adapter keeps only matching
     * items; with no placeholder view or adapter nothing is filtered.
     */
    override fun setFilter(query: String?) {
        when (kind) {
            9 -> {
                val frg = target as SearchableListFrg
                frg.placeholderView?.let {
                    frg.adapter?.let { adapter -> adapter.filter.filter(query) }
                }
            }

            else -> {
                val frg = target as SearchableGridFrg
                frg.placeholderView?.let {
                    frg.adapter?.let { adapter -> (adapter.filter as android.widget.Filter).filter(query) }
                }
            }
        }
    }

    /**
     * Counts the entries in the chart's value map, which is the index range getSegmentValue
     * accepts.
     */
    override fun size(): Int = (target as UsageTimeBarChartFrg).valueMap.size()

    /**
     * Keeps the ids of registered categories whose value in the map is above zero, in registry
     * order; ids 3, 5 and 8 with values 0, 12 and 4 give [5, 8].
     */
    override fun getItems(): ArrayList<Int> {
            val frg = target as UsageTimeBarChartFrg
            val categories = CategoryRegistry.getCategories(true)
            return categories.map { (it as SortableItem).id }
                .filterTo(ArrayList()) { key -> frg.valueMap.get(key) > 0 }
        }

    /**
     * An empty or null identifier is ignored. Otherwise the store id comes from the matching
     * entry's file name and directory, or from the manager's defaults when none matches.
     */
    fun writeErrorEntry(causeMask: Int, identifier: String?) {
        if (identifier.isNullOrEmpty()) {
            return
        }
        synchronized(MmkvManager.cache) {
            val logEntry = MmkvManager.findByMmapId(identifier)
            val name = if (logEntry != null) logEntry.fileName else (target as MmkvManager).defaultName
            val key = if (logEntry != null) logEntry.directory else (target as MmkvManager).defaultKey
            val logId = MmkvManager.buildStoreId(name, key)
            val errorFlags = MmkvManager.errorFlags
            // Bits are ORed into the flags already stored for that id, so causes accumulate: an
            // existing 2 plus a mask of 4 leaves 6.
            errorFlags.set(logId, causeMask or errorFlags.getOrDefault(logId, 0))
        }
    }

    /**
     * Clears the text filter of the list fragment for kind 9 and of the grid fragment for any
     * other kind, again only while a placeholder view and an adapter exist.
     */
    override fun clearQuery() {
        when (kind) {
            9 -> {
                val frg = target as SearchableListFrg
                frg.placeholderView?.let {
                    frg.adapter?.let { adapter -> adapter.filter.filter(null) }
                }
            }

            else -> {
                val frg = target as SearchableGridFrg
                frg.placeholderView?.let {
                    frg.adapter?.let { adapter -> (adapter.filter as android.widget.Filter).filter(null) }
                }
            }
        }
    }

    /**
     * True only when the fragment has a search bar and that bar holds a search view.
     */
    fun hasSearchView(): Boolean {
        return when (kind) {
            9 -> (target as SearchableListFrg).searchBar?.searchView != null
            else -> (target as SearchableGridFrg).searchBar?.searchView != null
        }
    }

    /** The chart was touched (GestureListener; kind 1 and the usage-log chart, kind 19). */
    override fun onDown() {
        when (kind) {
            // Resetting to 0 makes the next onCursorMoved treat any nonzero label time as a new
            // selection, since it skips only when the time is equal.
            1 -> (target as BatteryUsageCurveFrg).selectedTime = 0L
            else -> {
                // Only a host activity implementing ChartHost is told to reset; any other
                // activity, or none, is left alone.
                val activity = (target as UsageLogChartFragment).activity
                if (activity is ChartHost) {
                    activity.onChartReset()
                }
            }
        }
    }

    /**
     * Reads lines until end of stream, skipping those starting with "#"; each other line is split
     * on ";" into trimmed key=value fields, and only protocol, type, class, vendor and version are
     * read.
     */
    @Throws(IOException::class)
    override fun readProviders(ins: InputStream) {
        val registry = target as ConfigLoader
        val bufferedReader = LineReader(ins)
        while (true) {
            val readLine = bufferedReader.readLine() ?: return
            if (readLine.startsWith("#")) {
                continue
            }
            val stringTokenizer = StringTokenizer(readLine, ";")
            var type: TaskDispatcher? = null
            var protocol: String? = null
            var className: String? = null
            var vendor: String? = null
            var version: String? = null
            while (stringTokenizer.hasMoreTokens()) {
                val line = stringTokenizer.nextToken().trim()
                // The value is everything after the first "=", and a repeated key in one line
                // overrides the earlier one.
                val indexOf = line.indexOf("=")
                if (line.startsWith("protocol=")) {
                    protocol = line.substring(indexOf + 1)
                } else if (line.startsWith("type=")) {
                    val substring = line.substring(indexOf + 1)
                    // The type is matched without regard to case; any other value leaves type
                    // null, which makes the whole line a bad entry.
                    if (substring.equals("store", ignoreCase = true)) {
                        type = TaskDispatcher.STORE
                    } else if (substring.equals("transport", ignoreCase = true)) {
                        type = TaskDispatcher.TRANSPORT
                    }
                } else if (line.startsWith("class=")) {
                    className = line.substring(indexOf + 1)
                } else if (line.startsWith("vendor=")) {
                    vendor = line.substring(indexOf + 1)
                } else if (line.startsWith("version=")) {
                    version = line.substring(indexOf + 1)
                }
            }
            // A line needs a type and a nonempty protocol and class; "protocol=imap; type=store;
            // class=a.B" registers a store provider, while a blank line has no fields and is
            // logged as bad.
            if (type != null && protocol != null && className != null && protocol.isNotEmpty() && className.isNotEmpty()) {
                registry.addProvider(javax.mail.Provider(if (type === TaskDispatcher.STORE) javax.mail.Provider.Type.STORE else javax.mail.Provider.Type.TRANSPORT, protocol, className, vendor, version))
                continue
            }
            (registry.logger as Logger4).log("Bad provider entry: $readLine")
        }
    }

    suspend fun scrollAndHighlight(grid: StickyGridHeadersGridView, position: Int) {
        var gridPosition = position
        // The grid's adapter is the library's header wrapper around the list's own adapter.
        val wrapper = grid.adapter as com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper?
        if (wrapper != null) {
            // translate the item index into a grid position that counts header rows and filler cells
            val delegate = wrapper.wrappedAdapter
            val numColumns = grid.numColumns
            val headerCount = delegate.numHeaders
            if (headerCount != 0) {
                var remaining = position
                var offset = 0
                var found = false
                // Each header takes a full row of numColumns cells. With 3 columns, groups of 4
                // and 2 items and position 5: group 0 ends at 3+4+2 filler = 9, group 1 starts at
                // 12, and remaining 1 gives 13.
                for (header in 0 until headerCount) {
                    val count = delegate.getCountForHeader(header)
                    val groupStart = offset + numColumns
                    if (remaining < count) {
                        offset = groupStart + remaining
                        found = true
                        break
                    }
                    remaining -= count
                    // Filler cells that complete the group's last row (the wrapper's
                    // unFilledSpacesInHeaderGroup).
                    val remainder = count % numColumns
                    val unfilled = if (remainder == 0) 0 else numColumns - remainder
                    offset = groupStart + (unfilled + count)
                }
                // A position past the last group becomes -1, which is never on screen, so nothing
                // is highlighted.
                gridPosition = if (found) offset else -1
            } else if (position >= delegate.count) {
                // Without headers the grid position equals the item index, unless it is beyond the
                // adapter's count.
                gridPosition = -1
            }
        }
        // Scrolls when the target is off screen and also when it sits on the first or last visible
        // row, which may be cut off, placing it 48 dp below the top.
        if (gridPosition < grid.firstVisiblePosition || gridPosition > grid.lastVisiblePosition ||
            gridPosition == grid.firstVisiblePosition || gridPosition == grid.lastVisiblePosition
        ) {
            grid.smoothScrollToPositionFromTop(gridPosition, DeviceUtils2.dpToPxInt(48.0f))
            // Waits (at most 500 ms) until the target position is on screen.
            kotlinx.coroutines.withTimeoutOrNull(500L) {
                while (gridPosition < grid.firstVisiblePosition || gridPosition > grid.lastVisiblePosition) {
                    kotlinx.coroutines.delay(16L)
                }
            }
        }
        // The child index is relative to the first visible position; if the target never came on
        // screen the index is out of range, the view is null and no highlight runs.
        val childAt = grid.getChildAt(gridPosition - grid.firstVisiblePosition)
        if (childAt != null) {
            // Fades to 30% alpha and back in reversing 200 ms steps; three repeats make four runs,
            // so the row ends fully opaque after about 800 ms.
            val animation: Animation = AlphaAnimation(1.0f, 0.3f)
            animation.duration = 200L
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = 3
            childAt.startAnimation(animation)
        }
    }

    /**
     * Unlike onConnectionFailed, the connected flag is not touched; readiness is copied from the
     * client, and a result with code 6 and a fixed message is logged and passed on.
     */
    fun onConnectionCancelled() {
        val manager = target as BillingManager
        manager.connecting = false
        val client = manager.client
        manager.isReady = client.isReady
        val result = Trace2.createBillingResult(
            manager.appContext, 6, "call startConnection() task has been cancelled!"
        )
        manager.logResult(result, 1)
        if (AppGlobals.isDebugLogOn()) {
            Diagnostics2.logMessage("IAB: start connection error, " + result.debugMessage)
        }
        manager.onConnectionResult(result)
    }

    /** The chart's cursor came to rest on this time (GestureListener). */
    override fun onCursorMoved(labelTime: Long) {
        when (kind) {
            1 -> {
                val frg = target as BatteryUsageCurveFrg
                // Ignored while the chart is being dragged or when the time matches the current
                // selection, so a repeated time does no work.
                if (!frg.chartView!!.isDragging && frg.selectedTime != labelTime) {
                    frg.selectedTime = labelTime
                    val activity = frg.activity
                    if (labelTime != 0L && activity != null) {
                        // half-hour slot that contains the selected time
                        val timeStamp = labelTime / 1800000L * 1800000L
                        val slotEnd = timeStamp + 1800000L
                        val wnd = activity as BatteryUsageLogWnd
                        val values = wnd.titleView
                        val cursorView = wnd.curveFrg.chartView
                        values.text = cursorView?.formatValues(cursorView.cursorTime, false)
                        val curveView = wnd.curveFrg.chartView
                        // The slot is shown when the curve has no limit, is locked, or the time
                        // lies within a day before the data end; otherwise the list gets a
                        // one-millisecond window 366 days after now instead.
                        if (curveView != null && (!curveView.mUseLimit || curveView.mIsLocked ||
                                    labelTime >= curveView.mDataEnd - 86400000L)
                        ) {
                            wnd.appsListFragment.showRange(Int.MIN_VALUE, timeStamp, slotEnd)
                        } else {
                            val currentTimeMillis = System.currentTimeMillis()
                            wnd.appsListFragment.showRange(
                                Int.MIN_VALUE,
                                currentTimeMillis + 31622400000L,
                                currentTimeMillis + 31622400001L
                            )
                        }
                        val actionBar = wnd.supportActionBar
                        if (actionBar != null) {
                            actionBar.setSubtitle(
                                DateSizeUtils.formatTimeRange(wnd, timeStamp, slotEnd, false)
                            )
                        }
                    }
                    // A pending scroll time is applied once and then cleared, and only on calls
                    // that changed the selection.
                    val pending = frg.pendingTime
                    if (pending != null) {
                        frg.chartView!!.scrollToTime(pending)
                        frg.pendingTime = null
                    }
                }
            }

            else -> {
                // Other kinds fill the usage-log chart's text views with a date label joined to a
                // description and the formatted values at this time.
                val frg = target as UsageLogChartFragment
                val values = frg.chartView.formatValues(labelTime, true)
                val wnd = frg.activity
                if (wnd != null) {
                    val logType = frg.logType
                    val s2: String
                    if (logType == 6) {
                        val startOfWeek = DateSizeUtils.startOfWeek(labelTime)
                        val endOfWeek = DateSizeUtils.endOfWeek(labelTime)
                        // At or past the offset time computed from this week's bounds, the label
                        // moves to the following week, found as the start of the week two days
                        // after this week's end.
                        val timeFirst = StringUtils2.scaledOffset(endOfWeek, startOfWeek, 2L, startOfWeek)
                        val timeStamp = DateSizeUtils.dayKeyToMillis(
                            DateSizeUtils.getDayKey(
                                if (labelTime >= timeFirst) DateSizeUtils.startOfWeek(endOfWeek + 172800000L)
                                else startOfWeek
                            )
                        )
                        val num = DateSizeUtils.endOfWeek(timeStamp)
                        s2 = DateUtils.formatDateRange(wnd, timeStamp, num, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                    } else if (logType != 7) {
                        s2 = DateSizeUtils.formatRelativeDate(
                            wnd,
                            DateSizeUtils.dayKeyToMillis(DateSizeUtils.getDayKeyStart(labelTime))
                        )
                    } else {
                        val timeStamp = DateSizeUtils.dayKeyToMillis(
                            DateSizeUtils.getDayKey(DateSizeUtils.getPeriodStart(labelTime))
                        )
                        val monthBoundary = DateSizeUtils.getMonthBoundary(timeStamp, false)
                        s2 = DateUtils.formatDateRange(wnd, timeStamp, monthBoundary, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
                    }
                    val pn = frg.packageName
                    // Type 11 uses the notification description and plain values; other types
                    // choose the all-apps or single-app usage description depending on whether a
                    // package name is set.
                    if (logType == 11) {
                        val initPrefs = StringUtils2.join(
                            s2, ", ", wnd.getString(R.string.notification_times_desc)
                        )
                        frg.countDescView.text = initPrefs
                        frg.countView.text = values
                    } else {
                        val initPrefs2 = StringUtils2.join(
                            s2, ", ", if (pn == null) wnd.getString(R.string.usage_apps_time_desc)
                            else wnd.getString(
                                R.string.usage_app_time_desc,
                                wnd.getString(R.string.app)
                            )
                        )
                        frg.countDescView.text = initPrefs2
                        // Tab-separated values are reflowed: newlines become spaces and tabs
                        // become line breaks, so "a\nb\tc" shows as "a b" over "c".
                        val text = if (values.indexOf('\t') != -1) {
                            values.replace('\n', ' ').replace('\t', '\n')
                        } else {
                            values
                        }
                        frg.countView.setText(text, TextView.BufferType.SPANNABLE)
                        applyCircleCountSpans(frg.countView, true, true)
                    }
                }
                // The saved chart time is consumed once here, even when the fragment has no
                // activity.
                val pending = frg.savedChartTime
                if (pending != null) {
                    frg.chartView.scrollToTime(pending)
                    frg.savedChartTime = null
                }
            }
        }
    }

    /**
     * The credential initializes the request first, then both timeouts are set to 60 000 ms,
     * replacing any values it set.
     */
    @Throws(IOException::class)
    override fun initialize(httpRequest: HttpRequest) {
        (target as GoogleAccountCredential).initialize(httpRequest)
        httpRequest.setConnectTimeout(60000)
        httpRequest.setReadTimeout(60000)
    }

    override fun onActivityResult(output: Any?) {
        val activity = target as ProxyBillingActivityV2
        val activityResult = output as ActivityResult
        val intent = activityResult.data
        // The response code is read from the returned intent by the billing library's helper; the
        // receiver gets it with the intent's extras whatever the result code was.
        val responseCode = com.google.android.gms.internal.play_billing.zze.zzf(intent, "ProxyBillingActivityV2").responseCode
        val receiver = com.android.billingclient.api.ProxyBillingAccess.purchaseReceiver(activity)
        if (receiver != null) {
            receiver.send(responseCode, intent?.extras)
        }
        if (activityResult.resultCode != -1 || responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", Log.WARN)
        }
        // The proxy activity finishes in every case, whether the purchase flow succeeded or not.
        activity.finish()
    }

    /**
     * Both arguments are ignored; any query result just makes the license window refresh its state
     * from the nested holder's app.
     */
    override fun onQueryResult(cfg: BillingResult, result: List<*>?) {
        val holder = (target as BillingClientHolder).first as BillingClientHolder
        LicWnd.refreshLicenseState(holder.second as AppBase, null)
    }

    /**
     * Kind 7 moves the day window to the picked date; other kinds update the CSV export range. A
     * time of 0 means no date was picked and changes nothing.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            7 -> {
                val time = DateResults.timeOf(requestKey, bundle)
                if (time != 0L) {
                    val wnd = target as CheckyLogOfDayWnd
                    wnd.updateDate(time)
                }
            }

            else -> {
                // Only results keyed by DashboardNav's class name and carrying a "ca" bundle are
                // used; its "be" flag, default true, says whether the start date was being picked.
                val extras: BaseBundle? = if (requestKey == DashboardNav::class.java.name) {
                    bundle.getBundle("ca")
                } else {
                    null
                }
                if (extras != null) {
                    var time = DateResults.timeOf(requestKey, bundle)
                    if (time != 0L) {
                        val isStartDate = extras.getBoolean("be", true)
                        val wnd = target as ExportToCsvWnd
                        // Mode 4 sets start and end to the same time; otherwise the end is raised
                        // to at least the start and the start lowered to at most the end, so start
                        // 100 with a picked end of 80 leaves end at 100.
                        if (wnd.mode == 4) {
                            wnd.rangeEnd = time
                            wnd.rangeStart = time
                        } else if (!isStartDate) {
                            val startTime = wnd.rangeStart
                            wnd.rangeEnd = if (time < startTime) startTime else time
                        } else {
                            val endTime = wnd.rangeEnd
                            if (time > endTime) {
                                time = endTime
                            }
                            wnd.rangeStart = time
                        }
                        wnd.updateViews()
                    }
                }
            }
        }
    }

    /** The chart's touch ended (GestureListener). */
    override fun onUp() {
        when (kind) {
            1 -> {
                // Replays the chart's current cursor time through onCursorMoved, or 0 when there
                // is no chart view.
                val chartView = (target as BatteryUsageCurveFrg).chartView
                onCursorMoved(chartView?.cursorTime ?: 0L)
            }

            else -> {
                val activity = (target as UsageLogChartFragment).activity
                if (activity is ChartHostActivity) {
                    activity.onChartTouchEnded()
                }
            }
        }
    }

    /**
     * Completes the task at most once: under its lock it records the error, wakes waiting threads
     * and dispatches completion; a second call falls out of the lock and throws
     * IllegalStateException.
     */
    fun setException(exc: Exception?) {
        val task = target as DeferredTask
        synchronized(task.lock) {
            if (!task.completed) {
                task.completed = true
                task.error = exc
                (task.lock as java.lang.Object).notifyAll()
                task.dispatchCompletion()
                return
            }
        }
        CoroutineError.throwIllegalState("Cannot set the error on a completed task.")
    }

    /**
     * Copies the stream in 1 KB chunks into the temp-named file for this key, replacing any
     * earlier content; both streams are closed even when copying throws, and the temp file is
     * returned as is.
     */
    @Throws(IOException::class)
    fun saveToFile(cacheKey: String, input: InputStream, profile: AnimationFormat): File {
        val tempFile = File(
            networkCacheDir,
            cacheFileName(cacheKey, profile, true)
        )
        input.use { inputStream ->
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(1024)
                var bytes = inputStream.read(buffer)
                while (bytes != -1) {
                    output.write(buffer, 0, bytes)
                    bytes = inputStream.read(buffer)
                }
                output.flush()
            }
        }
        return tempFile
    }

    /**
     * Kind 8 asks the mail data handler; other kinds ask the part and fall back to
     * application/octet-stream when it throws MailException.
     */
    val contentType: String
        get() {
            when (kind) {
                8 -> {
                    return (target as MailDataHandler).contentType()
                }

                else -> {
                    var type = "application/octet-stream"
                    try {
                        type = (target as MimePartSource).contentType()
                    } catch (e: MailException) {
                    }
                    return type
                }
            }
        }

    /**
     * Recomputed on every access: a plain file occupying the directory's name is deleted, then the
     * directory is created if missing, and it is returned whether or not mkdirs succeeded.
     */
    val networkCacheDir: File
        get() {
            val cacheDir = File(
                ((target as ResolvedFlags).target as Context).cacheDir,
                "lottie_network_cache"
            )
            if (cacheDir.isFile) {
                cacheDir.delete()
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }
}
