/*
 * Reads and writes the app's stored settings through PrefsAccess: each getter passes a key, a
 * default for when the key is absent, and the expected type, then derives a code, a unit-converted
 * value or a folder path from the result. Many switches depend on others. High-usage options need
 * canShowHighUsage, which in turn needs usage tracking and KiChecks, and the auto-email schedules
 * need the auto_email_enable master switch. The path helpers choose between a stored URI or file
 * path and a default folder under getAppDataDir, and the display-text helpers build on those
 * paths. Each instance carries a kind byte that decides which flag provide() reads and how
 * fromNumber maps numbers. The companion holds fixed instances for several kinds, plus helpers for
 * hashing, ad click URIs, dialogs and the time picker.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.format.DateFormat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkQuery

import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.bg.BgRecv
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgWorker
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.typeOf
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class AppUsageSettings(
    @JvmField val kind: Byte
) {

    companion object {
        @JvmField
        @Volatile
        var instance: AppUsageSettings? = null

        /**
         * Shared instances for fixed kinds. provide() reads its own flag for 15, 17, 19 to 22 and
         * 24 to 28, while 14, 16 and 29 take its else branch.
         */
        @JvmField
        val KIND_14 = AppUsageSettings(14)

        @JvmField
        val KIND_15 = AppUsageSettings(15)

        @JvmField
        val KIND_16 = AppUsageSettings(16)

        @JvmField
        val KIND_17 = AppUsageSettings(17)

        @JvmField
        val KIND_19 = AppUsageSettings(19)

        @JvmField
        val KIND_20 = AppUsageSettings(20)

        @JvmField
        val KIND_21 = AppUsageSettings(21)

        @JvmField
        val KIND_22 = AppUsageSettings(22)

        @JvmField
        val KIND_24 = AppUsageSettings(24)

        @JvmField
        val KIND_25 = AppUsageSettings(25)

        @JvmField
        val KIND_26 = AppUsageSettings(26)

        @JvmField
        val KIND_27 = AppUsageSettings(27)

        @JvmField
        val KIND_28 = AppUsageSettings(28)

        @JvmField
        val KIND_29 = AppUsageSettings(29)

        @JvmStatic
        fun getAppDataDir(context: Context): File {
            // On Android 10 and later the app-specific external files directory is used as is,
            // with no "AppUsage" subfolder. If getExternalFilesDir returns null, because shared
            // storage is unavailable, the internal filesDir is used instead.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                return context.getExternalFilesDir(null) ?: context.filesDir
            }

            var sdcard: File? = null
            // Any throwable from the lookup is swallowed, so a failing call falls through to the
            // fixed path below instead of propagating.
            try {
                sdcard = Environment.getExternalStorageDirectory()
            } catch (ignored: Throwable) {
            }
            if (sdcard == null) {
                sdcard = File("/sdcard")
            }
            // Below Android 10 the result is always the "AppUsage" folder under the external
            // storage root. The folder is not created here.
            return File(sdcard, "AppUsage")
        }

        @JvmStatic
        fun getExportFile(c: Context): DocumentInfo? {
            // Resolves whatever getIoPath returns, a URI string on Android 10 and later or an
            // absolute path below that; null when it cannot be resolved.
            return DocumentNode.fromPath(c, getIoPath(c))
        }

        @JvmStatic
        fun getBackupFile(c: Context): DocumentInfo? {
            return DocumentNode.fromPath(c, getBackupPath(c))
        }

        @JvmStatic
        fun getRestoreMessage(c: Context): String? {
            // Builds the user-facing text for the backup location, or null when it cannot be
            // resolved. A non-local location is percent-decoded for display, and if its root is
            // not both readable and writable, a string resource is put in front of it on its own
            // line.
            val cs = getBackupFile(c)
            if (cs != null) {
                var msg = cs.filePath
                if (!cs.isLocalFile()) {
                    msg = Uri.decode(msg)
                    val cu = cs.document
                    if (!cu.canRead() || !cu.canWrite()) {
                        msg = listOf(
                            c.getString(2131886191), "\n", msg
                        ).joinToString("")
                    }
                }

                // Checked after any decoding, so isUnderExternalDir sees the readable path rather
                // than the escaped text. A path under that directory gets a second string resource
                // appended after a newline.
                if (StorageUtils.isUnderExternalDir(c, msg)) {
                    return listOf(
                        msg, "\n", c.getString(2131886256)
                    ).joinToString("")
                }

                return msg
            } else {
                return null
            }
        }

        @JvmStatic
        fun getShareText(c: Context): String? {
            // Same steps as getRestoreMessage, applied to the export location. A change to the
            // message format has to be made in both methods to keep them consistent.
            val cs = getExportFile(c)
            if (cs != null) {
                var msg = cs.filePath
                if (!cs.isLocalFile()) {
                    msg = Uri.decode(msg)
                    val cu = cs.document
                    if (!cu.canRead() || !cu.canWrite()) {
                        msg = listOf(
                            c.getString(2131886191), "\n", msg
                        ).joinToString("")
                    }
                }

                if (StorageUtils.isUnderExternalDir(c, msg)) {
                    return listOf(
                        msg, "\n", c.getString(2131886256)
                    ).joinToString("")
                }

                return msg
            } else {
                return null
            }
        }

        @JvmStatic
        fun ensureExportDir(c: Context) {
            // Runs only when the folder can be written: always on Android 10 and later, and below
            // that only with storage permission. The menus' "show export folder" (the export
            // windows, Ask AI): makes the folder, then shows where it is.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || RuntimePermissionsWnd.hasStoragePermissions(c)) {
                // The folder is made off the main thread; a tree URI folder is made through SAF.
                android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute { getExportFile(c)?.ensureDirectory() }
                androidx.appcompat.app.AlertDialog.Builder(c).setTitle(com.lorsaza.gphone.uninstaller.R.string.prefs_summary_export_folder)
                    .setMessage(AppPrefs.getIoPathLabel(c)).setPositiveButton(android.R.string.ok, null).show()
            }
        }

        @JvmStatic
        fun ensureAutoEmailTo(ctx: PrefsWnd) {
            // Fills auto_email_to only when autoEmailTo is null or empty, which also covers the
            // stored placeholder address. The cached value is whitespace-collapsed before saving.
            // A null or empty cached value leaves the preference untouched.
            val to = autoEmailTo
            if (to == null || to.isEmpty()) {
                val sharedVal = GmailSender.getStoredEmail(ctx)
                if (sharedVal != null && !sharedVal.isEmpty()) {
                    val newVal = TextFormatUtils.collapseWhitespace(sharedVal)
                    PrefsAccess.put(
                        newVal,
                        "auto_email_to",
                    )
                }
            }
        }

        @JvmStatic
        fun saveAutoEmailJobTimes(
            ctx: Context,
            daily: Long,
            data: Long,
        ) {
            // Both timestamps go through one editor and one apply, so they are written together.
            val edt = PrefsEditor(AppPrefs.getInstance())
            edt.putLong(daily, "auto_email_job_dst")
            edt.putLong(data, "auto_email_job_det")
            edt.apply()
            MyBackupAgent.notifyDataChanged(ctx)
        }

        @JvmStatic
        fun registerPrefsListener(listener: PrefChangeListener) {
            AppPrefs.getInstance().registerListener(listener)
        }

        @JvmStatic
        fun getAutoExportEnable(): Boolean {
            // The result is cast with as, which throws ClassCastException if PrefsAccess returns a
            // value of another type. Every getter below follows the same pattern.
            return PrefsAccess.getValue("auto_export_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val autoExportTypes: Int
            get() {
                // The setting is stored as a set of decimal strings, each one a bit flag, and they
                // are ORed into one mask. The set {"2"} is the default and is also used when the
                // stored set is empty. For example, {"1","4"} gives 1 or 4 = 5. An entry such as
                // "x" throws in valueOf and is skipped, so {"x"} gives 0.
                val default: MutableSet<String> = java.util.LinkedHashSet()

                default.add("2")

                var types = 0
                val array = PrefsAccess.getValue(
                    "auto_export_types",
                    default,
                    MutableSet::class,
                    typeOf<MutableSet<String>>()
                ) as MutableSet<String>
                var valid: Set<String> = array
                if (valid.isEmpty()) {
                    valid = default
                }

                for (nt in valid) {
                    try {
                        val v = Integer.valueOf(nt)
                        types = types or v
                    } catch (e: Exception) {
                    }
                }

                return types
            }

        @JvmStatic
        fun getAutoExportDaily(): Boolean {
            return PrefsAccess.getValue("auto_export_daily", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isAutoEmailEnabled(): Boolean {
            // Master switch for auto-email. The daily, activity and weekly getters all return
            // false while it is off.
            return PrefsAccess.getValue("auto_email_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun setAutoEmailEnabled(ctx: PrefsWnd, enabled: Boolean) {
            PrefsAccess.put(enabled, "auto_email_enable")
            MyBackupAgent.notifyDataChanged(ctx)
            if (enabled) {
                ensureAutoEmailTo(ctx)
                AutoEmailHelper.showGmailAuthFragment(ctx, true)
            } else {
                // Resets the stored test-send time to 0 and notifies the backup agent a second
                // time for this separate change.
                PrefsAccess.put(0L, "auto_email_test_last_sent")
                MyBackupAgent.notifyDataChanged(ctx)

                // A sign-in still running under tag "b61" is stopped by removing its fragment.
                val dlg = ctx.supportFragmentManager.findFragmentByTag("b61")
                if (dlg is AutoEmailFragment) {
                    ctx.supportFragmentManager.beginTransaction().remove(dlg).commitAllowingStateLoss()
                }
            }

            AutoEmailDailyWorker.runNow(ctx)
        }

        @JvmStatic
        fun isAutoEmailDaily(): Boolean {
            // Returns false whenever the master switch is off, regardless of its own stored value.
            // Daily defaults to on, while activity and weekly default to off.
            if (!isAutoEmailEnabled()) {
                return false
            }

            return PrefsAccess.getValue("auto_email_daily", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isAutoEmailDailyActivity(): Boolean {
            if (!isAutoEmailEnabled()) {
                return false
            }

            return PrefsAccess.getValue("auto_email_daily_activity", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val autoEmailJobDst: Long
            get() {
                // Holds the value saveAutoEmailJobTimes received as its daily argument, or 0 if it
                // was never saved.
                return PrefsAccess.getValue("auto_email_job_dst", 0L, Long::class, typeOf<Long>()) as Long
            }

        @JvmStatic
        fun isAutoEmailWeekly(): Boolean {
            if (!isAutoEmailEnabled()) {
                return false
            }

            return PrefsAccess.getValue("auto_email_weekly", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun getHighUsageNotyType(): String {
            return PrefsAccess.getValue("high_usage_noty_type", "dlg", String::class, typeOf<String>()) as String
        }

        @JvmStatic
        fun getHighUsageNotyMode(): Int {
            // Maps the stored type to a mode: "noty" gives 1, "popup" gives 2, and the default
            // "dlg" or any unknown string gives 0.
            val type = getHighUsageNotyType()
            if ("noty" == type) {
                return 1
            }

            if ("popup" == type) {
                return 2
            }

            return 0
        }

        /** The high-usage notification type's index in its option list (getHighUsageNotyMode; ContentLambda's summary). */
        @JvmStatic
        fun selectedIndex(): Int = getHighUsageNotyMode()

        @JvmStatic
        fun isNotyLogEnabled(): Boolean {
            // Notification logging also requires usage tracking (app_usage_v2). With tracking off,
            // the stored noty_log value is ignored.
            if (!isAppUsageV2Enabled()) {
                return false
            }

            return PrefsAccess.getValue("noty_log", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        /** Usage tracking is on, so it needs usage access (CoroutineAction kind 13 prompts for it first). */
        @JvmStatic
        fun isUsageFeatureOn(c: Context): Boolean = isAppUsageV2Enabled()

        /** The notification history (noty_log) is on, so it needs notification access (CoroutineAction kind 13 prompts next). */
        @JvmStatic
        fun isHistoryFeatureOn(c: Context): Boolean = isNotyLogEnabled()

        @JvmStatic
        fun isHighUsageGrayscale(): Boolean {
            return PrefsAccess.getValue("high_usage_grayscale", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isHighPhoneCheckEnabled(c: Context): Boolean {
            // This high-usage toggle and the ones below first require canShowHighUsage. Phone
            // check and total usage default to on, and the rest default to off.
            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("high_phone_check_enable", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val highPhoneCheckCount: Int
            get() {
                // Defaults to 30 and is returned unvalidated, so a stored 0 or a negative number
                // reaches callers as is.
                return PrefsAccess.getValue("high_phone_check_count", 30, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        fun isHighAppUsageEnabled(c: Context): Boolean {
            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("high_app_usage_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isHighCatUsageEnabled(c: Context): Boolean {
            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("high_cat_usage_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isHighTotalUsageEnabled(c: Context): Boolean {
            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("high_total_usage_enable", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isHighUsageQuoteEnabled(c: Context): Boolean {
            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("high_usage_quote_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isBubbleEnabled(c: Context): Boolean {
            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("bubble_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isFixedBubbleEnabled(c: Context): Boolean {
            // Fixed bubbles also need Android 11 or later. The version check runs first, so older
            // devices return false before any preference is read.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                return false
            }

            if (!canShowHighUsage(c)) {
                return false
            }

            return PrefsAccess.getValue("fixed_bubble_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isAnyBubbleEnabled(c: Context): Boolean {
            // The || short-circuits, so isFixedBubbleEnabled is evaluated only when the regular
            // bubble is off.
            return isBubbleEnabled(c)
                    || isFixedBubbleEnabled(c)
        }

        @JvmStatic
        val highUsageTimeMillis: Long
            get() {
                // Stored in minutes with a default of 5, then multiplied by 60 000, so 5 becomes
                // 300 000 ms. The value is widened to Long before the multiplication, so large
                // minute counts cannot overflow Int.
                val value = PrefsAccess.getValue("high_usage_time", 5, Int::class, typeOf<Int>()) as Int
                var ret = value.toLong()
                ret *= (60.toLong() * 1000.toLong()) // min to ms
                return ret
            }

        @JvmStatic
        val highUsageDontRemindTime: Long
            get() {
                // Unlike the thresholds around it, this value is stored already in milliseconds.
                // The default is 10 × 60 × 1000 = 600 000.
                val value = PrefsAccess.getValue(
                    "high_usage_dont_remind_time",
                    10 * 60 * 1000L,
                    Long::class,
                    typeOf<Long>()
                ) as Long
                return value
            }

        @JvmStatic
        fun isTodayUsageReminderEnabled(): Boolean {
            // With mua_noty off, the reminder counts as enabled whatever the tracking or
            // today_usage_reminder settings are. Only when mua_noty is on do tracking and the
            // stored switch (default on) decide.
            if (!isMuaNotyEnabled()) {
                return true
            }

            if (!isAppUsageV2Enabled()) {
                return false
            }

            return PrefsAccess.getValue("today_usage_reminder", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val highCatUsageTimeMillis: Long
            get() {
                // Also stored in minutes, so the default 5 again gives 300 000 ms.
                val value = PrefsAccess.getValue("high_cat_usage_time", 5, Int::class, typeOf<Int>()) as Int
                var ret = value.toLong()
                ret *= (60.toLong() * 1000.toLong()) // min to ms
                return ret
            }

        @JvmStatic
        val highTotalUsageTimeMillis: Long
            get() {
                // Stored in seconds, not minutes. The default 3600 s × 1000 gives 3 600 000 ms.
                val value =
                    PrefsAccess.getValue("high_total_usage_time", 60 * 60, Int::class, typeOf<Int>()) as Int
                var ret = value.toLong()
                ret *= 1000.toLong() // sec to ms
                return ret
            }

        @JvmStatic
        fun canShowHighUsage(c: Context): Boolean {
            // All three must hold, checked in this order: tracking enabled, AppUtils3.needsUsageAccessPrompt,
            // and then the high_usage_reminder switch, which defaults to off.
            if (!isAppUsageV2Enabled()) {
                return false
            }

            if (!AppUtils3.needsUsageAccessPrompt(c)) {
                return false
            }

            return PrefsAccess.getValue("high_usage_reminder", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val appUsageDuration: Int
            get() {
                // Stored as a string. If the value does not parse, it is overwritten with "30" and
                // 30 is used.
                var value: Int
                try {
                    value = Integer.parseInt(
                        PrefsAccess.getValue("app_usage_duration", "30", String::class, typeOf<String>()) as String
                    )
                } catch (t: Throwable) {
                    PrefsAccess.put("30", "app_usage_duration")
                    value = 30
                }

                // The cap of 92 applies only when billing is ready and nothing is purchased. For
                // example, a stored "180" gives 92 for an unpurchased ready state, but 180 if
                // purchased or if billing is not ready yet.
                if (value > 92) {
                    val licence = LicenseState.INSTANCE
                    if (licence.enabled.get() && !licence.proFlag.get()) {
                        value = 92
                    }
                }
                return value
            }

        @JvmStatic
        val appListUsageDuration: Int
            get() {
                // Stored as an Int, unlike appUsageDuration, and never capped by billing state.
                return PrefsAccess.getValue("app_list_usage_duration", 30, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val isFindAppName: Boolean
            get() {
                return PrefsAccess.getValue("find_app_name", true, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isFindPkgName: Boolean
            get() {
                return PrefsAccess.getValue("find_pkg_name", false, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isFindNote: Boolean
            get() {
                return PrefsAccess.getValue("find_note", true, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val defaultWnd: Int
            get() {
                // "activity" and "usage" both map to 1. Any name not listed gives 8, a value that
                // no listed name produces.
                val value = PrefsAccess.getValue("default_wnd", "dashboard", String::class, typeOf<String>()) as String
                when (value) {
                    "activity" -> return 1
                    "checky" -> return 4
                    "dashboard" -> return 0
                    "battery" -> return 7
                    "mode" -> return 2
                    "noty" -> return 6
                    "category" -> return 3
                    "usage" -> return 1
                    "install" -> return 5
                }
                return 8
            }

        @JvmStatic
        val colWidth: Int
            get() {
                // This getter and the layout and sort getters below return the stored int
                // unchanged, with no range check, so callers must handle any stored value.
                return PrefsAccess.getValue("col_w", 0, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val culPt: Int
            get() {
                return PrefsAccess.getValue("cul_pt", 0, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val ulColWidth: Int
            get() {
                return PrefsAccess.getValue("ul_col_w", 2, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val ulSortOrder: Int
            get() {
                return PrefsAccess.getValue("ul_sort", 1, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val ilColWidth: Int
            get() {
                return PrefsAccess.getValue("il_col_w", 0, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val ilSortOrder: Int
            get() {
                return PrefsAccess.getValue("il_sort", 1, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val utmPt: Int
            get() {
                return PrefsAccess.getValue("utm_pt", 0, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val sortV3: Int
            get() {
                return PrefsAccess.getValue("sort_v3", 4, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val isLaaNotyEnabled: Boolean
            get() {
                return PrefsAccess.getValue("laa_noty", false, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isLockHighUsageOpts: Boolean
            get() {
                return PrefsAccess.getValue("lock_high_usage_opts", false, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isAlRvsSort: Boolean
            get() {
                return PrefsAccess.getValue("al_rvs_sort", false, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isLockAppSettings: Boolean
            get() {
                return PrefsAccess.getValue("lock_app_settings", true, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isRootAccessEnabled: Boolean
            get() {
                val value = PrefsAccess.getValue("root_access", false, Boolean::class, typeOf<Boolean>()) as Boolean
                // The && short-circuits, so DeviceUtils.isRootedDevice runs only when the user has opted
                // in. The root_uninstaller and root_confirm getters below do not include this
                // device check.
                return value && DeviceUtils.isRootedDevice()
            }

        @JvmStatic
        val isRootUninstallerEnabled: Boolean
            get() {
                return PrefsAccess.getValue("root_uninstaller", false, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isRootConfirmEnabled: Boolean
            get() {
                return PrefsAccess.getValue("root_confirm", true, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        val isAutoBackupDaily: Boolean
            get() {
                return PrefsAccess.getValue("auto_backup_daily", true, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        fun getIoPath(ctx: Context): String {
            // A stored path must match the storage model of the running OS. On Android 10 and
            // later it must not start with the file separator (a URI string), and below that it
            // must. A mismatch, such as an absolute path on Android 10, is logged and ignored for
            // this call. The stored preference itself is not changed.
            var ioPath = PrefsAccess.getValue("io_path", null, String::class, typeOf<String?>()) as String?
            if (ioPath != null && !ioPath.isEmpty()) {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    if (ioPath.startsWith(File.separator)) {
                        DebugLog.log(ctx, "reset export folder as it is not a uri path, $ioPath")
                        ioPath = null
                    }
                } else {
                    if (!ioPath.startsWith(File.separator)) {
                        DebugLog.log(ctx, "reset export folder as it is not a local file path, $ioPath")
                        ioPath = null
                    }
                }
            }

            if (ioPath != null && !ioPath.isEmpty()) {
                return ioPath
            }

            // The default is the "export" folder under getAppDataDir. It is created only when
            // writable, but its path is returned either way, so the folder may not exist yet.
            val folder = File(getAppDataDir(ctx), "export")
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
                folder.mkdirs()
            }

            ioPath = folder.absolutePath
            return ioPath
        }

        @JvmStatic
        fun getBackupPath(ctx: Context): String {
            // Validated by the same rules as getIoPath, applied to backup_restore_path.
            var backupPath = PrefsAccess.getValue("backup_restore_path", null, String::class, typeOf<String?>()) as String?
            if (backupPath != null && !backupPath.isEmpty()) {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    if (backupPath.startsWith(File.separator)) {
                        DebugLog.log(ctx, "reset backup folder as it is not a uri path, $backupPath")
                        backupPath = null
                    }
                } else {
                    if (!backupPath.startsWith(File.separator)) {
                        DebugLog.log(ctx, "reset backup folder as it is not a local file path, $backupPath")
                        backupPath = null
                    }
                }
            }

            if (backupPath != null && !backupPath.isEmpty()) {
                return backupPath
            }

            // contains() tests presence, not validity. A stored backup path that was rejected
            // above therefore skips this fallback and gets the default backup folder. If io_path
            // itself is invalid, getIoPath returns its own default export folder.
            if (!PrefsAccess.contains("backup_restore_path") && PrefsAccess.contains("io_path")) {
                // fallback to use old io path
                backupPath = getIoPath(ctx)
                return backupPath
            }

            // The default "backup" folder follows the same rule as the export folder: created only
            // when writable, returned regardless.
            val folder = File(getAppDataDir(ctx), "backup")
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                || RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
                folder.mkdirs()
            }

            backupPath = folder.absolutePath
            return backupPath
        }

        @JvmStatic
        val isSysColorsEnabled: Boolean
            get() {
                // When dynamic colors are unavailable, the result is false whatever sys_colors
                // holds.
                if (ThemeUtils.isDynamicColorSupported()) {
                    return PrefsAccess.getValue("sys_colors", true, Boolean::class, typeOf<Boolean>()) as Boolean
                }
                return false
            }

        @JvmStatic
        val appTheme: Int
            get() {
                // The default theme is 3 on Android 10 and later, and 0 below that. An unparsable
                // stored string falls back to that default.
                var default = 0
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    default = 3
                }

                val value = PrefsAccess.getValue("app_theme", default.toString(), String::class, typeOf<String>()) as String
                var theme: Int
                try {
                    theme = Integer.parseInt(value)
                } catch (ex: Throwable) {
                    theme = default
                }

                // theme 3 needs API 29+, theme 2 is not offered where the default is 3
                return if ((theme != 3 || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) && (theme != 2 || !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q))) {
                    theme
                } else {
                    default
                }
            }

        @JvmStatic
        val isScrUsageTimelineEnabled: Boolean
            get() {
                return PrefsAccess.getValue("scr_usage_timeline", true, Boolean::class, typeOf<Boolean>()) as Boolean
            }

        @JvmStatic
        fun isAppUsageTimeline(): Boolean {
            return PrefsAccess.getValue("app_usage_timeline", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isAppUsageV2Enabled(): Boolean {
            // Master tracking switch, on by default. setAppUsageTracking writes it, and
            // canShowHighUsage, isNotyLogEnabled and isTodayUsageReminderEnabled read it.
            return PrefsAccess.getValue("app_usage_v2", true, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isNotyUsageTimelineEnabled(): Boolean {
            return PrefsAccess.getValue("noty_usage_timeline", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isMuaNotyEnabled(): Boolean {
            return PrefsAccess.getValue("mua_noty", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        fun isReqUsagePmsDlgShown(): Boolean {
            return PrefsAccess.getValue("req_usage_pms_dlg_show", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val laaNotyTextColor: Int
            get() {
                return PrefsAccess.getValue("laa_noty_text_color", -6710887, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val laaNotyBgColor: Int
            get() {
                return PrefsAccess.getValue("laa_noty_bg_color", 1052688, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        val laaNotyPriority: Int
            get() {
                val priority =
                    PrefsAccess.getValue("laa_noty_priority", "high", String::class, typeOf<String>()) as String
                // "high" gives 0, "low" gives 1, and any other string, including one that was
                // never set, gives 2.
                when (priority) {
                    "high" -> return 0
                    "low" -> return 1
                }
                return 2
            }

        @JvmStatic
        fun isVersionUpgraded(c: Context): Boolean {
            // While the use count is 2 or less, the current versionCode is stored as last_ver and
            // false is returned, so early launches never report an upgrade.
            val count = appUseCount
            if (count <= 2) {
                PrefsAccess.put(
                    CoroutineUtils.getApp().versionCode,
                    "last_ver",
                )
                cancelNotification(c, 100)
                return false
            }

            // After that, the result is true whenever last_ver, default 100, is below the running
            // versionCode. This path does not update last_ver, so repeated calls keep returning
            // true.
            val ver = PrefsAccess.getValue("last_ver", 100, Int::class, typeOf<Int>()) as Int
            return ver < CoroutineUtils.getApp().versionCode
        }

        @JvmStatic
        fun md5Hex(text: String): String? {
            // Tries getInstance up to two times and returns null if MD5 is unavailable on both
            // attempts.
            var attempt = 0
            while (attempt < 2) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(text.toByteArray())
                    // Signum 1 keeps the number non-negative. %032X restores leading zeros that
                    // BigInteger drops, so a digest starting with 0x00 still yields 32 uppercase
                    // hex digits.
                    return String.format(Locale.US, "%032X", BigInteger(1, digest.digest()))
                } catch (e: NoSuchAlgorithmException) {
                    attempt++
                }
            }
            return null
        }

        private val deviceHashRef = AtomicReference<String?>()

        @JvmStatic
        fun getDeviceHash(ctx: Context): String? {
            // The hash is cached in a shared AtomicReference. After the first non-null result,
            // later calls return it without reading ANDROID_ID again.
            @Suppress("UNCHECKED_CAST")
            val devHash = deviceHashRef

            val old = devHash.get()
            if (old != null) {
                return old
            }

            // Kept on emulators and whenever ANDROID_ID is null or empty.
            var hash: String? = "B3EEABB8EE11C2BE770B684D95219ECB"
            if (!AppUtils2.isEmulator()) {
                val androidId = Settings.Secure.getString(
                    ctx.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                if (androidId != null && !androidId.isEmpty()) {
                    hash = md5Hex(androidId)
                }
            }

            // If md5Hex returned null, null is stored and the next call recomputes. Two threads
            // racing here both compute, and each returns whatever the reference holds after its
            // own set.
            devHash.set(hash)
            return devHash.get()
        }

        /**
         * Returns the first non-blank capture group of the first match, or null.
         */
        @JvmStatic
        fun matchFirstGroup(pattern: String, input: String): String? {
            // Only the first match is examined. Index 0 is the whole match, so the loop starts at
            // 1. An optional group that did not take part appears as "" and is skipped as blank.
            // For example, "(a)?(b)" on "b" returns "b". A pattern with no groups returns null.
            val result = Regex(pattern).find(input)
            if (result != null) {
                val groups = result.groupValues
                if (groups.size >= 2) {
                    val count = groups.size
                    for (i in 1 until count) {
                        if (!groups[i].isBlank()) {
                            return groups[i]
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun setAppUsageTracking(c: Context, enable: Boolean, manual: Boolean) {
            // The preference is written before any broadcast or event, so everything below runs
            // after the new value has been stored.
            PrefsAccess.put(enable, "app_usage_v2")
            val curTime = System.currentTimeMillis()
            if (enable) {
                BgRecv.runCheck(c)

                EventQueries.recordEvent(3, curTime, c)
            } else {
                // When tracking is disabled, BgRecv is sent its start action with extra "s" = 2.
                // This goes through sendBroadcastSafely rather than a direct call.
                val intent = Intent(
                    c,
                    BgRecv::class.java
                )
                intent.action = "com.lorsaza.gphone.uninstaller.ActionStartBgSrvc"
                intent.putExtra("s", 2)
                ReceiverHelper.sendBroadcastSafely(c, intent)

                // Tracking is turned off only from on (the settings switch stores the preference
                // first), so the screen-on check alone decides.
                if (UsageDb.isScreenOn(c)) {
                    EventQueries.recordEvent(9, curTime, c)
                }

                EventQueries.recordEvent(4, curTime, c)
            }

            EventBus2.INSTANCE.post(ActivityTokenHelper.KIND_7)

            val am = CoroutineUtils.getApp()
            // setPackage limits delivery to receivers in this app's own package.
            val intent = Intent("com.lorsaza.gphone.uninstaller.ActionTrackUsageOptionChanged").apply {
                setPackage(am.packageName)
            }
            ReceiverHelper.sendBroadcastSafely(am, intent)

            // For example, the log line reads "app usage disabled, manually" for a manual
            // switch-off.
            var text = "app usage " + if (enable) {
                "enabled"
            } else {
                "disabled"
            }
            if (manual) {
                text += ", manually"
            }
            DebugLog.log(c, text)
        }

        /**
         * Adds an "ms" query parameter to an ad click uri, placed in front of its "adurl" parameter if there is one.
         */
        @JvmStatic
        fun addMsParam(uri: Uri, ms: String): Uri {
            val url = uri.toString()
            // "&adurl" is preferred, with "?adurl=" tried only when the first is missing.
            var index = url.indexOf("&adurl")
            if (index == -1) {
                index = url.indexOf("?adurl=")
            }
            if (index != -1) {
                // The capacity covers both strings plus the four inserted characters, "ms=" and
                // "&".
                val capacity = ms.length + url.length + 2 + 2
                // The increment moves past the '&' or '?', so "ms=…&" lands directly in front of
                // adurl. For example, "…c?a=1&adurl=y" with ms "Z" becomes "…c?a=1&ms=Z&adurl=y".
                // In this branch ms is inserted as given, without encoding.
                index++
                return Uri.parse(
                    StringBuilder(capacity).append(url.substring(0, index)).append("ms=").append(ms).append("&")
                        .append(url.substring(index)).toString()
                )
            }
            // Without an adurl parameter, appendQueryParameter encodes ms and adds it at the end.
            return uri.buildUpon().appendQueryParameter("ms", ms).build()
        }

        @JvmStatic
        fun openMoreApps(c: Context) {
            BrowserUtils.openUrl(
                c,
                Uri.parse(
                    "https://developer.example/more_apps.htm"
                ), com.lorsaza.gphone.uninstaller.R.anim.slide_in_right,
                com.lorsaza.gphone.uninstaller.R.anim.slide_out_left,
                com.lorsaza.gphone.uninstaller.R.anim.slide_in_left,
                com.lorsaza.gphone.uninstaller.R.anim.slide_out_right
            )
            // The screen is recorded only when the context is one of the app's windows. Other
            // contexts just open the page.
            if (c is HostActivity) {
                c.showAd("/MoreApps")
            }
        }

        @JvmStatic
        fun formatUsageLine(
            type: Int,
            dur: Long,
            ctx: Context,
            isAppUsage: Boolean
        ): String {
            val ms = DateFormats.getShortDateFormat().format(dur)
            val sub: String
            // Type 7 always uses one suffix resource, whatever isAppUsage says. Other types choose
            // between two resources by isAppUsage.
            if (type == 7) {
                sub = ctx.getString(2131887236)
            } else {
                sub = if (isAppUsage) {
                    ctx.getString(2131886433)
                } else {
                    ctx.getString(2131887088)
                }
            }
            // The result is "<subject> <formatted dur> <suffix>". Reading autoEmailSubject can
            // rewrite a bad stored subject as a side effect.
            var line = String.format(
                "%s %s %s",
                autoEmailSubject,
                ms,
                sub,
            )
            return line
        }

        @JvmStatic
        fun showPurchaseDialog(activity: Activity?) {
            // Does nothing for a null activity, while billing is not ready, or once something has
            // been purchased.
            if (activity == null) {
                return
            }
            val billing = LicenseState.INSTANCE
            if (billing.enabled.get() && !billing.proFlag.get()) {
                // A FragmentActivity that is also a PurchaseDialogHost gets the ConfirmDialogs
                // version keyed "show_purchase_dlg". Any other activity falls through to a plain
                // dialog whose positive button uses PurchaseClickListener code 7.
                if (activity is FragmentActivity && activity is PackageSelectionListener) {
                    MessageDialogFragment.showConfirm(
                        activity,
                        "show_purchase_dlg",
                        activity.getString(2131886513),
                        activity.getString(2131886512),
                        activity.getString(2131886349),
                        activity.getString(2131886290)
                    )
                    return
                }
                DialogBuilders.createDialogBuilder(activity).setTitle(2131886513).setMessage(2131886512)
                    .setPositiveButton(activity.getString(2131886349), PurchaseClickListener(activity, 7))
                    .setNegativeButton(activity.getString(2131886290), null)
                    .show()
            }
        }

        @JvmStatic
        fun showTimePicker(fragment: Fragment, timeMs: Long, extras: Bundle?) {
            val activity = fragment.requireActivity()
            val fm = fragment.childFragmentManager
            val tag = TimePickerFragment.PICKER_TAG
            // If a picker under TimePickerFragment.PICKER_TAG is already attached, nothing happens, so
            // repeated calls do not stack dialogs.
            if (fm.findFragmentByTag(tag) != null) {
                return
            }
            // Only the time of day is kept: timeMs modulo one day, in whole minutes. For example,
            // 45 000 000 ms gives 750 min, which is 12:30. No time-zone offset is applied.
            val minutesOfDay = (timeMs % 86400000L / 60000L).toInt()
            val hour = minutesOfDay / 60
            val minute = minutesOfDay - hour * 60
            val dlg: Fragment = ResultSender()
            // The picker follows the system's 12- or 24-hour setting, passed through the arguments
            // bundle.
            val is24HourFormat = DateFormat.is24HourFormat(activity)
            if (fm.findFragmentByTag(tag) != null) {
                return
            }
            val args = Bundle()
            args.putInt(TimePickerFragment.HOUR_KEY, hour)
            args.putInt(TimePickerFragment.MINUTE_KEY, minute)
            args.putBoolean(TimePickerFragment.IS_24_HOUR_KEY, is24HourFormat)
            // The extras bundle is stored under KEY_EXTRAS unchanged, including when it is null.
            args.putBundle(TimePickerFragment.BUTTON_KEY, extras)
            dlg.arguments = args
            // The add carries the same tag checked above, which is what makes the duplicate check
            // work on the next call.
            fm.beginTransaction().add(dlg, tag).commitAllowingStateLoss()
        }

        @JvmStatic
        fun createPrefsIntent(context: Context): Intent {
            val intent = Intent(context, PrefsWnd::class.java)
            // The caller's own ComponentName, built from the runtime class of context, is stored
            // under PrefsWnd.componentExtraKey.
            intent.putExtra(PrefsWnd.componentExtraKey, ComponentName(context, context.javaClass))
            return intent
        }

        @JvmStatic
        val appUseCount: Int
            get() {
                // isVersionUpgraded uses this count to treat the first few uses as a fresh
                // install.
                return PrefsAccess.getValue("app_use_count", 0, Int::class, typeOf<Int>()) as Int
            }

        @JvmStatic
        fun hasLocationLog(c: Context): Boolean {
            // On devices without the location feature, the result is false even if loc_log was
            // stored as true.
            if (c.applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
                return PrefsAccess.getValue("loc_log", false, Boolean::class, typeOf<Boolean>()) as Boolean
            } else {
                return false
            }
        }

        @JvmStatic
        fun isAutoBackupEnabled(): Boolean {
            return PrefsAccess.getValue("auto_backup_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        }

        @JvmStatic
        val autoEmailTo: String?
            get() {
                // Whitespace is collapsed before the comparison, so a placeholder with stray
                // spaces is still treated as no address. The normalized form is returned, not the
                // raw stored text.
                val value = PrefsAccess.getValue("auto_email_to", null, String::class, typeOf<String?>()) as String?
                if (value != null) {
                    val normVal = TextFormatUtils.collapseWhitespace(value)
                    if ("example@gmail.com" == normVal) {
                        return null
                    }

                    return normVal
                } else {
                    return null
                }
            }

        @JvmStatic
        val autoEmailSubject: String
            get() {
                val value = PrefsAccess.getValue("auto_email_subject", "[App Usage]", String::class, typeOf<String>()) as String
                val normVal = value.trim()
                // A subject that is empty or has surrounding whitespace is replaced in preferences
                // by the default and that default is returned. For example, " Hi " becomes "[App
                // Usage]" rather than "Hi", so reading this property can write.
                if (value.isEmpty() || value != normVal) {
                    PrefsAccess.put("[App Usage]", "auto_email_subject")
                    return "[App Usage]"
                }

                return normVal
            }

        // Getters moved here from the other copy in PrefsWnd's companion.
        @JvmStatic
        val isNotyDailyInstall: Boolean
            get() = AppPrefs.get("noty_daily_install", true) as Boolean

        @JvmStatic
        val bubbleTextColor: Int
            get() = AppPrefs.get("bubble_text_color", -0x30000000) as Int

        /**
         * Runs at most once in effect: the first call writes "bubble_show_flag", and every later
         * call returns it from the first branch.
         */
        @JvmStatic
        fun migrateBubbleShowFlag(context: Context): Int {
            if (AppPrefs.contains("bubble_show_flag")) {
                return AppPrefs.get("bubble_show_flag", 0) as Int
            } else {
                // Maps the old boolean onto the new flag: true (also the default when the old key
                // is absent) gives 0, and false gives 2.
                val i = if (AppPrefs.get("bubble_time_or_count", true) as Boolean) 0 else 2
                // Drop the old key
                AppPrefs.put(null, "bubble_time_or_count")
                // The new key is written only after the old one is queued for removal, so a store
                // never carries both values and switches branches later.
                AppPrefs.put(i, "bubble_show_flag")
                MyBackupAgent.notifyDataChanged(context)
                return i
            }
        }

        @JvmStatic
        val isAutoEmailDailyActivityScreen: Boolean
            get() {
                // The license-level switch takes precedence: while it is off this returns false
                // whatever is stored, and otherwise the stored value defaults to true.
                if (!isAutoEmailDailyActivity()) {
                    return false
                }
                return AppPrefs.get("auto_email_daily_activity_screen", true) as Boolean
            }

        @JvmStatic
        val lastPhoneCheckRemindTime: Long
            get() = AppPrefs.get("last_phone_check_remind_time", 0L) as Long

        @JvmStatic
        val isSwipeStrikethrough: Boolean
            get() = AppPrefs.get("swipe_strikethrough", true) as Boolean

        @JvmStatic
        val dailyUsageNotySound: Uri?
            get() {
                // An empty string, which is also the default, means no sound is chosen and gives
                // null; a string that fails to parse gives null as well instead of throwing.
                val uriStr = AppPrefs.get("daily_usage_noty_sound", "") as String
                if (uriStr.isEmpty()) {
                    return null
                }
                try {
                    return Uri.parse(uriStr)
                } catch (ignore: Exception) {
                    return null
                }
            }

        @JvmStatic
        val bubbleBgColor: Int
            get() = AppPrefs.get("bubble_bg_color", -0x7F000001) as Int

        @JvmStatic
        val todayUsageNotyPriority: Int
            get() {
                val priorityStr = AppPrefs.get("today_usage_noty_priority", "low") as String
                // Maps the stored string to a priority code: "high" gives 0, "low" gives 1, and
                // any other text gives 2. With nothing stored, the default "low" gives 1.
                return if ("high" == priorityStr) 0
                else if ("low" == priorityStr) 1
                else 2
            }

        @JvmStatic
        val defaultUsageDays: Int
            /**
             * Read from prefsHelper, not from AppPrefs, under the companion's monitor.
             */
            @Synchronized get() = PrefsWnd.prefsHelper.getAutoBackupMax()

        @JvmStatic
        val lastBackupTime: Long
            get() = AppPrefs.get("last_backup", 0L) as Long

        @JvmStatic
        val muaNotyBgColor: Int
            get() = AppPrefs.get("mua_noty_bg_color", 0x101010) as Int

        @JvmStatic
        val muaNotyTextColor: Int
            get() = AppPrefs.get("mua_noty_text_color", -0x666667) as Int

        @JvmStatic
        val isDailyUsageNotyLight: Boolean
            get() = AppPrefs.get("daily_usage_noty_light", false) as Boolean

        /**
         * Holds both the companion monitor and the prefsHelper monitor while it writes the
         * timestamp and notifies the backup agent, so the value and the backup notice go out
         * together.
         */
        @JvmStatic
        @Synchronized
        fun setAutoEmailLastCreated(ctx: Context, time: Long) {
            synchronized(PrefsWnd.prefsHelper) {
                AppPrefs.put(time, "auto_email_last_created")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }

        /** The time-mode log's period (DayStatsViewModel.weekStart): "utm_pt", 0 daily, 1 weekly, 2 monthly. */
        @JvmStatic
        val weekStart: Int
            get() = utmPt

        @JvmStatic
        val isCheckyWhenScreenOn: Boolean
            get() {
                // True only for the exact value "on"; the default "unlock" and any other value
                // give false.
                val v = AppPrefs.get("checky_when_screen_on", "unlock") as String
                return "on" == v
            }

        @JvmStatic
        @Synchronized
        fun setAutoEmailLastCreatedActivity(ctx: Context, time: Long) {
            synchronized(PrefsWnd.prefsHelper) {
                AppPrefs.put(time, "auto_email_last_created_activity")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }

        @JvmStatic
        val notyRingtone: Uri?
            get() {
                val uriStr = AppPrefs.get("noty_ringtone", "") as String
                if (uriStr.isEmpty()) {
                    return null
                }
                try {
                    return Uri.parse(uriStr)
                } catch (ignore: Exception) {
                    return null
                }
            }

        @JvmStatic
        fun isHighUsageNotyVibrate(ctx: Context): Boolean {
            // Vibration is reported only when the device has a vibrator (DateSizeUtils.hasVibrator)
            // as well as the stored flag, which defaults to false.
            return DateSizeUtils.hasVibrator(ctx)
                    && (AppPrefs.get("high_usage_noty_vibrate", false) as Boolean)
        }

        @JvmStatic
        val muaSortOpt: Int
            get() {
                // The option is stored as a string and converted here. The default "1" gives 1.
                val option = AppPrefs.get("mua_sort_opt", "1") as String
                return option.toInt()
            }

        @JvmStatic
        val usageTimeRangeMillis: LongArray
            get() {
                // Duration is capped at 366 days and turned into a negative millisecond offset.
                // For example, 7 days gives -604800000, and start becomes now minus that; a
                // duration of 0 gives Long.MIN_VALUE.
                var start = -(Math.min(appUsageDuration, 366) * 86400000L)
                val max = System.currentTimeMillis()
                start = if (start == 0L) Long.MIN_VALUE
                else if (start < 0) max + start
                else start
                // The second element is always Long.MIN_VALUE, so callers get only a start bound
                // from this array.
                val end: Long = Long.MIN_VALUE
                return longArrayOf(start, end)
            }

        @JvmStatic
        val muaNotyPriority: Int
            get() {
                val priorityStr = AppPrefs.get("mua_noty_priority", "high") as String
                // Same mapping as todayUsageNotyPriority, but the default "high" gives 0.
                return if ("high" == priorityStr) 0
                else if ("low" == priorityStr) 1
                else 2
            }

        @JvmStatic
        val isDailyUsageReminder: Boolean
            get() = AppPrefs.get("daily_usage_reminder", true) as Boolean

        @JvmStatic
        val lastRestoreTime: Long
            get() = AppPrefs.get("last_restore", 0L) as Long

        @JvmStatic
        val bubbleShowWhen: Int
            get() = if ("always" == AppPrefs.get("bubble_show_when", "overuse") as String) 1 else 0

        @JvmStatic
        val isDailyUsageNotyVibrate: Boolean
            get() = AppPrefs.get("daily_usage_noty_vibrate", false) as Boolean

        @JvmStatic
        val lastHighTotalUsageRemindTime: Long
            get() = AppPrefs.get("last_high_total_usage_remind_time", 0L) as Long

        @JvmStatic
        val isNotyLight: Boolean
            get() = AppPrefs.get("noty_light", false) as Boolean

        @JvmStatic
        val highlightUsageTimeTimeline: Long
            get() {
                // Stored in minutes and returned in milliseconds. For example, the default 5 gives
                // 300000.
                val minute = AppPrefs.get("highlight_usage_time_timeline", 5) as Int
                return minute * 60_000L
            }

        @JvmStatic
        val ilFilterList: java.util.ArrayList<Int>
            get() {
                val list = AppPrefs.get("il_filter_t", java.util.ArrayList<Int>()) as java.util.ArrayList<Int>
                // An empty stored list is filled with 1, 2 and 3 before it is returned, so callers
                // never receive an empty filter.
                if (list.isEmpty()) {
                    val defaults = java.util.ArrayList<Int>()
                    defaults.add(1)
                    defaults.add(2)
                    defaults.add(3)
                    list.addAll(defaults)
                }
                return list
            }

        @JvmStatic
        val muaNotyMaxApps: Int
            get() = AppPrefs.get("mua_noty_max_apps", 8) as Int

        /**
         * Returns PrefsWnd.prefsHelper.getAutoBackupLastSent() under the companion's monitor.
         */
        @JvmStatic
        @Synchronized
        fun getEmailScheduleOffset(): Long {
            return PrefsWnd.prefsHelper.getAutoBackupLastSent()
        }

        @JvmStatic
        @Synchronized
        fun setAutoEmailLastCreatedWeekly(ctx: Context, time: Long) {
            synchronized(PrefsWnd.prefsHelper) {
                AppPrefs.put(time, "auto_email_last_created_weekly")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }

        @JvmStatic
        val muaNotyIconTheme: String
            get() {
                val theme = AppPrefs.get("mua_noty_icon_theme", "white") as String
                // Only "white" or "transparent" passes through; any other stored text is
                // normalized to "white".
                return if ("white" == theme || "transparent" == theme) theme else "white"
            }

        @JvmStatic
        val isMuaNotyLast1Day: Boolean
            get() {
                // Gated like isAutoEmailDailyActivityScreen: false whenever
                // isMuaNotyEnabled() is false, and otherwise the stored value with
                // default false.
                if (!isMuaNotyEnabled()) {
                    return false
                }
                return AppPrefs.get("mua_noty_last_1_day", false) as Boolean
            }

        @JvmStatic
        val isShowDontRemindAnymore: Boolean
            get() = AppPrefs.get("show_dont_remind_anymore", false) as Boolean

        @JvmStatic
        val isShowDontRemindToday: Boolean
            get() = AppPrefs.get("show_dont_remind_today", true) as Boolean

        @JvmStatic
        val isShowDontRemindForNext: Boolean
            get() = AppPrefs.get("show_dont_remind_for_next", true) as Boolean

        @JvmStatic
        val isLogPkg: Boolean
            get() = AppPrefs.get("log_pkg", true) as Boolean

        @JvmStatic
        val highUsageNotySound: Uri?
            get() {
                val uriStr = AppPrefs.get("high_usage_noty_sound", "") as String
                if (uriStr.isEmpty()) {
                    return null
                }
                try {
                    return Uri.parse(uriStr)
                } catch (ignore: Exception) {
                    return null
                }
            }

        @JvmStatic
        val isNotyVibrate: Boolean
            get() = AppPrefs.get("noty_vibrate", false) as Boolean

        @JvmStatic
        val isNotyAppInstall: Boolean
            get() = AppPrefs.get("noty_app_install", false) as Boolean

        @JvmStatic
        val todayUsageNotyTextColor: Int
            get() {
                // The default depends on the platform level: (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) selects a
                // different fallback color, which a stored value overrides.
                val color = if (DeviceFeatures2.isSOrLater()) 0x606060 else -0x9F9FA0
                return AppPrefs.get("today_usage_noty_text_color", color) as Int
            }

        @JvmStatic
        val todayUsageNotyBgColor: Int
            get() = AppPrefs.get("today_usage_noty_bg_color", 0x101010) as Int
    }

    /**
     * Stored as a string. A parse failure returns 31 without touching the preference, unlike
     * appUsageDuration. A parsed 0 or a negative value is returned as is.
     */
    @Synchronized
    fun getAutoExportMax(): Int {
        try {
            return Integer.parseInt(
                PrefsAccess.getValue("auto_export_max", "31", String::class, typeOf<String>()) as String
            )
        } catch (t: Exception) {
        }

        return 31
    }

    @Synchronized
    fun getAutoExportLastSent(): Long {
        // Timestamp of the last automatic export, or 0 when none has been stored.
        return PrefsAccess.getValue("auto_export_last_sent", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun setAutoExportLastSent(ctx: Context, last: Long) {
        // After the write, the backup agent is told that the data changed.
        PrefsAccess.put(last, "auto_export_last_sent")
        MyBackupAgent.notifyDataChanged(ctx)
    }

    /**
     * Same pattern as getAutoExportMax, with a default of 3.
     */
    @Synchronized
    fun getAutoBackupMax(): Int {
        try {
            return Integer.parseInt(
                PrefsAccess.getValue("auto_backup_max", "3", String::class, typeOf<String>()) as String
            )
        } catch (t: Exception) {
        }

        return 3
    }

    @Synchronized
    fun getAutoBackupLastSent(): Long {
        return PrefsAccess.getValue("auto_backup_last_sent", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun getAutoEmailLastCreated(): Long {
        // Created and sent times are kept as three separate pairs: unsuffixed, _activity and
        // _weekly. Each defaults to 0 when never stored.
        return PrefsAccess.getValue("auto_email_last_created", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun getAutoEmailLastSent(): Long {
        return PrefsAccess.getValue("auto_email_last_sent", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun getAutoEmailLastCreatedActivity(): Long {
        return PrefsAccess.getValue("auto_email_last_created_activity", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun getAutoEmailLastSentActivity(): Long {
        return PrefsAccess.getValue("auto_email_last_sent_activity", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun getAutoEmailLastCreatedWeekly(): Long {
        return PrefsAccess.getValue("auto_email_last_created_weekly", 0L, Long::class, typeOf<Long>()) as Long
    }

    @Synchronized
    fun getAutoEmailLastSentWeekly(): Long {
        return PrefsAccess.getValue("auto_email_last_sent_weekly", 0L, Long::class, typeOf<Long>()) as Long
    }

    suspend fun scheduleRebuildPkgWorker(context: Context) {
        // BackgroundTask code 2 runs first on the io dispatcher. A true result ends the call
        // without scheduling anything.
        // (the same running flag RebuildPkgScheduler's Context.scheduleRebuild checks)
        val done = withContext(AppDispatchers.io) { PkgDbRebuilder.RUNNING.get() }
        if (done) {
            return
        }

        val workManager = WorkUtils.getWorkManager(context)
        // A one-time request is enqueued only when this lookup returns null.
        val infos = WorkUtils.loadWorkInfos(workManager, WorkQuery.fromTags("RebuildPkgWorker"))
        if (infos == null) {
            // No network, charging, idle, battery or storage requirement and no content triggers.
            val constraints = Constraints.Builder().build()
            // The request carries the same tag it was looked up by, so a later call's lookup finds
            // it.
            val request = OneTimeWorkRequest.Builder(RebuildPkgWorker::class.java)
                .addTag("RebuildPkgWorker")
                .setConstraints(constraints)
                .build()
            WorkUtils.enqueueWork(workManager, request)
            DebugLog.log(context, "RebuildPkgWorker scheduled, #\$" + request.id)
        }
    }

    suspend fun runUsageWork(ctx: Context, ignoreOldCache: Boolean) {
        // ignoreOldCache is passed to needsRefresh. ContextBackgroundTask code 16 runs on the
        // worker dispatcher only when that check returns true.
        if (UsageReports.needsRefresh(ctx, ignoreOldCache)) {
            withContext(AppDispatchers.worker, (ContextBackgroundTask(ctx, null, 16)) as suspend CoroutineScope.() -> Any?)
        }
    }

    override fun toString(): String {
        // Kind 4 returns fixed text. Every other kind uses the default Object.toString.
        return when (kind.toInt()) {
            4 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

}
