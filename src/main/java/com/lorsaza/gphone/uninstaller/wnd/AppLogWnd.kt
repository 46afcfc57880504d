/*
 * Shows a window of log pages in a swipeable pager and lets the user send a diagnostic report from
 * its menu. The send action adds a LogReport fragment, tagged "t11", through the host's fragment
 * manager. LogReport collects device, settings, licence, widget, e-mail, backup and
 * running-service details into a text builder, then writes the stored logs into a file for
 * attachment. appendRunningServices keeps its scan results in RunningServicesCache, so calls made
 * within a second reuse one list. The reflective field lookup is remembered in ProcessFlagCache,
 * so it happens once per process. The holder field is set in onCreate and later read by the menu
 * handler, so onCreate must run first.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.bg.BgSrvc
import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.widget41.EnableTrackUsage1x1WidgetProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.viewpagerindicator.CirclePageIndicator
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.HeartBeatStorage
import unnamed.AppCursor
import unnamed.AppUsageSettings
import unnamed.AutoEmailHelper
import unnamed.BackupLogAppender
import unnamed.BaseApplication
import unnamed.BubbleIgnoredApps
import unnamed.CategoryWidgetHelper
import unnamed.ClassRef
import unnamed.ColorContrastSupport
import unnamed.ColorMath
import unnamed.CrashReporter2
import unnamed.DateUtil
import unnamed.DbInitChecker
import unnamed.DebugLog
import unnamed.DecodeException
import unnamed.DeviceFeatures2
import unnamed.DirectBootChecker
import unnamed.DisplayUtils2
import unnamed.EdgeInsetsTracker
import unnamed.EncodedStrings
import unnamed.ErrorOptions
import unnamed.ExtraSpace
import unnamed.FeedbackEmailTask
import unnamed.FragmentOpRecord
import unnamed.GmailSendHelper
import unnamed.GmsAvailability
import unnamed.HeartbeatHolder
import unnamed.HostActivity
import unnamed.IgnoredAppsAdapter
import unnamed.IgnoredAppsManager
import unnamed.ImportLog
import unnamed.InsetsItem
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.LicenseGate
import unnamed.LocaleHelper
import unnamed.LogPagerAdapter
import unnamed.LogStorage
import unnamed.LogWriter
import unnamed.NameChecker
import unnamed.NotificationAccessUtils
import unnamed.ObjectUtils
import unnamed.PackageManagerProvider
import unnamed.PackedSizeUtils
import unnamed.PinGuard
import unnamed.PowerLog
import unnamed.PrefsAccess
import unnamed.PrefsContentProvider
import unnamed.ProcessFlagCache
import unnamed.ReviewPrompter
import unnamed.RootUtils
import unnamed.RunningEntry
import unnamed.RunningServicesCache
import unnamed.StringDecoder
import unnamed.StringIterator
import unnamed.StringUtils3
import unnamed.SystemLogReader
import unnamed.TaggedHolder3
import unnamed.TextSourceBase
import unnamed.ThemeAttrs
import unnamed.TransactionCommitter
import unnamed.UiHelpers3
import unnamed.UsageReminderManager
import unnamed.WorkQueueUtils

/**
 * Activity that hosts the log pager and listens for interstitial ad events. It removes itself as
 * an ad listener when destroyed.
 */
class AppLogWnd : HostActivity(), InterstitialListener {

    /**
     * Set once in onCreate and shared with the pager adapter. onOptionsItemSelected dereferences
     * it with !!, so no menu item may be handled before onCreate has run.
     */
    var holder: WndHolder? = null

    /**
     * Gives the log pages their text by reading each debug log's storage in full. When a log
     * object is absent, the page gets an empty string instead of failing.
     */
    class LogTextSource : TextSourceBase() {
        /**
         * Casts the main log's target to LogStorage and returns everything it holds. Returns ""
         * when DebugLog.mainLog is null.
         */
        override fun getMainLogText(context: Context): String {
            DebugLog.mainLog?.let {
                return (it.target as LogStorage).readAll(context)
            }
            return ""
        }

        /**
         * Same as the main log, but for the background log; returns "" when DebugLog.bgLog is
         * null.
         */
        override fun getBgLogText(context: Context): String {
            DebugLog.bgLog?.let {
                return (it.target as LogStorage).readAll(context)
            }
            return ""
        }
    }

