/*
 * Wraps one untyped target object and implements many single-method callback interfaces, so one
 * class serves as the adapter for unrelated callers. Each method casts target to the type it
 * expects, and a method whose cast does not match the target throws ClassCastException. Which
 * methods work depends on the constructor used. The byte constructor makes a mutex, an
 * AtomicInteger or a cache, the float constructor makes a point, and the service constructor
 * passes the service's runtime. Building the cache variant can also trim a shared store as a side
 * effect.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * The wrapped object; it is fixed at construction and every method reads it through a cast.
 */
class CallbackAdapter(@JvmField val target: Any?) : PointSource, TaskCompleteListener,
    ValueSupplier, InstanceFactory, ChartDataSource, LoaderCallback, ChangeObserver,
    ResultCallback, EventLogger, BooleanCallback {

    /**
     * Kind 5 gives a SuspendMutex and kind 14 an AtomicInteger. Every other kind gives a
     * SimpleCache and also runs the timed trim below.
     */
    constructor(kind: Byte) : this(
        when (kind.toInt()) {
            5 -> SuspendMutex()
            14 -> AtomicInteger()
            else -> SimpleCache(null)
        }
    ) {
        if (kind.toInt() != 5 && kind.toInt() != 14) {
            // The trim bookkeeping runs only when a current config exists and has maintenance
            // enabled.
            if (RuntimeConfig.current() != null && RuntimeConfig.current()!!.maintenanceEnabled) {
                val tracker = getTracker("1")
                val lastTrim = tracker.getLong("t")
                val currentTimeMillis = System.currentTimeMillis()
                // The first run only records the time, so the first trim waits a full period. For
                // example, lastTrim = 1,000 means no trim until the current time reaches
                // 2,592,001,000.
                if (lastTrim == 0L) {
                    val editor = SectionEditor(tracker)
                    editor.putLong(currentTimeMillis, "t")
                    editor.commit(true)
                } else if (currentTimeMillis >= lastTrim + 2592000000L) {
                    // trim the shared store at most every 30 days
                    if (tracker.store != null) {
                        // The trim runs under the tracker's lock, and a failure is only logged.
                        // The timestamp is then updated anyway, so the next attempt waits another
                        // period.
                        synchronized(tracker.lock) {
                            val store = tracker.store!!
                            try {
                                store.backend.trim()
                            } catch (e: Throwable) {
                                store.logError("Trim()", e)
                            }
                        }
                    }
                    val editor = SectionEditor(tracker)
                    editor.putLong(currentTimeMillis, "t")
                    editor.commit(true)
                }
            }
        }
    }

    constructor(service: MeasurementService) : this(service.runtime)

    constructor(x: Float, y: Float) : this(FloatPair(x, y))

    /**
     * The index is ignored; the single wrapped point is returned for every i.
     */
    override fun get(i: Int): PointValue {
        return target as FloatPair
    }

    /**
     * Cancellation is checked first, then success. Any other outcome passes the task's exception
     * to the future, and the !! assumes a failed task carries one.
     */
    override fun onComplete(task: PendingTask) {
        val future: AbstractResultFuture = target as SettableResultFuture
        if ((task as PendingTaskImpl).canceled) {
            future.cancel(false)
            return
        }
        if (task.isSuccessful()) {
            future.set(task.getResult())
            return
        }
        future.setException(task.getException()!!)
    }

    override fun supply(): Any? {
        return (target as ValueHolder).value
    }

    override fun createInstance(): Any? {
        val application = (target as AppHolder).app as Application
        return AppComponent(application)
    }

    /**
     * Value for bar i is looked up in the chart model's value map.
     */
    override fun valueAt(i: Int): Int {
        val frg = target as UsageTimeBarChartFrg
        return frg.model.valueMap.get(i)
    }

    /**
     * Unlocking in finally releases the mutex even when block throws or is cancelled.
     */
    suspend fun runLocked(block: suspend () -> Any?): Any? {
        val mutex = target as SuspendMutex
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock(null)
        }
    }

    override fun createLoader(args: Bundle?): DataLoader {
        val activity = target as SignInHubActivity
        val clients = ApiClients.allClients
        synchronized(clients) {}
        return SignInLoader(activity, clients)
    }

    override fun onChanged(value: Any?) {
        (target as RefreshHost).refresher.refresh()
    }

    /**
     * The response code parsed from the result intent is sent to the activity's receiver when one
     * is set. The activity finishes on every path.
     */
    override fun onActivityResult(value: Any?) {
        val activity = target as ProxyBillingActivityV2
        val result = value as ActivityResult
        val intent = result.data
        val responseCode = BillingResults.fromIntent(intent, "ProxyBillingActivityV2").responseCode
        val receiver = activity.ఈ
        if (receiver != null) {
            receiver.send(responseCode, intent?.extras)
        }
        if (result.resultCode != -1 || responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5)
        }
        activity.finish()
    }

    override fun getCount(): Int {
        val frg = target as UsageTimeBarChartFrg
        return frg.model.itemCount()
    }

    /**
     * The cache's monitor serializes lookups, so concurrent callers for one account share a single
     * StoreSection. On a miss, a section of the "_comm" store is created and cached.
     */
    fun getTracker(account: String): StoreSection {
        return synchronized(target as SimpleCache) {
            var tracker = (target as SimpleCache).get(account) as StoreSection?
            if (tracker == null) {
                val cfgRef = PrefStores.open(
                    "_comm", null
                )
                tracker = StoreSection(cfgRef, account)
                (target as SimpleCache).put(account, tracker)
            }
            tracker
        }
    }

    override fun onReset() {}

    override fun onLoadFinished(loader: DataLoader, data: Any?) {
        val activity = target as SignInHubActivity
        // Passes the activity's own stored result code and data back before finishing.
        activity.setResult(activity.蠮, activity.鱘)
        activity.finish()
    }

    /**
     * A null or empty appId only logs a warning, when a runtime exists, and the event is dropped.
     * Otherwise the event is queued on the service's worker.
     */
    override fun logEvent(appId: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val service = target as MeasurementService
        if (empty) {
            val runtime = service.runtime
            if (runtime != null) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.warn.log(name, "AppId not known when logging event")
            }
            return
        }
        service.getScheduler().runOnWorker(EventTask(this, appId, name, params, 12.toByte()))
    }

    override fun onResult(value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (target as PendingContinuation<Boolean>).resume(value)
    }

    /**
     * Loads the model's entries and keeps, in their order, only the ids whose usage count is
     * positive.
     */
    override fun getVisibleIds(): ArrayList<Int> {
        val frg = target as UsageTimeBarChartFrg
        val entries = frg.model.entrySource.load(true)
        val ids = entries.map { (it as UsageEntry).id }
        return ids.filterTo(ArrayList()) { frg.usageCounts.get(it) > 0 }
    }

    /**
     * Returns false, after logging, if the installed package's info cannot be read. Otherwise the
     * result depends on whether its versionCode reaches the fixed threshold.
     */
    fun supportsInstallReferrer(): Boolean {
        val runtime = target as MeasurementRuntime
        val versionCode: Int
        try {
            versionCode = PackageLookup.of(runtime.context)
                .getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = runtime.logger
            MeasurementRuntime.checkInitialized(logger)
            logger.error.log(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }
}
