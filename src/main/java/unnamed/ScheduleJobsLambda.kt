/*
 * Runs one of many background tasks through a single suspendable function object: the private
 * stateId, fixed at construction, picks which private routine invoke runs, and the captured
 * context and forceFlag feed that routine. The public constructors cover three call shapes: a flag
 * alone, which always selects the last-access notification; a state id alone, with the flag false;
 * or both. The routines schedule or run the daily backup, email and export workers, refresh
 * widgets, rebuild package data, post events, toggle a receiver, or build and post a notification
 * of recently used apps. Most routines return Unit, but readLaaNotyText returns a string and
 * scheduleRebuildPkgWithLog returns the logging call's result on failure.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.format.DateUtils
import android.widget.RemoteViews
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.comm.PackageHelper
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyWorker
import com.lorsaza.gphone.uninstaller.mua.MUAppObj
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgWorker
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd
import java.util.concurrent.CancellationException
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyJobs
import com.lorsaza.gphone.uninstaller.job.AutoBackupScheduleAction
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyScheduleCoroutine
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyHelper
import com.lorsaza.gphone.uninstaller.job.AutoExportScheduleAction
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider

/**
 * Suspend blocks selected by [stateId]. Block 12 updates the last-used-apps notification,
 * block 17 receives the receiver enable flag as its argument.
 */