    /**
     * Static helpers shared by the pager pages and LogReport. The cache objects they touch are
     * process-wide, so every caller sees the same scan results.
     */
    companion object {
        const val FLAG_NONE = 0

        /**
         * Appends a "running service" section to builder. Each line holds a counter, a process or
         * package name, an optional "/class" part and an optional ":ongoing" tag. The list comes
         * from RunningServicesCache and is rebuilt only when it is missing, older than a second,
         * or stamped in the future.
         */
        @JvmStatic
        fun appendRunningServices(context: Context, builder: StringBuilder) {
            LogWriter.appendHeader(builder, "running service")
            val now = System.currentTimeMillis()
            // A negative age means the wall clock has moved back since the last scan, so the cache
            // is rebuilt rather than trusted.
            val age = now - RunningServicesCache.lastScanTime
            var entries = RunningServicesCache.cachedEntries
            // the list is rebuilt at most once per second
            if (age < 0 || age >= 1000 || entries == null) {
                // The cached ArrayList is created once with room for 32 entries, then cleared and
                // refilled in place. Callers holding the cache reference therefore see the
                // refreshed contents.
                if (entries == null) {
                    entries = ArrayList<RunningEntry>(32)
                    RunningServicesCache.cachedEntries = entries
                } else {
                    entries.clear()
                }

                val ctx = context.applicationContext
                ctx.packageName
                val am =
                    ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // First pass: running app processes. A null result from the platform becomes an
                // empty loop through orEmpty().
                val processes = am.getRunningAppProcesses()
                for (pi in processes.orEmpty()) {
                    // The reflective lookup of the process "flags" field runs only on the first
                    // process of the first rebuild. If the field is missing,
                    // ProcessFlagCache.flagsField stays null and every process is read with flags
                    // 0.
                    if (!ProcessFlagCache.checked) {
                        try {
                            ProcessFlagCache.flagsField =
                                ActivityManager.RunningAppProcessInfo::class.java.getField("flags")
                        } catch (t: Throwable) {
                            ProcessFlagCache.flagsField = null
                        }
                        try {
                            ActivityManager.RunningAppProcessInfo::class.java.getField("processState")
                        } catch (t: Throwable) {
                        }

                        // The checked flag is set even when both lookups failed, so reflection is
                        // never retried for the life of the process.
                        ProcessFlagCache.checked = true
                    }

                    // If the field cannot be read for this process, flags falls back to 0. With 0,
                    // both bit tests in the filter below apply.
                    var flags = 0
                    ProcessFlagCache.flagsField?.let {
                        try {
                            flags = it.getInt(pi)
                        } catch (t: Throwable) {
                            flags = 0
                        }
                    }

                    // without flag 1, only processes without flag 2 in the importance range [100, 170) with no reason code are listed
                    if ((flags and 1) == 0) {
                        if ((flags and 2) != 0)
                            continue

                        // For example, with flags 0, importance 125 and reason code 0 the process
                        // is listed. Importance 200, or any nonzero reason code, skips it.
                        if (pi.importance < 100 || pi.importance >= 170
                            || pi.importanceReasonCode != 0
                        )
                            continue
                    }

                    // Process entries are always marked foreground and carry no class name. They
                    // print as "n:processName:ongoing".
                    val entry = RunningEntry()
                    entry.foreground = true
                    entry.processName = pi.processName
                    entry.className = null
                    entries.add(entry)
                }

                // Second pass: at most 1000 running services are requested from ActivityManager. A
                // null list adds nothing.
                am.getRunningServices(1000)?.let {
                    for (rsi in it) {
                        // Taken together, the conditions keep a service only when it is started,
                        // has a nonzero pid and has bit 8 of its flags clear. Everything else is
                        // skipped.
                        if (!rsi.started && rsi.clientLabel == 0
                            || (rsi.flags and 8) != 0
                            || !rsi.started || rsi.pid == 0
                        )
                            continue
                        val entry = RunningEntry()
                        // Service entries take their foreground state from the platform, use the
                        // package name as processName, and record the service class.
                        entry.foreground = rsi.foreground
                        entry.processName = rsi.service.packageName
                        entry.className = rsi.service.className
                        entries.add(entry)
                    }
                }
                // The timestamp is updated only after a rebuild. A reuse within the second
                // therefore never extends the cache's life.
                RunningServicesCache.lastScanTime = now
            }

            // Numbering starts at 1. For example, a started foreground service prints
            // "2:pkg/ClassName:ongoing" followed by the line ending, while a background service
            // omits ":ongoing".
            var entryIdx = 0
            for (entry in entries) {
                ++entryIdx
                builder.append(entryIdx)
                builder.append(':')
                builder.append(entry.processName)
                if (entry.className != null) {
                    builder.append('/')
                    builder.append(entry.className)
                }
                if (entry.foreground)
                    builder.append(":ongoing")
                builder.append("$\n")
            }
        }

        /**
         * Appends licence details to builder, but only when LicenseGate reports it can check on
         * this context; otherwise nothing is appended at all. A licensed user gets a decoded
         * licence line plus one entry per purchase. Everyone else gets a single "na" flag built
         * from a file scan and, failing that, a package check.
         */
        @JvmStatic
        fun appendLicenseInfo(context: Context, builder: StringBuilder) {
            val gate = LicenseGate.instance
            if (gate.checkAvailable(context)) {
                // gate.flag is an atomic boolean read once here. Its value picks between the
                // purchase listing and the two-step check below.
                if (gate.flag.get()) {
                    builder.append(StringDecoder.decode("UFJPIGxpY2Vuc2U6eWVz"))
                    builder.append("$\n")
                    // LicWnd.getPurchases() may return null, in which case only the licence line
                    // is written.
                    LicWnd.getPurchases()?.let {
                        for (purchase in it) {
                            LogWriter.appendEntry(
                                builder, StringDecoder.decode("TGljZW5zZQ=="),
                                purchase.getDescription(), false, null
                            )
                        }
                    }
                } else {
                    // -1: not checked, 0: no line matched, 1: a line matched one of the decoded patterns
                    var matchStatus = -1
                    // The labelled run block lets a decode failure leave early with
                    // return@fileCheck. That keeps matchStatus at -1 without throwing.
                    run fileCheck@{
                        val filePath = try {
                            // The file path is stored encoded and decoded with
                            // TransactionCommitter's key. A DecodeException ends the file check.
                            val bytes = "L2V0Yy9ob3N0cw==".toByteArray()
                            String(
                                TransactionCommitter.decodeBytes(
                                    bytes,
                                    bytes.size,
                                    TransactionCommitter.key
                                )
                            )
                        } catch (e: DecodeException) {
                            return@fileCheck
                        }
                        // Four patterns are decoded from EncodedStrings.validationTokens. A
                        // failure on any of them abandons the whole file check, not just that
                        // pattern.
                        val patterns = arrayOfNulls<String>(4)
                        try {
                            for (idx in 0 until 4) {
                                patterns[idx] =
                                    String(TransactionCommitter.decodeToBytes(EncodedStrings.validationTokens[idx]))
                            }
                        } catch (e: DecodeException) {
                            return@fileCheck
                        }
                        var reader: BufferedReader? = null
                        try {
                            reader =
                                BufferedReader(InputStreamReader(FileInputStream(filePath)))
                            // Reset to -1 right before reading. An exception part-way through the
                            // file therefore still reports "not checked".
                            matchStatus = -1
                            while (true) {
                                var line: String = reader.readLine() ?: break
                                // Anything from the first '#' to the end of the line is dropped
                                // before matching. A pattern that appears only after '#' never
                                // counts.
                                val fp = line.indexOf('#')
                                if (fp >= 0) {
                                    line = line.substring(0, fp)
                                }

                                for (pathIdx in 0 until 4) {
                                    val tmp = patterns[pathIdx]
                                    // Only the line is lowercased (with Locale.US); the decoded
                                    // patterns are compared as stored. A null slot in patterns is
                                    // skipped.
                                    if (tmp != null && line.lowercase(Locale.US)
                                            .contains(tmp)
                                    ) {
                                        // The first matching pattern sets status 1 and breaks the
                                        // inner loop; the check after it breaks the line loop as
                                        // well.
                                        matchStatus = 1
                                        break
                                    }
                                }
                                if (matchStatus == 1)
                                    break
                            }
                            reader.close()
                            // Reaching end of file with no match turns -1 into 0, meaning the file
                            // was read completely and nothing matched.
                            if (matchStatus == -1)
                                matchStatus = 0
                        } catch (e: Exception) {
                            if (reader != null) {
                                try {
                                    reader.close()
                                } catch (e1: IOException) {
                                }
                            }
                        } catch (t: Throwable) {
                            if (reader != null) {
                                try {
                                    reader.close()
                                } catch (e1: IOException) {
                                }
                            }
                            throw t
                        }
                    }
                    // A match in the file already counts as found; the package step can only add a
                    // positive result, never clear one.
                    var installFound = matchStatus == 1
                    run installCheck@{
                        // The package check runs only when the file scan did not finish (status
                        // -1), and only when RootUtils reports root is available. Status 0 or 1
                        // skips it.
                        if (matchStatus < 0) {
                            if (!RootUtils.isRootAvailable())
                                return@installCheck
                            PackageManagerProvider.getPackageManager(context)
                            // Five encoded package names are tried in order. A token that fails to
                            // decode is skipped with continue, and the first one found installed
                            // stops the loop.
                            for (idx in 0 until 5) {
                                val enc = EncodedStrings.packageTokens[idx]
                                val pkgName = try {
                                    String(TransactionCommitter.decodeToBytes(enc))
                                } catch (e: DecodeException) {
                                    continue
                                }
                                // A package counts as installed when PackageManagerProvider
                                // returns non-null package info for it with flags 0.
                                if (PackageManagerProvider.getPackageInfoOrNull(
                                        PackageManagerProvider.getPackageManager(
                                            context
                                        ), pkgName, 0L
                                    )
                                    != null
                                ) {
                                    installFound = true
                                    break
                                }
                            }
                        }
                    }
                    // Written under the short key "na". True means the file scan matched or one of
                    // the decoded packages is installed.
                    LogWriter.appendFlag("na", builder, installFound)
                }
            }
        }
    }

