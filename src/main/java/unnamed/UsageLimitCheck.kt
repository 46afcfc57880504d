/*
 * Runs one of two suspend lambdas chosen by mode. Mode 0 decides whether a usage limit is exceeded
 * and sends a change to the alert state, and mode 1 imports a file by path through a content
 * provider batch. invoke builds a fresh copy through create and starts it with a unit result. In
 * mode 0 the flag field records that the check has already run, so a resume after a suspended
 * alert update only returns unit.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.BaseBundle
import com.lorsaza.gphone.uninstaller.bg.BgSrvc
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UsageLimitCheck : CoroutineLambda, BinaryCallable {

    @JvmField val mode: Byte
    /**
     * Passed to every settings, tracker and provider call in both modes.
     */
    @JvmField val appContext: Context?
    @JvmField val path: String?
    @JvmField var flag: Boolean = false

    // Mode 0: re-evaluates whether a usage limit is exceeded and updates the alert state
    constructor(completion: CoroutineContinuation?, context: Context?, value: String?) : super(2, completion) {
        this.mode = 0
        this.appContext = context
        this.path = value
    }

    // Mode 1: imports a file through the content provider
    constructor(flag: Boolean, context: Context?, value: String?, completion: CoroutineContinuation?) : super(2, completion) {
        this.mode = 1
        this.flag = flag
        this.appContext = context
        this.path = value
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation = when (this.mode.toInt()) {
        // Ignores the scope value; the copy takes the captured context and path, plus the flag in
        // mode 1.
        0 -> UsageLimitCheck(completion, this.appContext, this.path)
        else -> UsageLimitCheck(this.flag, this.appContext, this.path, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitMarker.INSTANCE
        val scope = p1 as ScopeHandle?
        val completion = p2 as CoroutineContinuation?
        return when (this.mode.toInt()) {
            0 -> (create(completion, scope) as UsageLimitCheck).invokeSuspend(unit)
            else -> (create(completion, scope) as UsageLimitCheck).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(ref: Any?): Any? {
        when (this.mode.toInt()) {
            0 -> {
                val unit: Any = UnitMarker.INSTANCE
                val selectedApp = this.path
                val context = this.appContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // flag doubles as the resume marker in this mode
                if (this.flag) {
                    ResultChecks.throwOnFailure(ref)
                } else {
                    ResultChecks.throwOnFailure(ref)
                    val settings = PrefsWnd.prefsHelper
                    // Example: with the total-usage check enabled, a threshold of 1000 and a total
                    // of 1500 ms, exceededDaily starts true; a total of 0 never counts as
                    // exceeded.
                    var exceededDaily = if (AppUsageSettings.isHighTotalUsageEnabled(context)) {
                        val threshold = AppUsageSettings.getHighTotalUsageTimeMillis()
                        val totalTime = UsagePrefs.getTotalTime(context)
                        if (totalTime > 0L && totalTime >= threshold) true else false
                    } else false

                    // The per-app and per-category checks need a path and run only while nothing
                    // has been found exceeded, so the first hit skips the checks that follow.
                    if (selectedApp != null) {
                        val dailyTracker = UsageReminderManager.getInstance(context)
                        if (!exceededDaily && AppUsageSettings.isHighAppUsageEnabled(context)) {
                            // A negative remaining time means the app's own limit is used up.
                            if (dailyTracker.getRemainingMillis(context, selectedApp) < 0L) {
                                exceededDaily = true
                            }
                        }
                        if (!exceededDaily && AppUsageSettings.isHighCatUsageEnabled(context)) {
                            val categoryId = AppHelper.getResolvedCategory(context, selectedApp)
                            // A category of Int.MIN_VALUE is skipped, as are categories with no
                            // record and apps marked ignored.
                            if (categoryId != Int.MIN_VALUE && dailyTracker.hasRecord(categoryId)) {
                                if (!AppActions.getInstance(context).isIgnored(selectedApp)) {
                                    val debug = MyBaseApplication.isDebug
                                    val useTimeToday: Long
                                    // Today's category time comes from a provider call when the
                                    // default service config is enabled and from the in-process
                                    // tracker otherwise; a provider that is not ready, or a bundle
                                    // whose ":rs" flag is false, counts as zero use.
                                    if (ServiceConfig.createDefault().enabled) {
                                        if (MyBpIpcProvider.isAppReady()) {
                                            val cat = categoryId.toString()
                                            val bundle: BaseBundle = CallBundle.callBundle(context, MyBpIpcProvider.getBaseUri(context), "GetCategoryUseTimeOfToday", cat)
                                            useTimeToday = if (bundle.getBoolean(":rs", false)) {
                                                bundle.getLong("t", 0L)
                                            } else 0L
                                        } else {
                                            useTimeToday = 0L
                                        }
                                    } else {
                                        val service = BgSrvc.instance
                                        useTimeToday = UsageTracker.getInstance().getUsageTime(context, categoryId)
                                    }
                                    // Example: a category allowance of 3600000 ms with 3700000 ms
                                    // used today gives -100000, which marks the limit as exceeded.
                                    val budget = dailyTracker.getTimeForId(categoryId) - useTimeToday
                                    if (budget < 0L) {
                                        exceededDaily = true
                                    }
                                }
                            }
                        }
                    }
                    var finalExceeded = exceededDaily
                    // Suppress the alert within one minute after the last retry
                    if (finalExceeded && UsageAlerts.lastRetry != 0L) {
                        val now = System.currentTimeMillis()
                        val cooldown = UsageAlerts.lastRetry
                        // The range includes both ends, so a time exactly one minute after
                        // lastRetry still suppresses the alert.
                        if (now in cooldown..(cooldown + 60000L)) {
                            finalExceeded = false
                        }
                    }
                    val alertState = UsageAlerts.alertState
                    // Set before the update call so that, if it suspends, the resumed invocation
                    // skips the check.
                    this.flag = true
                    var ret: Any? = null
                    // The alert state is updated only when the shown status differs from the
                    // result, so nothing is sent when the state is unchanged.
                    if (AlertStatus.isShown(context) != finalExceeded) {
                        ret = UsageAlerts.alertState.update(AlertUpdate(finalExceeded, null), this)
                        if (ret === suspended) return suspended
                    }
                }
                return unit
            }
            else -> {
                val context = this.appContext
                ResultChecks.throwOnFailure(ref)
                // When flag is set, lastRetry is moved to a fixed offset ahead of the current time
                // before the import runs.
                if (this.flag) UsagePrefs.setLastRetry(context, System.currentTimeMillis() + 2592000000L)
                val path = this.path
                var count = 0
                try {
                    // The path is URL-encoded into the last segment of the import URI; an encoding
                    // error leaves count at 0, so the import returns false.
                    val encodedPath = URLEncoder.encode(path, "UTF-8")
                    val uri = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/import/file/" + encodedPath)
                    // An empty ContentValues array is passed, and count takes whatever applyBatch
                    // returns.
                    count = ContentBatchHelper.applyBatch(context, uri, arrayOf<ContentValues>())
                } catch (e: UnsupportedEncodingException) {
                }
                // The repository state is saved only after a positive count, and only when the
                // repository reports ready.
                if (count > 0) {
                    val repository = AppRepository.getInstance()
                    if (repository.isReady) repository.saveState(context)
                }
                // Returns a Boolean rather than unit: true exactly when the batch count was above
                // zero.
                return count > 0
            }
        }
    }
}