class ScheduleJobsLambda private constructor(
    private val stateId: Byte,
    private val appContext: Context,
    private val forceFlag: Boolean
) : suspend (Any?) -> Any? {

    /**
     * Always selects block 12, so the flag passed here decides whether the last-access
     * notification is built and posted or cancelled.
     */
    constructor(context: Context, forceFlag: Boolean) : this(12, context, forceFlag)

    /**
     * forceFlag is false here, which makes block 7 return null, makes block 12 cancel its
     * notification, and lets blocks 8 to 10 write any pending export log.
     */
    constructor(context: Context, stateId: Byte) : this(stateId, context, false)

    constructor(forceFlag: Boolean, context: Context, stateId: Byte) : this(stateId, context, forceFlag)

    /**
     * The form Java launchers use (decompiled suspend-lambda shape: context, completion, id); the
     * completion is always null there and the coroutine machinery supplies its own.
     */
    constructor(context: Context, completion: kotlin.coroutines.Continuation<*>?, stateId: Byte) : this(stateId, context, false)

    /**
     * Only block 17 reads the argument, casting it to Boolean, so it throws ClassCastException for
     * anything else; every other block ignores it. Blocks 9 and 10 behave the same, and any id
     * outside 0 to 20 falls through to the install referrer routine.
     */
    override suspend fun invoke(arg: Any?): Any? = when (stateId) {
        0.toByte() -> runAiModelUsage()
        1.toByte() -> scheduleAutoBackup()
        2.toByte() -> launchAutoBackupWorker()
        3.toByte() -> scheduleAutoEmail()
        4.toByte() -> launchAutoEmailWorker()
        5.toByte() -> scheduleAutoExport()
        6.toByte() -> launchAutoExportWorker()
        7.toByte() -> readLaaNotyText()
        8.toByte() -> postStartupMessage(postEvent = true)
        9.toByte() -> postStartupMessage(postEvent = false)
        10.toByte() -> postStartupMessage(postEvent = false)
        11.toByte() -> restoreAndNotify()
        12.toByte() -> updateLastAccessNotification()
        13.toByte() -> runWidgetRefreshWorker()
        14.toByte() -> runRebuildPkg(isLocalMfPattern = true)
        15.toByte() -> runRebuildPkg(isLocalMfPattern = false)
        16.toByte() -> scheduleRebuildPkgWithLog()
        17.toByte() -> toggleReceiver(arg as Boolean)
        18.toByte() -> runImageWidgetUpdate()
        19.toByte() -> runMuaWidgetUpdate()
        20.toByte() -> runUsageWidgetUpdate()
        else -> runInstallReferrer()
    }

    private suspend fun runAiModelUsage() {
        val context = appContext
        try {
            // A running sizeJobB means the work is already under way, so nothing is checked or
            // changed.
            if (AiModelUsageTracker.sizeJobB?.isActive() == true) {
                return
            }
            // The result of prepareModel decides how the shared tracker state moves; a value
            // outside 0 to 3 leaves the state untouched.
            when (DailySummaryGenerator.prepareModel()) {
                0 -> {
                    // Only a progress state is replaced, and only while sizeJobA is not running,
                    // so a live job keeps its progress shown.
                    if (AiModelUsageTracker.state.value is ProgressState) {
                        if (AiModelUsageTracker.sizeJobA?.isActive() == true) {
                            return
                        }
                        AiModelUsageTracker.state.value = ErrorState(context.getString(2131886434))
                        AiModelUsageTracker.notifyStateChanged()
                    }
                }
                1 -> {
                    if (AiModelUsageTracker.state.value is ProgressState) {
                        if (AiModelUsageTracker.sizeJobA?.isActive() == true) {
                            return
                        }
                        AiModelUsageTracker.state.value = StoppedState
                        AiModelUsageTracker.notifyStateChanged()
                    }
                }
                2 -> {
                    val current = AiModelUsageTracker.state.value
                    // Keeps the current progress, or 0 when the state is not a progress state; for
                    // example, a progress of 40 stays 40 while the total is refreshed from the
                    // tracker.
                    val progress = if (current is ProgressState) current.progress else 0
                    AiModelUsageTracker.state.value = ProgressState(progress, AiModelUsageTracker.total)
                    // The progress state is written before these job checks, so it is updated even
                    // when an active job causes start to be skipped.
                    if (AiModelUsageTracker.sizeJobB?.isActive() == true) {
                        return
                    }
                    if (AiModelUsageTracker.sizeJobA?.isActive() == true) {
                        return
                    }
                    AiModelUsageTracker.start(context)
                }
                3 -> {
                    // The generator is reset before the state becomes ClearedState, so listeners
                    // notified next already see the reset model.
                    DailySummaryGenerator.reset()
                    AiModelUsageTracker.state.value = ClearedState
                    AiModelUsageTracker.notifyStateChanged()
                }
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine's cancellation still propagates; any other
            // failure is swallowed and leaves the state as last written.
            if (t is CancellationException) {
                throw t
            }
        }
    }

    private suspend fun scheduleAutoBackup() {
        try {
            // A scheduling failure is logged rather than thrown, so the caller's coroutine
            // continues; the email, export and rebuild schedulers follow the same pattern.
            AutoBackupDailyJobs.scheduleDailyRun(appContext)
        } catch (t: Throwable) {
            DebugLog.log(appContext, "AutoBackupDailyWorker schedule err", t, false)
        }
    }

    private suspend fun launchAutoBackupWorker() {
        // Hands a MostUsedAppsScheduleJob with selector 0 to the backup worker's runner; the email
        // and export runners get selectors 1 and 2.
        AutoBackupScheduleAction(appContext).invoke()
    }

    private suspend fun scheduleAutoEmail() {
        try {
            AutoEmailScheduler.updateAutoEmailJob(appContext)
        } catch (t: Throwable) {
            DebugLog.log(appContext, "AutoEmailDailyWorker schedule err", t, false)
        }
    }

    private suspend fun launchAutoEmailWorker() {
        AutoEmailDailyScheduleCoroutine(appContext).invoke()
    }

    private suspend fun scheduleAutoExport() {
        try {
            AutoExportDailyHelper.scheduleDailyExport(appContext)
        } catch (t: Throwable) {
            DebugLog.log(appContext, "AutoExportDailyWorker schedule err", t, false)
        }
    }

    private suspend fun launchAutoExportWorker() {
        AutoExportScheduleAction(appContext).invoke()
    }

    /**
     * Returns text only when forceFlag is set: a stored non-empty "laee" string wins, and
     * otherwise a formatted last-export time is used. The result is null when the flag is false or
     * no export time is stored.
     */
    private fun readLaaNotyText(): String? {
        if (forceFlag) {
            val text: String? = JsonPrefsRegistry.get(appContext, "auto_job").getString("laee")
            val context: Context = appContext
            if (text != null && !TextUtils.isEmpty(text)) {
                return text
            }

            val prefsHandler: AppUsageSettings = PrefsWnd.prefsHelper
            val lastExportMillis: Long
            // The read is synchronized on the prefs helper, the same monitor restoreAndNotify
            // holds while writing.
            synchronized(prefsHandler) {
                lastExportMillis = prefsHandler.getAutoExportLastSent()
            }

            // Zero means no export time is recorded, so no message is built.
            if (lastExportMillis != 0L) {
                return context.getString(
                    R.string.notify_last_export,
                    DateUtils.formatDateTime(context, lastExportMillis, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
                )
            }
        }
        return null
    }

    private fun postStartupMessage(postEvent: Boolean) {
        // When forceFlag is false, any pending export log is written to the debug log; the event
        // is posted only for block 8.
        if (!forceFlag) {
            ExportHelper.getLog()
                ?.let { DebugLog.logText(appContext, it) }
        }
        if (postEvent) {
            EventBus2.INSTANCE.post(ActivityWindowHelper())
        }
    }

    private fun restoreAndNotify() {
        val context: Context = appContext
        val now: Long = System.currentTimeMillis()
        // Writing the restore time and notifying the backup agent happen under one lock, so other
        // code synchronized on the same helper sees both or neither.
        synchronized(PrefsWnd.prefsHelper) {
            AppPrefs.put(now, "last_restore")
            MyBackupAgent.notifyDataChanged(context)
        }
        // The event is posted only after the lock is released, and it carries forceFlag.
        EventBus2.INSTANCE.post(RestoreEvent(forceFlag))
    }

    private fun updateLastAccessNotification() {
        val context: Context = appContext
        // With forceFlag false, notification 105 is cancelled. With it true, the notification is
        // built and posted under the same id, unless notifications are disabled, in which case
        // nothing is done.
        if (!forceFlag) {
            AlarmController.cancel(context, 105)
            return
        } else if (!androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return
        } else {
            // The block yields null when the shared list is empty, so nothing is posted and no
            // earlier notification is cancelled.
            val notification: Notification? = let {
                val isSApiLevel: Boolean = DeviceFeatures2.isSApiLevel(context)
                val admsg = ActiveNotificationList.items
                val itemCount: Int
                // Every access to the shared list is synchronized on the list itself.
                synchronized(admsg) {
                    itemCount = admsg.size
                }
                if (itemCount == 0) {
                    return@let null
                }
                val cmainIntent = Intent(context, CoroutineUtils.getApp().mainWndClass)
                cmainIntent.putExtra(Constants.KEY_TAB, 9)
                // The intent's own URI is set as its data so the resulting pending intent is
                // distinct; the main window opens on tab 9.
                cmainIntent.setData(Uri.parse(cmainIntent.toUri(Intent.URI_INTENT_SCHEME)))
                val cmainPi: PendingIntent =
                    AppUtils.getActivityIntent(context, 0, cmainIntent, 0)
                // The column count chooses both the row layout and the maximum number of icons
                // shown.
                val preferredColumnCount: Int = AppIconStyleResolver.computeColumnCount(context)
                val mPo: Long
                val layId: Int
                synchronized(admsg) {
                    // The stored last-update time defaults to 0 when absent, and it fills the
                    // header timestamp on the pre-S layout.
                    mPo = PrefsContentProvider.obtainSecureStorage(context, "laa").getLongValue("lut", 0L)
                    layId = if (!isSApiLevel) R.layout.layout_widget_last_access else R.layout.layout_widget_last_access_sapi
                }
                val views: RemoteViews = RemoteViews(context.packageName, layId)
                val textColor: Int = AppUsageSettings.laaNotyTextColor
                // The header colour, title and time are set only on the pre-S layout; on S and
                // later, colouring is handled by the notification builder below.
                if (!DeviceFeatures2.isSApiLevel(context)) {
                    views.setInt(R.id.head_layout, "setBackgroundColor", AppUsageSettings.laaNotyBgColor)
                    views.setTextViewText(
                        R.id.name,
                        String.format(
                            "%s%s",
                            context.getString(R.string.last_used_apps),
                            ""
                        )
                    )
                    views.setTextColor(R.id.name, textColor)
                    views.setLong(R.id.timestamp, "setTime", mPo)
                    views.setTextColor(R.id.timestamp, textColor)
                }
                // The row container is cleared before one fresh row is added, so icons from an
                // earlier build do not remain.
                views.removeAllViews(R.id.appsrow)
                val admsgCopy: List<MUAppObj>
                synchronized(admsg) {
                    // Iterating over a snapshot keeps the lock short while pending intents and
                    // icons are built.
                    admsgCopy = ArrayList(admsg)
                }
                if (admsgCopy.isNotEmpty()) {
                    // Counts 7 to 16 select a matching row layout; any other count, including
                    // values under 7, falls back to the six-column layout.
                    val rowViews: RemoteViews = RemoteViews(
                        context.getPackageName(),
                        if (preferredColumnCount == 7) R.layout.layout_appsrow7 else if (preferredColumnCount == 8) R.layout.layout_appsrow8 else if (preferredColumnCount == 9) R.layout.layout_appsrow9 else if (preferredColumnCount == 10) R.layout.layout_appsrow10 else if (preferredColumnCount == 11) R.layout.layout_appsrow11 else if (preferredColumnCount == 12) R.layout.layout_appsrow12 else if (preferredColumnCount == 13) R.layout.layout_appsrow13 else if (preferredColumnCount == 14) R.layout.layout_appsrow14 else if (preferredColumnCount == 15) R.layout.layout_appsrow15 else if (preferredColumnCount == 16) R.layout.layout_appsrow16 else R.layout.layout_appsrow6
                    )
                    val pa: PackageManager = context.getPackageManager()
                    val iter: Iterator<MUAppObj> = admsgCopy.iterator()
                    var ord = 0
                    // At most preferredColumnCount icons are added in list order; for example, 10
                    // items with a count of 8 show the first 8.
                    while (iter.hasNext() && ord < preferredColumnCount && ord < preferredColumnCount) {
                        val pkg: String = iter.next().packageName
                        val lid: Int = R.id.icon
                        val openIntent = Intent(context, OpenAppWnd::class.java)
                        openIntent.putExtra("pkg", pkg)
                        // Each open intent carries its package and uses its own URI as data, so
                        // the pending intents for different packages stay separate.
                        val startPi: Intent = openIntent.setData(Uri.parse(openIntent.toUri(Intent.URI_INTENT_SCHEME)))
                        val startAppPi: PendingIntent =
                            AppUtils.getActivityIntent(context, -1, startPi, 0x8000000)
                        val minAppView: RemoteViews =
                            RemoteViews(context.getPackageName(), R.layout.layout_min_app_icon)
                        // When high-usage tracking is on and the app's remaining time is negative,
                        // its icon is drawn in greyscale; otherwise the normal icon URI is used.
                        if (AppUsageSettings.isHighAppUsageEnabled(context) && UsageReminderManager.getInstance(
                                context
                            ).getRemainingMillis(context, pkg) < 0L
                        ) {
                            minAppView.setImageViewBitmap(lid, InstallerHelper.getGrayscaleIcon(context, pkg))
                        } else {
                            minAppView.setImageViewUri(
                                lid,
                                PackageHelper.getAppIconUri(context, pa, pkg)
                            )
                        }
                        minAppView.setOnClickPendingIntent(lid, startAppPi)
                        rowViews.addView(R.id.appcontainer, minAppView)
                        ord++
                    }
                    views.addView(R.id.appsrow, rowViews)
                }
                val priority: Int = AppUsageSettings.laaNotyPriority
                // 0 = max priority, 1 = min priority, anything else = default
                val prioritySt: Int =
                    if (priority == 0) NotificationCompat.PRIORITY_MAX else if (priority == 1) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_DEFAULT
                val builder: NotificationCompatBuilder = NotificationCompatBuilder(
                    context,
                    UiCompat.ensureChannel(context, "last_access_apps")
                )
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
                builder.priority = prioritySt
                builder.notification.icon = R.drawable.hot_app_noti
                builder.contentTitle = NotificationCompatBuilder.truncate(context.getString(R.string.last_used_apps))
                builder.contentIntent = cmainPi
                // Minimum priority also lowers the importance (PermissionChecker.setImportance).
                if (prioritySt == NotificationCompat.PRIORITY_MIN) {
                    PermissionChecker.setImportance(builder, NotificationCompat.VISIBILITY_SECRET)
                }
                builder.sortKey = "last_Access_apps"
                val ret: Notification?
                if (!isSApiLevel) {
                    builder.notification.contentView = views
                    ret = builder.build()
                } else {
                    val bgColor: Int = AppUsageSettings.laaNotyBgColor
                    val bgColorOp: Int = Color.alpha(bgColor)
                    // Colourisation applies only when the background alpha is at least 16 and
                    // indexOfColor finds a match; for example, an alpha of 8 keeps the default
                    // colours.
                    if (bgColorOp >= 16 && PackedSizeUtils.indexOfColor(bgColor, 255) != -1) {
                        builder.color = bgColor
                        builder.colorized = true
                        builder.colorizedSet = true
                    }
                    builder.contentView = views
                    builder.bigContentView = null
                    // Custom content views on S and later are shown in the system's decorated frame.
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    ret = builder.build()
                }
                ret
            }
            // The notification is posted under id 105, the same id the cancel branch clears.
            notification?.let { AlarmController.post(context, 105, it) }
        }
    }

    private suspend fun runWidgetRefreshWorker() {
        SettingKeys(appContext).run()
    }

    private suspend fun runRebuildPkg(isLocalMfPattern: Boolean) {
        RebuildPkgWorker.pkgRebuildHelper.doRebuildPkgWork(appContext, isLocalMfPattern)
    }

    /**
     * Returns Unit on success; on failure it logs the error and returns the log call's result
     * instead of throwing.
     */
    private suspend fun scheduleRebuildPkgWithLog(): Any? {
        val context: Context = appContext
        return try {
            context.scheduleRebuild()
            Unit
        } catch (t: Throwable) {
            DebugLog.log(context, "RebuildPkgWorker schedule err", t, false)
        }
    }

    private fun toggleReceiver(enable: Boolean) {
        val context: Context = appContext
        // Enables or disables the RescheduleReceiver component through the package manager,
        // passing ReceiverEnabledCheck to ComponentToggler.
        ComponentToggler.setComponentState(
            context.packageManager,
            ComponentName(context, RescheduleReceiver::class.java),
            enable,
            ReceiverEnabledCheck.INSTANCE
        )
    }

    private suspend fun runImageWidgetUpdate() {
        // Redraws the category widgets, whose charts are the widget images.
        WidgetCategoryProvider.requestUpdateAllWidgets(appContext)
    }

    private suspend fun runMuaWidgetUpdate() {
        val context: Context = appContext
        // Work is enqueued only when the MUA provider has widget ids; with none, nothing happens.
        if (WidgetUtils.getValidWidgetIds(context, WidgetMUAProvider::class.java) != null) {
            WidgetUtils.getValidWidgetIds(
                context,
                WidgetMUAProvider::class.java
            )?.let { wids ->
                WidgetMUAUpdateWorker.enqueueUpdate(context, wids)
            }
        }
    }

    private suspend fun runUsageWidgetUpdate() {
        val context: Context = appContext
        // Gated first on the screen being on (usage widgets are not refreshed while it is off, as in
        // ScheduleWorkersCoroutine step 12) and then on the usage provider having widget ids.
        if (InstallerHelper.isScreenOn(context)) {
            WidgetUtils.getValidWidgetIds(
                context,
                WidgetUsageProvider::class.java
            )?.let { wids ->
                WidgetUsageUpdateWorker.enqueueUpdate(context, wids)
            }
        }
    }

    private suspend fun runInstallReferrer() {
        // Reached for any state id not matched above.
        InstallReferrerHelper.ensureReferrerRecorded(appContext)
    }
}