    /**
     * Sets up the layout, toolbar, log pager and page indicator. Insets are applied only when the
     * transparent navigation bar is in effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnd_simple)

        // When the navigation bar is drawn transparent, the top container and the indicator each
        // get ExtraSpace so window insets pad them. Otherwise no inset handling is installed.
        if (ShowTransparentNavigationBar(requireView<View>(R.id.tb_parent), null)) {
            val topView = requireView<View>(R.id.llp)
            val topSpace = ExtraSpace(topView, 3, false)
            val indicatorView = requireView<View>(R.id.pi)
            InsetsItem.applyInsets(
                this, topSpace, ExtraSpace(indicatorView, 3, false)
            )
        }

        SetSupportActionBar(R.id.tb)

        val pager = requireView<ViewPager>(R.id.vp)
        // The holder must exist before the adapter is built, because LogPagerAdapter receives it
        // through a non-null assertion.
        holder = WndHolder(this, 12.toByte())
        pager.adapter = LogPagerAdapter(holder!!, this, supportFragmentManager)

        val indicator = requireView<CirclePageIndicator>(R.id.pi)
        // The indicator uses the theme colour for the current page and the same colour faded by
        // 0.6 for the other pages.
        val color = ColorMath.getThemeColor(this)
        indicator.pageColor = PackedSizeUtils.fadeColor(color, 0.6f)
        indicator.fillColor = color
        indicator.setViewPager(pager)
    }

    /**
     * Adds the log menu on top of whatever the base class put in the menu. Returning true makes
     * the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.log, menu)
        return true
    }

    /**
     * The listener is removed before super.onDestroy, so the controller no longer holds this
     * activity once teardown starts.
     */
    override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    /**
     * Both ad callbacks are empty: this window reacts to neither dismissal nor visibility changes.
     */
    override fun onAdDismissed() {
    }

    override fun onAdVisibilityChanged(visible: Boolean) {
    }

    /**
     * Screen name reported with this window's ad events.
     */
    override fun getAdScreenName(): String {
        return "/Log"
    }

    /**
     * Handles only the send-log item, and only while the window is visible. Other items go to the
     * base class. When the window is not visible the event is consumed without any action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (IsVisible()) {
            if (item.itemId != R.id.action_send_log)
                return super.onOptionsItemSelected(item)
            // The fragment manager comes from the holder's target rather than from this. That is
            // why the holder must have been created in onCreate.
            val host = holder!!.target as HostActivity
            val fm = host.supportFragmentManager
            // A LogReport already registered under "t11" blocks a second one. Repeated taps while
            // a report is being built add nothing.
            if ((fm.findFragmentByTag("t11") as FeedbackEmailTask?) == null) {
                try {
                    // The report fragment is built through reflection on its no-argument
                    // constructor and committed with TransactionCommitter. Any exception from
                    // building or committing is dropped, so the tap simply does nothing.
                    val record = FragmentOpRecord(fm)
                    record.addOp(
                        0, LogReport::class.java.getDeclaredConstructor().newInstance(),
                        "t11", 1
                    )
                    TransactionCommitter.commit(host, record)
                } catch (e: Exception) {
                }
            }
        }
        // Returns true on every path except the delegation above, so the event is marked handled.
        return true
    }

    /**
     * The screen view and the interstitial post happen only on the first fragment resume. Later
     * resumes, for example returning from another screen, do neither.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()

        if (GetResumeFragmentsCalledCount() == 1) {
            trackScreen("/Ad/Log")

            AdInterstitialManager.postAdDisplay(this)
        }
    }

    /**
     * Feedback task that fills in the recipients, subject and attachment for the log report. Its
     * attachment is the diagnostic text plus a file holding the collected logs.
     */
    class LogReport : FeedbackEmailTask() {
        override fun getRecipients(): Array<String> {
            return arrayOf("feedback@mail.example")
        }

        override fun getSubject(): String {
            // The subject is the default object's app name followed by " log".
            return ObjectUtils.createDefault().getAppName() + " log"
        }

        /**
         * Builds the whole report. Settings and status go into bu as key/value lines via
         * LogWriter, section by section. The raw logs go into the file returned to the caller.
         * Returns null when logging is disabled or writing the file fails; bu is filled in either
         * case.
         */
        override fun buildAttachment(ctx: BaseApplication, bu: StringBuilder): File? {
            val prefs = PrefsWnd.prefsHelper
            val app = ObjectUtils.createDefault()
            // The header comes first: app info built from the default object's subtitle, its limit
            // as text, and extraInfo.
            LogWriter.appendAppInfo(
                ctx, app.subtitle, app.limit.toString(), bu, extraInfo
            )
            // On devices that pass the low-RAM check, both the notification access grant and the
            // listener connection are reported. Otherwise one entry says access is not supported.
            if (NotificationAccessUtils.isNotLowRamDevice()) {
                LogWriter.appendBool(
                    "noty access granted", bu,
                    NotificationAccessUtils.isNotificationListenerEnabled(
                        ctx
                    )
                )
                LogWriter.appendBool(
                    "noty srvc connected", bu,
                    NotyListenerSrvc.isListenerConnected()
                )
            } else {
                LogWriter.appendEntry(bu, "*noty access supported", "no", false, null)
            }
            // The same licence section that appears on its own is also placed into the report text
            // here.
            appendLicenseInfo(ctx, bu)

            // socketName is the package name with ":bg" added by StringUtils3. The same string
            // keys the background heartbeat storage and the kill ratio below.
            val socketName = StringUtils3.appendSuffix(
                ObjectUtils.createDefault().packageName,
                ":bg"
            )
            // The heartbeat diagnostics and kill ratio are written only when DirectBootChecker
            // reports the app was killed by the system.
            if (DirectBootChecker.wasKilledBySystem(ctx, socketName)) {
                val heartbeats = HeartbeatHolder.instance
                // Primary heartbeat data is cast to HeartBeatStorage. If it is null, the count falls back
                // to 0L, the daily counts to null and the heartbeat list to an empty ArrayList, so
                // diagnostics are still appended.
                TaggedHolder3.appendDiagnostics(
                    (heartbeats.primary as HeartBeatStorage?)?.getLongByKey(
                        "ac"
                    ) ?: 0L,
                    (heartbeats.primary as HeartBeatStorage?)?.let {
                        TaggedHolder3.getDailyCounts(
                            it
                        )
                    },
                    (heartbeats.primary as HeartBeatStorage?)?.let {
                        TaggedHolder3.getHeartBeats(
                            it
                        )
                    } ?: ArrayList<Any>(), null, bu
                )
                // The background section is labelled "bg " and read from the storage keyed by
                // socketName. It is skipped when that name is empty.
                if (!TextUtils.isEmpty(socketName)) {
                    TaggedHolder3.appendDiagnostics(
                        TaggedHolder3.getStorage(socketName)
                            .getLongByKey("ac"),
                        TaggedHolder3.getDailyCounts(TaggedHolder3.getStorage(socketName)),
                        TaggedHolder3.getHeartBeats(TaggedHolder3.getStorage(socketName)),
                        "bg ", bu
                    )
                }

                // Each ratio is turned into a rounded percentage by adding 0.5 before truncating.
                // For example, 0.237 gives 23.7 + 0.5 = 24.2, printed as 24%, and 0.004 gives 0.9,
                // printed as 0%.
                val ratio = TaggedHolder3.getHeartBeatRatio(ctx, socketName)
                LogWriter.appendValues(
                    bu, "app killed by sys",
                    (ratio[0] * 100 + .5f).toInt(), '%', ',', ' ', (ratio[1] * 100 + .5f).toInt(), '%'
                )
            }

            LogWriter.appendHeader(bu, "settings")
            LogWriter.appendEntry(
                bu, "use_cnt", AppUsageSettings.getAppUseCount(),
                false, null
            )
            // An app-level locale override is printed as its tag; otherwise "default" is printed.
            // The locale configured on the device follows in parentheses.
            val localeHelper = ObjectUtils.createDefault().localeHelper
            val locale = localeHelper.overrideLocale
            LogWriter.appendValues(
                bu, "lang", if (locale != null) LocaleHelper.getLocaleTag(locale) else "default",
                "(", LocaleHelper.getConfiguredLocale(ctx), ")"
            )
            LogWriter.appendEntry(
                bu, "theme", AppUsageSettings.getAppTheme(),
                false, null
            )
            // Entries for features the device lacks print "not available" instead of a value, so
            // the line is always present.
            LogWriter.appendEntry(
                bu, "sys colors",
                if (ThemeAttrs.hasSystemColors()) AppUsageSettings.isSysColorsEnabled()
                else "not available", false, null
            )
            LogWriter.appendEntry(
                bu, "user color contrast",
                if (ColorContrastSupport.available) ColorContrastSupport.getContrast()
                else "not available", false, null
            )
            // The system contrast line is "not available" below Android 14. Otherwise levels 0, 1
            // and 2 map to DEFAULT, MEDIUM and HIGH, and any other level prints as UNKNOWN(level).
            val sysContrast = if (!DeviceFeatures2.isAndroid14OrLater())
                "not available"
            else {
                val level = EdgeInsetsTracker.getContrastLevel(ctx)
                when (level) {
                    0 -> "DEFAULT"
                    1 -> "MEDIUM"
                    2 -> "HIGH"
                    else -> StringUtils3.concatParts("UNKNOWN(", level, ")")
                }
            }
            LogWriter.appendEntry(bu, "sys color contrast", sysContrast, false, null)
            // A stored week start of 0 means "use the default": the calendar's firstDayOfWeek is
            // substituted and "default, " is printed before it. A nonzero value is marked with
            // '*'. The numeric day follows the weekday name in parentheses.
            var weekStarts: Int = PrefsWnd.getWeekStart()
            bu.append("week_starts:")
            if (weekStarts == 0) {
                weekStarts = DateUtil.getCalendarInstance().firstDayOfWeek
                bu.append("default, ")
            } else {
                bu.append('*')
            }
            bu.append(DateUtil.getWeekdayName(weekStarts))
                .append('(')
                .append(weekStarts)
                .append(")$\n")
            // pkg_db_init is true when the package table has no rows.
            LogWriter.appendBool(
                "pkg_db_init", bu, DbInitChecker.countPackageRows(ctx) == 0
            )
            LogWriter.appendBool("act_db_init", bu, DbInitChecker.hasActivityRows(ctx))
            // The restored-days value comes from secure storage named "no_backup_app". It prints
            // -1 when the key is absent.
            LogWriter.appendEntry(
                bu, "restored_day_setup",
                PrefsContentProvider.obtainSecureStorage(ctx, "no_backup_app")
                    .getIntOrDefault(
                        "restored_days_setup", -1
                    ), false, null
            )
            LogWriter.appendEntry(
                bu, "top_wnd",
                AppUsageSettings.getDefaultWnd(), false, null
            )
            LogWriter.appendEntry(
                bu, "swipe_strikethrough",
                PrefsWnd.isSwipeStrikethrough(), false, null
            )
            LogWriter.appendEntry(bu, "log_install", PrefsWnd.isLogPkg(), false, null)
            val rootAccess = AppUsageSettings.isRootAccessEnabled()
            LogWriter.appendFlag("root_access", bu, rootAccess)
            LogWriter.appendFlag(
                "root_uninstaller", bu,
                AppUsageSettings.isRootUninstallerEnabled()
            )
            LogWriter.appendEntry(
                bu, "root_confirm", AppUsageSettings.isRootConfirmEnabled(),
                false, null
            )
            // Root details are added only when root access is enabled in settings. They cover root
            // info, the su version with its alternate form in parentheses, and the init context
            // label when RootUtils reports that context.
            if (rootAccess) {
                LogWriter.appendEntry(
                    bu, "root_user", RootUtils.dumpRootInfo(StringBuilder(128)),
                    false, null
                )
                val rootEnv = StringBuilder(128)
                RootUtils.dumpRootInfo(rootEnv)
                LogWriter.appendEntry(bu, "root_env", rootEnv.toString(), false, null)
                LogWriter.appendValues(
                    bu, "su_version", RootUtils.getSuVersion(true), '(', RootUtils.getSuVersion(
                        false
                    ), ')'
                )
                LogWriter.appendValue(
                    bu, "su_cn", if (RootUtils.isInitContext()) "u:r:init:s0" else null
                )
            }
            LogWriter.appendBool(
                "app_usage", bu, AppUsageSettings.isAppUsageV2Enabled()
            )
            LogWriter.appendValues(
                bu, "au_duration", AppUsageSettings.getAppUsageDuration(), "day"
            )
            LogWriter.appendValue(
                bu, "au_oldest_record", DateUtil.formatTimestamp(
                    AppCursor.oldestTime(ctx)
                )
            )
            LogWriter.appendValues(
                bu, "au_list_duration",
                AppUsageSettings.getAppListUsageDuration(), "day"
            )
            // Ignored-app counts print 0 when the manager returns a null set.
            LogWriter.appendCount(
                bu, "au_dont_track_apps",
                IgnoredAppsManager.getInstance(ctx).getIgnoredApps()?.size ?: 0
            )
            // These three flags are the negations of the timeline settings, so true means those
            // events are filtered out of the timeline.
            LogWriter.appendFlag("filter_app_events", bu, !AppUsageSettings.isAppUsageTimeline())
            LogWriter.appendFlag("filter_scr_events", bu, !AppUsageSettings.isScrUsageTimelineEnabled())
            LogWriter.appendFlag(
                "filter_noty_events", bu,
                !AppUsageSettings.isNotyUsageTimelineEnabled()
            )
            // The service is assumed running unless the device is in direct boot or BgSrvc's state
            // is 0. Only in those cases is the running-service list searched for BgSrvc's class
            // name. The do/while(false) runs its body exactly once.
            var isSrvcRunning = true
            do {
                if (DirectBootChecker.isInDirectBoot(ctx)
                    || BgSrvc.serviceState.get() == 0
                ) {
                    isSrvcRunning = false
                    val className =
                        BgSrvc::class.java.getName()
                    // A missing ActivityManager, or an exception from getRunningServices, leaves
                    // services null. The result then stays false.
                    val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                    var services: List<ActivityManager.RunningServiceInfo?>? = null
                    if (am != null) {
                        try {
                            services = am.getRunningServices(
                                Int.MAX_VALUE
                            )
                        } catch (e: Exception) {
                            services = null
                        }
                    }
                    // Null entries and entries without a service component are skipped. The first
                    // entry whose class name equals BgSrvc's sets the flag back to true.
                    services?.let {
                        for (info in it) {
                            if (info == null)
                                continue
                            if (info.service == null)
                                continue
                            if (className == info.service.className) {
                                isSrvcRunning = true
                                break
                            }
                        }
                    }
                }
            } while (false)
            LogWriter.appendBool("bg_srvc_running", bu, isSrvcRunning)
            LogWriter.appendEntry(
                bu, "checky_when_scr_on", PrefsWnd.isCheckyWhenScreenOn(),
                false, null
            )
            LogWriter.appendBool(
                "notification_log", bu, AppUsageSettings.isNotyLogEnabled()
            )
            LogWriter.appendCount(
                bu, "noty_dont_track_apps",
                NameChecker.getInstance(ctx).getIgnoredPackages()?.size ?: 0
            )
            LogWriter.appendBool(
                "place_log", bu,
                AppUsageSettings.hasLocationLog(ctx)
            )
            // The two lock options are reported only when an over-use PIN is set.
            val lockWithPin = PinGuard.hasOverUsePin(ctx)
            LogWriter.appendFlag("lock_with_pin", bu, lockWithPin)
            if (lockWithPin) {
                LogWriter.appendEntry(
                    bu, "lock_app_settings",
                    AppUsageSettings.isLockAppSettings(), false, null
                )
                LogWriter.appendEntry(
                    bu, "lock_high_usage_options",
                    AppUsageSettings.isLockHighUsageOpts(), false, null
                )
            }
            LogWriter.appendEntry(
                bu, "show_mua_noty", AppUsageSettings.isMuaNotyEnabled(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "mua_noty_icon",
                PrefsWnd.getMuaNotyIconTheme(), false, null
            )
            LogWriter.appendEntry(
                bu, "mua_noty_last_1day", PrefsWnd.isMuaNotyLast1Day(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "mua_noty_priority",
                PrefsWnd.getMuaNotyPriority(), false, null
            )
            // Colours are printed with Integer.toHexString. A colour of 0xFF202020 prints as
            // "ff202020", and a value with zero high bits loses its leading zeros.
            LogWriter.appendValue(
                bu, "mua_noty_bg",
                Integer.toHexString(PrefsWnd.getMuaNotyBgColor())
            )
            LogWriter.appendValue(
                bu, "mua_noty_text",
                Integer.toHexString(PrefsWnd.getMuaNotyTextColor())
            )
            LogWriter.appendEntry(
                bu, "mua_noty_max_apps",
                PrefsWnd.getMuaNotyMaxApps(), false, null
            )
            LogWriter.appendEntry(
                bu, "mua_ignore_apps",
                IgnoredAppsAdapter.loadIgnoredSet(ctx)?.size ?: 0, false, null
            )
            LogWriter.appendEntry(
                bu, "show_laa_noty", AppUsageSettings.isLaaNotyEnabled(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "laa_noty_priority",
                AppUsageSettings.getLaaNotyPriority(), false, null
            )
            LogWriter.appendValue(
                bu, "laa_noty_bg", Integer.toHexString(
                    AppUsageSettings.getLaaNotyBgColor()
                )
            )
            LogWriter.appendValue(
                bu, "laa_noty_text", Integer.toHexString(
                    AppUsageSettings.getLaaNotyTextColor()
                )
            )
            LogWriter.appendEntry(
                bu, "today_usage_noty", AppUsageSettings.isTodayUsageReminderEnabled(),
                false, null
            )
            LogWriter.appendValue(
                bu, "tu_noty_bg",
                Integer.toHexString(PrefsWnd.getTodayUsageNotyBgColor())
            )
            LogWriter.appendValue(
                bu, "tu_noty_text",
                Integer.toHexString(PrefsWnd.getTodayUsageNotyTextColor())
            )
            LogWriter.appendEntry(
                bu, "tu_noty_priority",
                PrefsWnd.getTodayUsageNotyPriority(), false, null
            )
            LogWriter.appendEntry(
                bu, "daily_usage_noty", PrefsWnd.isDailyUsageReminder(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "du_noty_vibrate", PrefsWnd.isDailyUsageNotyVibrate(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "du_noty_light", PrefsWnd.isDailyUsageNotyLight(), false, null
            )
            LogWriter.appendValue(
                bu, "du_noty_sound", PrefsWnd.getDailyUsageNotySound()
            )
            LogWriter.appendEntry(
                bu, "install_app_noty", PrefsWnd.isNotyAppInstall(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "ia_daily_noty", PrefsWnd.isNotyDailyInstall(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "ia_noty_vibrate", PrefsWnd.isNotyVibrate(),
                false, null
            )
            LogWriter.appendEntry(
                bu, "ia_noty_light", PrefsWnd.isNotyLight(),
                false, null
            )
            LogWriter.appendValue(
                bu, "ia_noty_sound", PrefsWnd.getNotyRingtone()
            )
            // Millisecond settings are divided by 1000 and tagged 's'. For example, 90000 becomes
            // 90.
            LogWriter.appendValues(
                bu, "highlight_high_usage_timeline",
                PrefsWnd.getHighlightHighUsageTimeTimeline() / 1000, 's'
            )
            LogWriter.appendEntry(
                bu, "high_usage_reminder",
                AppUsageSettings.canShowHighUsage(ctx), false, null
            )
            LogWriter.appendEntry(
                bu, "hur_quote",
                AppUsageSettings.isHighUsageQuoteEnabled(ctx), false, null
            )
            LogWriter.appendEntry(
                bu, "hur_dont_remind_for_next_btn",
                PrefsWnd.isShowDontRemindForNext(), false, null
            )
            LogWriter.appendEntry(
                bu, "hur_dont_remind_today_btn",
                PrefsWnd.isShowDontRemindToday(), false, null
            )
            LogWriter.appendEntry(
                bu, "hur_dont_remind_anymore_btn",
                PrefsWnd.isShowDontRemindAnymore(), false, null
            )
            LogWriter.appendEntry(
                bu, "hur_noty_type",
                AppUsageSettings.getHighUsageNotyType(), false, null
            )
            LogWriter.appendValue(
                bu, "hur_noty_sound", PrefsWnd.getHighUsageNotySound()
            )
            LogWriter.appendEntry(
                bu, "hur_noty_vibrate", PrefsWnd.isHighUsageNotyVibrate(ctx),
                false, null
            )
            LogWriter.appendEntry(
                bu, "high_app_usage_enable",
                AppUsageSettings.isHighAppUsageEnabled(ctx), false, null
            )
            LogWriter.appendValues(
                bu, "hau_default_time", AppUsageSettings.getHighUsageTimeMillis() / 1000, 's'
            )
            LogWriter.appendValues(
                bu, "hau_dont_remind_next_time", AppUsageSettings.getHighUsageDontRemindTime() / 1000, 's'
            )
            // hau_count is the number of apps that have high-usage reminders enabled, as counted
            // by UsageReminderManager.
            LogWriter.appendEntry(
                bu, "hau_count", UsageReminderManager.getInstance(ctx).countEnabledApps(), false, null
            )
            LogWriter.appendEntry(
                bu, "high_category_usage_enable", AppUsageSettings.isHighAppUsageEnabled(ctx), false, null
            )
            LogWriter.appendValues(
                bu, "hcu_default_time", AppUsageSettings.getHighCatUsageTimeMillis() / 1000, 's'
            )
            LogWriter.appendValues(
                bu, "hcu_dont_remind_next_time", AppUsageSettings.getHighUsageDontRemindTime() / 1000, 's'
            )
            // When at least one active category slot exists, one line is listed per category row.
            // A null cursor prints "hcu_categories:0".
            val categoryCount = UsageReminderManager.getInstance(ctx).countActiveSlots()
            LogWriter.appendEntry(bu, "hcu_count", categoryCount, false, null)
            if (categoryCount > 0) {
                // The do/while reads the current row before moveToNext, so queryFirstRow must
                // return the cursor already on its first row. The cursor is closed after the last
                // row.
                val cursor = UiHelpers3.queryFirstRow(ctx)
                if (cursor == null) {
                    bu.append("hcu_categories").append(":0$\n")
                } else {
                    val dateFormat = SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US)
                    var index = 0
                    do {
                        // The index counts every row, including rows skipped for a time of -1, so
                        // the printed numbers can have gaps.
                        ++index

                        // Columns are read by position: 1 is the duration, 2 the time, 3 the name
                        // and 4 the id.
                        val duration = cursor.getLong(1)
                        val time = cursor.getLong(2)
                        val name = cursor.getString(3)
                        val id = cursor.getInt(4)
                        if (time != -1L) {
                            val timeText = dateFormat.format(time)
                            // A duration of -1 prints "default". Other durations are formatted as
                            // an elapsed span with 2 as the third argument. Each line reads
                            // "index:name #id,duration,yy/MM/dd HH:mm:ss".
                            val durationText = if (duration == -1L) "default"
                            else DateUtil.formatElapsedSpan(
                                ctx, duration, 2, Int.MAX_VALUE
                            )
                            bu.append(index).append(':').append(name).append(" #")
                                .append(id).append(',')
                                .append(durationText).append(',').append(timeText)
                                .append("$\n")
                        }
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            var settings = PrefsWnd.prefsHelper
            LogWriter.appendEntry(
                bu, "high_total_usage_enable",
                AppUsageSettings.isHighTotalUsageEnabled(ctx), false, null
            )
            LogWriter.appendValues(
                bu, "htu_remind_time", AppUsageSettings.getHighTotalUsageTimeMillis() / 1000, 's'
            )
            LogWriter.appendValue(
                bu, "htu_last_remind",
                DateUtil.formatTimestamp(PrefsWnd.getHighTotalUsageRemindTime())
            )
            LogWriter.appendValues(
                bu, "htu_dont_remind_next_time", AppUsageSettings.getHighUsageDontRemindTime() / 1000, 's'
            )
            LogWriter.appendEntry(
                bu, "high_phone_check_enable",
                AppUsageSettings.isHighPhoneCheckEnabled(ctx), false, null
            )
            LogWriter.appendEntry(
                bu, "hpc_remind_count",
                AppUsageSettings.getHighPhoneCheckCount(), false, null
            )
            LogWriter.appendValue(
                bu, "hpc_last_remind",
                DateUtil.formatTimestamp(PrefsWnd.getLastPhoneCheckRemindTime())
            )
            LogWriter.appendCount(
                bu, "bubble_ignored_apps",
                BubbleIgnoredApps.getApps().size
            )
            LogWriter.appendEntry(
                bu, "floating_bubble_enable",
                AppUsageSettings.isBubbleEnabled(ctx), false, null
            )
            LogWriter.appendEntry(
                bu, "floating_bubble_show_when",
                PrefsWnd.getBubbleShowWhen(), false, null
            )
            LogWriter.appendValue(
                bu, "floating_bubble_bg",
                Integer.toHexString(PrefsWnd.getBubbleBgColor())
            )
            LogWriter.appendValue(
                bu, "floating_bubble_text",
                Integer.toHexString(PrefsWnd.getBubbleTextColor())
            )
            LogWriter.appendEntry(
                bu, "fixed_bubble_enable",
                AppUsageSettings.isFixedBubbleEnabled(ctx), false, null
            )
            LogWriter.appendEntry(bu, "app_col_w", AppUsageSettings.getColWidth(), false, null)
            LogWriter.appendEntry(bu, "app_sort", AppUsageSettings.getSortV3(), false, null)
            LogWriter.appendEntry(
                bu, "app_reverse_sort", AppUsageSettings.isAlRvsSort(), false, null
            )
            LogWriter.appendEntry(
                bu, "install_col_w", AppUsageSettings.getIlColWidth(), false, null
            )
            LogWriter.appendEntry(
                bu, "install_sort",
                AppUsageSettings.getIlSortOrder(), false, null
            )
            LogWriter.appendEntry(
                bu, "usage_col_w", AppUsageSettings.getUlColWidth(), false, null
            )
            LogWriter.appendEntry(
                bu, "usage_sort",
                AppUsageSettings.getUlSortOrder(), false, null
            )
            LogWriter.appendEntry(
                bu, "searchable_app_name", AppUsageSettings.isFindAppName(), false, null
            )
            LogWriter.appendEntry(
                bu, "searchable_pkg_name", AppUsageSettings.isFindPkgName(), false, null
            )
            LogWriter.appendEntry(
                bu, "searchable_note", AppUsageSettings.isFindNote(),
                false, null
            )
            // Long.MIN_VALUE marks an unset end of the install log range. It is replaced with the
            // current time, so both ends always print as timestamps.
            val installTimes = PrefsWnd.getUsageTimeRangeMillis()
            val now = System.currentTimeMillis()
            if (installTimes[0] == Long.MIN_VALUE) {
                installTimes[0] = now
            }
            if (installTimes[1] == Long.MIN_VALUE) {
                installTimes[1] = now
            }
            LogWriter.appendValues(
                bu, "install_log_times",
                DateUtil.formatTimestamp(installTimes[0]),
                " to ",
                DateUtil.formatTimestamp(installTimes[1])
            )
            LogWriter.appendValue(bu, "export_path", AppUsageSettings.getIoPath(ctx))
            // Auto-export details follow only when auto export is enabled.
            val autoExport = AppUsageSettings.isAutoExportEnabled()
            LogWriter.appendEntry(bu, "auto_export", autoExport, false, null)
            if (autoExport) {
                // typeFlags and typeNames are parallel arrays: the name at an index belongs to the
                // bit at the same index. The bit order is not the name order. For example, types 3
                // sets bits 0 and 1 and yields ["usage", "activity"], and types 16 yields
                // ["install"].
                val typeFlags = intArrayOf(1 shl 1, 1 shl 0, 1 shl 2, 1 shl 3, 1 shl 5, 1 shl 4, 1 shl 6, 1 shl 7, 1 shl 8)
                val typeNames =
                    arrayOf<String>("usage", "activity", "daily_digest", "checky", "notification", "install", "battery", "place", "app")
                val types = AppUsageSettings.getAutoExportTypes()
                val typeList = ArrayList<String>()
                for (idx in 0..typeFlags.size - 1) {
                    val flag = typeFlags[idx]
                    // A type is listed only when all bits of its flag are set in the stored mask.
                    if ((types and flag) == flag)
                        typeList.add(typeNames[idx])
                }
                settings = PrefsWnd.prefsHelper
                LogWriter.appendEntry(
                    bu, "aex_daily", AppUsageSettings.isAutoExportDaily(),
                    false, null
                )
                LogWriter.appendEntry(bu, "aex_types", typeList, false, null)
                // The read runs while holding the monitor of the PrefsWnd class object. Other code
                // locking the same class cannot run at the same time.
                val maxFolders = synchronized(PrefsWnd::class.java) {
                    settings.getAutoExportMax()
                }
                LogWriter.appendEntry(bu, "aex_max_folder", maxFolders, false, null)
                // Work lookups print 1 when WorkQueueUtils finds work under the given name and 0
                // when it finds none.
                LogWriter.appendEntry(
                    bu, "aex_daily_work",
                    if (WorkQueueUtils.findWork(WorkQueueUtils.getWorkManager(ctx), "AutoExportDailyWorker") != null) 1 else 0,
                    false, null
                )
                LogWriter.appendEntry(
                    bu, "aex_1time_work",
                    if (WorkQueueUtils.findWork(WorkQueueUtils.getWorkManager(ctx), "AutoExportOneTimeWorker") != null) 1 else 0,
                    false, null
                )
                val lastExport = synchronized(PrefsWnd::class.java) {
                    settings.getAutoExportLastSent()
                }
                LogWriter.appendValue(bu, "aex_last_daily", DateUtil.formatTimestamp(lastExport))
            }
            LogWriter.appendValue(
                bu, "backup_restore_path", AppUsageSettings.getBackupPath(ctx)
            )
            LogWriter.appendValue(
                bu, "br_last_backup",
                DateUtil.formatTimestamp(PrefsWnd.getLastBackupTime())
            )
            LogWriter.appendValue(
                bu, "br_last_restore",
                DateUtil.formatTimestamp(PrefsWnd.getLastRestoreTime())
            )
            // Auto-backup details are added only when auto backup is enabled. Queue state is
            // reported separately for the daily and one-time workers.
            val autoBackup = AppUsageSettings.isAutoBackupEnabled()
            LogWriter.appendValue(bu, "auto_backup", autoBackup)
            if (autoBackup) {
                val backupDaily = AppUsageSettings.isAutoBackupDaily()
                LogWriter.appendValue(bu, "abk_daily", backupDaily)
                val maxBackupFolders = PrefsWnd.getDefaultUsageDays()
                LogWriter.appendValue(bu, "abk_max_folder", maxBackupFolders)
                LogWriter.appendValue(
                    bu, "abk_daily_work",
                    AutoBackupDailyWorker.isWorkQueued(ctx)
                )
                LogWriter.appendValue(
                    bu, "abk_1time_work",
                    AutoBackupDailyWorker.AutoBackupOneTimeWorker.isOneTimeQueued(ctx)
                )
                val lastAutoBackup = PrefsWnd.getEmailScheduleOffset()
                LogWriter.appendValue(
                    bu, "abk_last_daily",
                    DateUtil.formatTimestamp(lastAutoBackup)
                )
            }
            // Both flags are written as the helpers return them under these keys.
            LogWriter.appendFlag(
                "crashlytics_disable", bu,
                CrashReporter2.isCollectionOptedIn()
            )
            LogWriter.appendFlag("analytics_disable", bu, ReviewPrompter.isOptedOut())
            // Each widget provider appends its own state. After them, the find-apps information is
            // appended.
            WidgetMUAProvider.dumpWidgets(ctx, bu)
            CategoryWidgetHelper.dumpCategoryWidgets(ctx, bu)
            WidgetUsageProvider.dumpState(ctx, bu)
            EnableTrackUsage1x1WidgetProvider.dumpInfo(ctx, bu)
            ErrorOptions.appendFindAppsInfo(ctx, bu)

            // Gmail section: Play Services availability, whether every permission GmailSendHelper
            // requires is granted, whether any Google account name is returned, and the stored
            // account with its "a_type" value from the "bl_gmail" preferences.
            LogWriter.appendHeader(bu, "gmail")
            LogWriter.appendBool("system supported", bu, GmsAvailability.isPlayServicesAvailable(ctx))
            LogWriter.appendBool("permission_granted", bu, DisplayUtils2.hasAllPermissions(ctx, GmailSendHelper.getRequiredPermissions(ctx)))
            LogWriter.appendEntry(
                bu, "can_get_accounts", GmailSendHelper.getGoogleAccountNames(ctx).size > 0,
                false, null
            )
            LogWriter.appendValues(
                bu, "account", GmailSendHelper.getStoredEmail(ctx), '/',
                ctx.getSharedPreferences("bl_gmail", Context.MODE_PRIVATE).getString("a_type", null)
            )

            // The auto e-mail details, including the last sent and last created times per report
            // type, are written only when auto e-mail is enabled.
            LogWriter.appendHeader(bu, "auto email")
            val autoEmail = AppUsageSettings.isAutoEmailEnabled()
            LogWriter.appendBool("auto_email", bu, autoEmail)
            if (autoEmail) {
                LogWriter.appendEntry(
                    bu, "daily", AppUsageSettings.isAutoEmailDaily(),
                    false, null
                )
                LogWriter.appendEntry(
                    bu, "daily_activity", AppUsageSettings.isAutoEmailDailyActivity(),
                    false, null
                )
                LogWriter.appendEntry(
                    bu, "daily_activity_screen", PrefsWnd.isAutoEmailDailyActivityScreen(),
                    false, null
                )
                LogWriter.appendEntry(
                    bu, "weekly", AppUsageSettings.isAutoEmailWeekly(),
                    false, null
                )
                LogWriter.appendValue(bu, "from", GmailSendHelper.getStoredEmail(ctx))
                LogWriter.appendValue(bu, "to", AppUsageSettings.getAutoEmailTo())
                LogWriter.appendEntry(
                    bu, "sub",
                    AppUsageSettings.formatUsageLine(
                        1, System.currentTimeMillis(), ctx,
                        false
                    ), false, null
                )
                LogWriter.appendEntry(
                    bu, "work_num",
                    if (WorkQueueUtils.findWork(WorkQueueUtils.getWorkManager(ctx), "AutoEmailDailyWorker") != null) 1 else 0,
                    false, null
                )
                // The job start value is divided by 1000 and shown with
                // DateUtils.formatElapsedTime. For example, 5400000 ms becomes 5400 s, shown as
                // "1:30:00".
                LogWriter.appendValue(
                    bu, "work_start",
                    DateUtils.formatElapsedTime(AppUsageSettings.getJobDst() / 1000)
                )
                // Each timestamp read holds the PrefsWnd class lock, the same lock used for the
                // auto-export reads above.
                val lastDailySent = synchronized(PrefsWnd::class.java) {
                    prefs.getAutoEmailLastSent()
                }
                LogWriter.appendValue(bu, "last_daily_sent", DateUtil.formatTimestamp(lastDailySent))
                val lastDailyCreated = synchronized(PrefsWnd::class.java) {
                    settings.getAutoEmailLastCreated()
                }
                LogWriter.appendValue(
                    bu, "last_daily_created",
                    DateUtil.formatTimestamp(lastDailyCreated)
                )
                val lastActivitySent = synchronized(PrefsWnd::class.java) {
                    prefs.getAutoEmailLastSentActivity()
                }
                LogWriter.appendValue(
                    bu, "last_daily_activity_sent",
                    DateUtil.formatTimestamp(lastActivitySent)
                )
                val lastActivityCreated = synchronized(PrefsWnd::class.java) {
                    settings.getAutoEmailLastCreatedActivity()
                }
                LogWriter.appendValue(
                    bu, "last_daily_activity_created",
                    DateUtil.formatTimestamp(lastActivityCreated)
                )
                val lastWeeklySent = synchronized(PrefsWnd::class.java) {
                    prefs.getAutoEmailLastSentWeekly()
                }
                LogWriter.appendValue(
                    bu, "last_weekly_sent",
                    DateUtil.formatTimestamp(lastWeeklySent)
                )
                val lastWeeklyCreated = synchronized(PrefsWnd::class.java) {
                    settings.getAutoEmailLastCreatedWeekly()
                }
                LogWriter.appendValue(
                    bu, "last_weekly_created",
                    DateUtil.formatTimestamp(lastWeeklyCreated)
                )
                // The last test-send time is read through PrefsAccess with a default of 0L,
                // passing both the Long wrapper class and the primitive type. The result is cast
                // to Long before formatting.
                val lastTestSent = PrefsAccess.getValue(
                    "auto_email_test_last_sent", 0L,
                    ClassRef.wrapper(java.lang.Long::class.java),
                    ClassRef.primitive(java.lang.Long.TYPE)
                )
                LogWriter.appendValue(
                    bu, "last_test_sent", DateUtil.formatTimestamp(
                        lastTestSent as Long
                    )
                )
                LogWriter.appendEntry(
                    bu, "send_pending_email_work_num",
                    if (WorkQueueUtils.findWork(WorkQueueUtils.getWorkManager(ctx), "SendPendingEmailsWorker") != null) 1 else 0,
                    false, null
                )
            }
            // A null summary list prints "pending email:no". Otherwise one line is written per
            // summary tag that has a stored time and day offset; tags without them add nothing.
            val summaries = AutoEmailHelper.getSummariesToSend(ctx)
            if (summaries == null)
                LogWriter.appendEntry(bu, "pending email", "no", false, null)
            else do {
                // For each tag, three keys are built in one reused builder, cleared with
                // setLength(0): tag_t holds the time, tag_d the day offset and tag_a the activity
                // flag. For tag "x", these are "x_t", "x_d" and "x_a".
                val keyBuilder = StringBuilder()
                val summaryPrefs = GmailSendHelper.getPrefs(
                    ctx,
                    "summary_to_be_send"
                )
                val tags = StringIterator(summaries)
                while (tags.hasNext()) {
                    val tag = tags.next() as String
                    keyBuilder.setLength(0)
                    keyBuilder.append(tag).append("_t")
                    val time = summaryPrefs.getLong(0L, keyBuilder.toString())
                    keyBuilder.setLength(0)
                    keyBuilder.append(tag).append("_d")
                    val dayOff = summaryPrefs.getInt(0, keyBuilder.toString())
                    keyBuilder.setLength(0)
                    keyBuilder.append(tag).append("_a")
                    val isActivity = summaryPrefs.getBoolean(keyBuilder.toString(), false)
                    // A line is written only for a nonzero time and a positive day offset. An
                    // offset of 7 prints "weekly usage"; other offsets print "daily activity" or
                    // "daily usage" depending on the activity flag.
                    if (time != 0L && dayOff > 0) {
                        bu.append("pending email:")
                            .append(
                                if (dayOff == 7)
                                    "weekly usage"
                                else if (isActivity)
                                    "daily activity"
                                else
                                    "daily usage"
                            ).append("-").append(
                                DateUtil.formatTimestamp(time)
                            ).append("$\n")
                    }
                }
            } while (false)

            // Usage details come next, followed by whether usage-stats permission is granted and
            // whether the usage access settings screen is available.
            LogWriter.appendUsageDetails(ctx, bu)
            LogWriter.appendBool("usage stats permission", bu, UsageAccessHelper.hasUsageStatsPermission(ctx))
            LogWriter.appendBool(
                "usage stats settings", bu, UsageAccessHelper.isUsageAccessSettingsAvailable(ctx)
            )
            // Backup section, read from the "_bl_backup_agent" preferences. Timestamps of 0 print
            // "none", and other times use yyyy/MM/dd HH:mm:ss with Locale.US.
            val def = "none"
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            val sp = ctx.getSharedPreferences(
                "_bl_backup_agent",
                Context.MODE_PRIVATE
            )
            LogWriter.appendHeader(bu, "app backup/restore")
            val lastRestore = sp.getLong("lr", 0L)
            LogWriter.appendValue(
                bu, "restore", if (lastRestore == 0L) "none" else sdf.format(lastRestore)
            )
            LogWriter.appendEntry(bu, "restore cnt", sp.getInt("lrc", 0), false, null)
            // Traditional backup is true when allowBackup is set and fullBackupOnly is clear. With
            // only FLAG_ALLOW_BACKUP set it is true; with both flags set it is false.
            val appFlags = ctx.getApplicationInfo().flags
            LogWriter.appendEntry(
                bu,
                "trad. backup",
                (appFlags and ApplicationInfo.FLAG_ALLOW_BACKUP) == ApplicationInfo.FLAG_ALLOW_BACKUP && (appFlags and ApplicationInfo.FLAG_FULL_BACKUP_ONLY) == 0,
                false,
                null
            )
            val lastBackup = sp.getLong("lb", 0L)
            LogWriter.appendValue(
                bu, "trad. backup", if (lastBackup == 0L) "none" else sdf.format(lastBackup)
            )
            LogWriter.appendEntry(bu, "trad. backup cnt", sp.getInt("lbc", 0), false, null)
            // Full backup is true only when both FLAG_FULL_BACKUP_ONLY and FLAG_ALLOW_BACKUP are
            // set, the opposite of the traditional case when backup is allowed.
            LogWriter.appendEntry(
                bu, "full backup",
                (ctx.getApplicationInfo().flags and
                        (ApplicationInfo.FLAG_FULL_BACKUP_ONLY or ApplicationInfo.FLAG_ALLOW_BACKUP))
                        == (ApplicationInfo.FLAG_FULL_BACKUP_ONLY or ApplicationInfo.FLAG_ALLOW_BACKUP),
                false, null
            )
            val lastFullBackup = sp.getLong("lfb", 0L)
            LogWriter.appendValue(
                bu, "full backup", if (lastFullBackup != 0L) sdf.format(lastFullBackup) else def
            )
            LogWriter.appendEntry(bu, "full backup cnt", sp.getInt("lfbc", 0), false, null)
            BackupLogAppender.appendBackupInfo(ctx, bu)

            // The status block and the running-service list close the text part, so the scan
            // happens at report time, or reuses a list built less than a second earlier.
            LogWriter.appendStatus(ctx, bu)
            appendRunningServices(ctx, bu)
            // No file is used when logging is disabled. Otherwise the background log's file is
            // chosen when a background log exists and no rotation is in progress, and the main
            // log's file in every other case.
            var file: File? =
                if (!DebugLog.isLoggingEnabled())
                    null
                else {
                    if (DebugLog.bgLog != null && !DebugLog.isRotating())
                        DebugLog.bgLog!!.getLogFile(ctx)
                    else
                        DebugLog.mainLog!!.getLogFile(ctx)
                }
            // Without a file, the report text ends with a failure note, and null is returned.
            if (file == null)
                bu.append("\nfailed to create internal log file!\n")
            else {
                // The licence section is built again in its own builder so it can head the file as
                // well as appear in the text.
                val licenseBuilder = StringBuilder()
                appendLicenseInfo(ctx, licenseBuilder)
                val licenseText = licenseBuilder.toString()
                licenseBuilder.setLength(0)
                // All log text is read into memory before the output stream is opened, because
                // FileOutputStream truncates the chosen file when it opens it.
                var mainLogText = ""
                DebugLog.mainLog?.let {
                    mainLogText = (it.target as LogStorage).readAll(ctx)
                }
                var bgLogText = ""
                DebugLog.bgLog?.let {
                    bgLogText = (it.target as LogStorage).readAll(ctx)
                }
                // A new ImportLog is read while holding its own monitor. Its storage is read
                // through the context it carries.
                val importLog = ImportLog(ctx)
                val importLogText = synchronized(importLog) {
                    (importLog.target as LogStorage).readAll(importLog.context)
                }
                var out: OutputStream? = null
                try {
                    // Sections are written in a fixed order through a 2048-byte buffer: licence,
                    // main log, background log, optional system logs, import log, power log, then
                    // the LogWriter summary. Each log sits between start and end marker lines.
                    out = BufferedOutputStream(FileOutputStream(file), 2048)
                    out.write(licenseText.toByteArray())
                    out.write("=== main log ===\n".toByteArray())
                    out.write(mainLogText.toByteArray())
                    out.write("=== end of main log ===\n".toByteArray())
                    out.write("=== bg log ===\n".toByteArray())
                    out.write(bgLogText.toByteArray())
                    out.write("=== end of bg log ===\n".toByteArray())
                    // Each system log is added only when DeviceFeatures2 reports that it can be
                    // read, and it has no marker lines of its own.
                    if (DeviceFeatures2.canReadPrimaryLog()) {
                        out.write(SystemLogReader.readPrimaryLog(ctx).toByteArray())
                    }
                    if (DeviceFeatures2.canReadSecondaryLog()) {
                        out.write(SystemLogReader.readSecondaryLog(ctx).toByteArray())
                    }
                    out.write("=== import log ===\n".toByteArray())
                    out.write(importLogText.toByteArray())
                    out.write("=== end of import log ===\n".toByteArray())
                    out.write("=== power log ===\n".toByteArray())
                    out.write(PowerLog.read(ctx).toByteArray())
                    out.write("=== end of power log ===\n".toByteArray())
                    out.write(LogWriter.getSummary(ctx).toByteArray())
                    out.close()
                } catch (e: Exception) {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e1: Exception) {
                        }
                    }
                    file = null
                } catch (t: Throwable) {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e1: Exception) {
                        }
                    }
                    throw t
                }
            }
            // This is either the chosen log file, now overwritten with the combined contents, or
            // null.
            return file
        }
    }
}
