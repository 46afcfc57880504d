/*
 * Backs a settings screen and, in its companion, a set of typed getters that read stored
 * preferences through AppPrefs with fixed defaults, turning stored strings into ints, Uris or
 * booleans. The activity sets Compose content, attaches interstitial ads only when another
 * component launched it, and runs its one-time resume steps on the first fragment resume. Results
 * from folder pickers, document-tree pickers and PIN screens arrive in onActivityResultFragments
 * and are written to AppPrefs, and each write is followed by MyBackupAgent.notifyDataChanged.
 * Dialog callbacks are routed by tag string, and the high-usage PIN flow passes from verification
 * to a dialog, then to PIN setup, then to saving. RootPermissionTask checks for root in the
 * background and can grant a secure-settings permission through a shell.
 */
package com.lorsaza.gphone.uninstaller.prefs

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import java.util.Locale
import unnamed.AdbGrantHelper
import unnamed.AppContext
import unnamed.AppPrefs
import unnamed.AsyncLoader
import unnamed.AuthenticatedHost
import unnamed.BaseWnd
import unnamed.ComposeHost
import unnamed.DateFormatHelper
import unnamed.DeviceChecks
import unnamed.DialogCallbacks
import unnamed.DialogFactory
import unnamed.DisplayUtils2
import unnamed.ErrorDialogs
import unnamed.Hashing
import unnamed.HighUsagePinDialog
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.LimitPrefs
import unnamed.NotificationPoster
import unnamed.OptInState
import unnamed.PackageManagerHelper
import unnamed.PinGuard
import unnamed.PinIntentFactory
import unnamed.PrefsChangeListener
import unnamed.PrefsEditor
import unnamed.ProviderPrefsEditor
import unnamed.ReviewPrompter
import unnamed.RootAccess
import unnamed.ShellExecutor
import unnamed.StringResources
import unnamed.UsageAccessHelper
import unnamed.WidgetUtils2

// Settings screen; its companion also holds the accessors for the stored preference values.
class PrefsWnd : BaseWnd(), InterstitialListener, DialogCallbacks, AuthenticatedHost, PrefsChangeListener {

    /**
     * Shared, process-wide state: every getter reads AppPrefs on each access, so a value is never
     * cached here and a change to the store shows up on the next read.
     */
    companion object {
        /**
         * Each request code below must stay distinct, because onActivityResultFragments picks the
         * branch that handles a result by this number alone.
         */
        private const val REQUEST_IO_FOLDER = 11
        private const val REQUEST_BACKUP_FOLDER = 12
        private const val REQUEST_IO_URI = 13
        private const val REQUEST_BACKUP_URI = 14
        private const val REQUEST_OVERUSE_PIN = 15
        private const val REQUEST_VERIFY_HIGH_USAGE_PIN = 16

        /**
         * Extra keys are built from the fully qualified class name plus a suffix, so they cannot
         * collide with extras that other classes build the same way.
         */
        val componentExtraKey = "${PrefsWnd::class.java.name}.cr"
        val prefsFileKey = "${PrefsWnd::class.java.name}.sp"

        /**
         * Besides supplying values, this instance is the monitor for the synchronized blocks in
         * the setAutoEmailLastCreated* methods.
         */
        val prefsHelper = LimitPrefs(1.toByte())

        val isNotyDailyInstall: Boolean
            get() = AppPrefs.get("noty_daily_install", true) as Boolean

        val bubbleTextColor: Int
            get() = AppPrefs.get("bubble_text_color", -0x30000000) as Int

        /**
         * Runs at most once in effect: the first call writes "bubble_show_flag", and every later
         * call returns it from the first branch.
         */
        fun migrateBubbleShowFlag(context: AppContext): Int {
            if (AppPrefs.contains("bubble_show_flag")) {
                return AppPrefs.get("bubble_show_flag", 0) as Int
            } else {
                // Maps the old boolean onto the new flag: true (also the default when the old key
                // is absent) gives 0, and false gives 2.
                val i = if (AppPrefs.get("bubble_time_or_count", true) as Boolean) 0 else 2
                // Drop the old key, through the local handler when there is one, else through the provider store
                val handler = AppPrefs.handler
                if (handler != null) {
                    val editor = handler.prefs.edit()
                    editor.remove("bubble_time_or_count")
                    PrefsEditor.apply(editor)
                } else {
                    val store = AppPrefs.remote.store
                    val pending = ProviderPrefsEditor(store)
                    // The provider-backed path may give no editor, so the removal then falls back
                    // to a null entry in the pending ContentValues.
                    val editor = pending.editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.remove("bubble_time_or_count")
                    } else {
                        // The ContentValues is mutated under the store's monitor, so concurrent
                        // users of the same store don't interleave with this write.
                        synchronized(store) {
                            (pending.values as ContentValues).putNull("bubble_time_or_count")
                        }
                    }
                    pending.apply()
                }
                // The new key is written only after the old one is queued for removal, so a store
                // never carries both values and switches branches later.
                AppPrefs.put(i, "bubble_show_flag")
                MyBackupAgent.notifyDataChanged(context)
                return i
            }
        }

        val isAutoEmailDailyActivityScreen: Boolean
            get() {
                // The license-level switch takes precedence: while it is off this returns false
                // whatever is stored, and otherwise the stored value defaults to true.
                if (!LimitPrefs.isAutoEmailDailyActivity()) {
                    return false
                }
                return AppPrefs.get("auto_email_daily_activity_screen", true) as Boolean
            }

        val lastPhoneCheckRemindTime: Long
            get() = AppPrefs.get("last_phone_check_remind_time", 0L) as Long

        val isSwipeStrikethrough: Boolean
            get() = AppPrefs.get("swipe_strikethrough", true) as Boolean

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

        val bubbleBgColor: Int
            get() = AppPrefs.get("bubble_bg_color", -0x7F000001) as Int

        val todayUsageNotyPriority: Int
            get() {
                val priorityStr = AppPrefs.get("today_usage_noty_priority", "low") as String
                // Maps the stored string to a priority code: "high" gives 0, "low" gives 1, and
                // any other text gives 2. With nothing stored, the default "low" gives 1.
                return if ("high" == priorityStr) 0
                else if ("low" == priorityStr) 1
                else 2
            }

        val defaultUsageDays: Int
            /**
             * Read from prefsHelper, not from AppPrefs, under the companion's monitor.
             */
            @Synchronized get() = prefsHelper.getAutoBackupMax()

        val lastBackupTime: Long
            get() = AppPrefs.get("last_backup", 0L) as Long

        val muaNotyBgColor: Int
            get() = AppPrefs.get("mua_noty_bg_color", 0x101010) as Int

        val muaNotyTextColor: Int
            get() = AppPrefs.get("mua_noty_text_color", -0x666667) as Int

        val isDailyUsageNotyLight: Boolean
            get() = AppPrefs.get("daily_usage_noty_light", false) as Boolean

        /**
         * Holds both the companion monitor and the prefsHelper monitor while it writes the
         * timestamp and notifies the backup agent, so the value and the backup notice go out
         * together.
         */
        @Synchronized
        fun setAutoEmailLastCreated(ctx: Context, time: Long) {
            synchronized(prefsHelper) {
                AppPrefs.put(time, "auto_email_last_created")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }

        val weekStart: Int
            get() {
                // Stored as a string, so any text that fails to parse falls back to 0, the same
                // value as the default "0".
                return try {
                    (AppPrefs.get("week_start", "0") as String).toInt()
                } catch (thr: Throwable) {
                    0
                }
            }

        val isCheckyWhenScreenOn: Boolean
            get() {
                // True only for the exact value "on"; the default "unlock" and any other value
                // give false.
                val v = AppPrefs.get("checky_when_screen_on", "unlock") as String
                return "on" == v
            }

        @Synchronized
        fun setAutoEmailLastCreatedActivity(ctx: Context, time: Long) {
            synchronized(prefsHelper) {
                AppPrefs.put(time, "auto_email_last_created_activity")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }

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

        fun isHighUsageNotyVibrate(ctx: Context): Boolean {
            // Vibration is reported only when ErrorDialogs.isAvailable(ctx) holds for the context
            // as well as the stored flag, which defaults to false.
            return ErrorDialogs.isAvailable(ctx)
                    && (AppPrefs.get("high_usage_noty_vibrate", false) as Boolean)
        }

        val muaSortOpt: Int
            get() {
                // The option is stored as a string and converted here. The default "1" gives 1.
                val option = AppPrefs.get("mua_sort_opt", "1") as String
                return option.toInt()
            }

        val usageTimeRangeMillis: LongArray
            get() {
                // Duration is capped at 366 days and turned into a negative millisecond offset.
                // For example, 7 days gives -604800000, and start becomes now minus that; a
                // duration of 0 gives Long.MIN_VALUE.
                var start = -(Math.min(LimitPrefs.getAppUsageDuration(), 366) * 86400000L)
                val max = System.currentTimeMillis()
                start = if (start == 0L) Long.MIN_VALUE
                else if (start < 0) max + start
                else start
                // The second element is always Long.MIN_VALUE, so callers get only a start bound
                // from this array.
                val end: Long = Long.MIN_VALUE
                return longArrayOf(start, end)
            }

        val muaNotyPriority: Int
            get() {
                val priorityStr = AppPrefs.get("mua_noty_priority", "high") as String
                // Same mapping as todayUsageNotyPriority, but the default "high" gives 0.
                return if ("high" == priorityStr) 0
                else if ("low" == priorityStr) 1
                else 2
            }

        val isDailyUsageReminder: Boolean
            get() = AppPrefs.get("daily_usage_reminder", true) as Boolean

        val lastRestoreTime: Long
            get() = AppPrefs.get("last_restore", 0L) as Long

        val bubbleShowWhen: Int
            get() = if ("always" == AppPrefs.get("bubble_show_when", "overuse") as String) 1 else 0

        val isDailyUsageNotyVibrate: Boolean
            get() = AppPrefs.get("daily_usage_noty_vibrate", false) as Boolean

        val lastHighTotalUsageRemindTime: Long
            get() = AppPrefs.get("last_high_total_usage_remind_time", 0L) as Long

        val isNotyLight: Boolean
            get() = AppPrefs.get("noty_light", false) as Boolean

        val highlightUsageTimeTimeline: Long
            get() {
                // Stored in minutes and returned in milliseconds. For example, the default 5 gives
                // 300000.
                val minute = AppPrefs.get("highlight_usage_time_timeline", 5) as Int
                return minute * 60_000L
            }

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

        val muaNotyMaxApps: Int
            get() = AppPrefs.get("mua_noty_max_apps", 8) as Int

        /**
         * Returns prefsHelper.getAutoBackupLastSent() under the companion's monitor.
         */
        @Synchronized
        fun getEmailScheduleOffset(): Long {
            return prefsHelper.getAutoBackupLastSent()
        }

        @Synchronized
        fun setAutoEmailLastCreatedWeekly(ctx: Context, time: Long) {
            synchronized(prefsHelper) {
                AppPrefs.put(time, "auto_email_last_created_weekly")
                MyBackupAgent.notifyDataChanged(ctx)
            }
        }

        val muaNotyIconTheme: String
            get() {
                val theme = AppPrefs.get("mua_noty_icon_theme", "white") as String
                // Only "white" or "transparent" passes through; any other stored text is
                // normalized to "white".
                return if ("white" == theme || "transparent" == theme) theme else "white"
            }

        val isMuaNotyLast1Day: Boolean
            get() {
                // Gated like isAutoEmailDailyActivityScreen: false whenever
                // LimitPrefs.isMuaNotyEnabled() is false, and otherwise the stored value with
                // default false.
                if (!LimitPrefs.isMuaNotyEnabled()) {
                    return false
                }
                return AppPrefs.get("mua_noty_last_1_day", false) as Boolean
            }

        val isShowDontRemindAnymore: Boolean
            get() = AppPrefs.get("show_dont_remind_anymore", false) as Boolean

        val isShowDontRemindToday: Boolean
            get() = AppPrefs.get("show_dont_remind_today", true) as Boolean

        val isShowDontRemindForNext: Boolean
            get() = AppPrefs.get("show_dont_remind_for_next", true) as Boolean

        val isLogPkg: Boolean
            get() = AppPrefs.get("log_pkg", true) as Boolean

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

        val isNotyVibrate: Boolean
            get() = AppPrefs.get("noty_vibrate", false) as Boolean

        val isNotyAppInstall: Boolean
            get() = AppPrefs.get("noty_app_install", false) as Boolean

        val todayUsageNotyTextColor: Int
            get() {
                // The default depends on the platform level: DeviceChecks.isSOrLater() selects a
                // different fallback color, which a stored value overrides.
                val color = if (DeviceChecks.isSOrLater()) 0x606060 else -0x9F9FA0
                return AppPrefs.get("today_usage_noty_text_color", color) as Int
            }

        val todayUsageNotyBgColor: Int
            get() = AppPrefs.get("today_usage_noty_bg_color", 0x101010) as Int
    }

    /**
     * Background check for root access. The boolean result decides whether onPostExecute resets
     * the "root_access" preference.
     */
    class RootPermissionTask : AsyncLoader<Void, Void, Boolean>() {

        companion object {
            const val TASK_TYPE = 0
        }

        override fun onPreExecute() {
            execute()
        }

        /**
         * A false result writes false under "root_access". notifyFinished runs in both cases,
         * after the write.
         */
        override fun onPostExecute(result: Boolean) {
            if (!result) {
                AppPrefs.put(false, "root_access")
            }
            notifyFinished()
        }

        override fun doInBackground(vararg params: Void?): Boolean? {
            // With no attached activity there is no context for logging or the shell, so the task
            // reports false at once.
            val activity = attachedActivity ?: return false
            var granted = false
            if (RootAccess.isRooted()) {
                // Root is checked only on a rooted device. The 128-character StringBuilder is
                // passed as a buffer to the check, and its content is not read here.
                if (RootAccess.checkRootPermission(StringBuilder(128))) {
                    StringResources.log(activity, "root permission granted!")
                    granted = true
                    // Grant WRITE_SECURE_SETTINGS through the root shell when it is missing
                    if (!DisplayUtils2.hasAllPermissions(activity, "android.permission.WRITE_SECURE_SETTINGS")) {
                        // The command is built with Locale.US, so formatting cannot vary with the
                        // device locale. %s becomes this app's package name.
                        val cmds = arrayOf(String.format(Locale.US,
                            "pm grant %s android.permission.WRITE_SECURE_SETTINGS", activity.packageName))
                        ShellExecutor(activity).runCommands(cmds)
                    }
                } else {
                    StringResources.log(activity, "root permission not granted!")
                }
            }
            // Stays false unless the root permission check succeeded; the pm grant step has no
            // effect on the result.
            return granted
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost.setContent(this) {
            PrefsContent(this)
        }
        // The launching ComponentName travels as an extra under componentExtraKey.
        val cr = DateFormatHelper.getParcelableExtraCompat(intent, componentExtraKey, ComponentName::class.java)
        // Interstitials are attached only when the extra is present and names a class other than
        // this one. Without the extra, no ad manager is attached.
        if (cr != null && PrefsWnd::class.java.name != cr.className) {
            AdInterstitialManager.GetInstance().attach(this)
        }
    }

    override fun onDestroy() {
        // The ad controller is released before super.onDestroy so it lets go of this activity
        // while the activity still exists.
        InterstitialAdController.release(this)
        super.onDestroy()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The block runs only on the first resume, so the opt-in check, license refresh, screen
        // tracking and ad post don't repeat when the user returns to the screen.
        if (GetResumeFragmentsCalledCount() == 1) {
            val optIn = OptInState.instance
            if (optIn.enabled.get()) {
                val digest = Hashing.toHex(PackageManagerHelper.getSignature(this))
                // Clear the opt-in flags when the computed value does not match the expected one
                if ((digest?.hashCode() ?: 0) != 559284713) {
                    optIn.enabled.set(false)
                    optIn.confirmed.set(false)
                }
            }
            LicWnd.refreshLicenseState(this, null)
            ReviewPrompter.trackScreen(this, "/Settings")
            AdInterstitialManager.postAdDisplay(this)
        }
    }

    override fun onActivityResultFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_IO_FOLDER -> {
                // The folder picker signals success with result code 1, not Activity.RESULT_OK. A
                // null or empty "selected_dir" leaves the stored path unchanged.
                if (resultCode == 1 && data != null) {
                    val dir = data.getStringExtra("selected_dir")
                    if (dir != null && dir.isNotEmpty()) {
                        AppPrefs.put(dir, "io_path")
                        MyBackupAgent.notifyDataChanged(this)
                    }
                }
            }
            REQUEST_BACKUP_FOLDER -> {
                if (resultCode == 1 && data != null) {
                    val dir = data.getStringExtra("selected_dir")
                    if (dir != null && dir.isNotEmpty()) {
                        AppPrefs.put(dir, "backup_restore_path")
                        MyBackupAgent.notifyDataChanged(this)
                    }
                }
            }
            REQUEST_IO_URI -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val treeUri = data.data
                    // Keeps only the read and write grant bits from the returned intent flags.
                    val takeFlags = data.flags and
                            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    if (treeUri != null) {
                        val uriStr = treeUri.toString()
                        // Both grants are required. For example, a result carrying only the read
                        // bit gives takeFlags equal to the read bit alone, which fails this test,
                        // so the error dialog is shown with the Uri and nothing is stored.
                        if (takeFlags == (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) {
                            // The permission is made persistable before the Uri string is saved,
                            // so the stored "io_path" stays usable after the process restarts.
                            contentResolver.takePersistableUriPermission(treeUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            AppPrefs.put(uriStr, "io_path")
                            MyBackupAgent.notifyDataChanged(this)
                        } else {
                            ErrorDialogs.show(this, null, getString(2131886953, uriStr))
                        }
                    }
                }
            }
            REQUEST_BACKUP_URI -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val treeUri = data.data
                    val takeFlags = data.flags and
                            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    if (treeUri != null) {
                        val uriStr = treeUri.toString()
                        // Same rule as the IO tree Uri: both grants are required before the
                        // permission is persisted and "backup_restore_path" is written.
                        if (takeFlags == (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) {
                            contentResolver.takePersistableUriPermission(treeUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            AppPrefs.put(uriStr, "backup_restore_path")
                            MyBackupAgent.notifyDataChanged(this)
                        } else {
                            ErrorDialogs.show(this, null, getString(2131886953, uriStr))
                        }
                    }
                }
            }
            REQUEST_OVERUSE_PIN -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // SetupPinWnd returns the new PIN in this extra. A missing PIN saves nothing
                    // and shows no confirmation.
                    val pin = data.getStringExtra(SetupPinWnd.KEY_SUFFIX_P)
                    if (pin != null) {
                        PinGuard.saveOverUsePin(this, pin)
                        ErrorDialogs.show(this, getString(2131887049), getString(2131887044))
                    }
                }
            }
            REQUEST_VERIFY_HIGH_USAGE_PIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After verification succeeds, this dialog is shown under the tag that
                    // onDialogButtonClicked routes to PIN setup, which completes the verify,
                    // dialog, setup and save chain.
                    DialogFactory.showDialog(this, "tag_high_usage_pin_dlg", null,
                        getString(2131887037),
                        getString(2131887036),
                        null, getString(2131887040), HighUsagePinDialog())
                }
            }
            else -> {}
        }
    }

    override fun onDialogNegativeClicked(tag: String) {
        // Declining the usage-permission dialog turns usage tracking off through LimitPrefs.
        when (tag) {
            "no_usage_permission_dlg" -> LimitPrefs.setUsageEnabled(this, false, true)
            else -> {}
        }
    }

    /**
     * Clears the stored over-use PIN by saving null, but only when the tag matches the high-usage
     * PIN dialog.
     */
    fun resetHighUsagePin(tag: String) {
        if (StringResources.matchesTag(tag, "tag_high_usage_pin_dlg")) {
            PinGuard.saveOverUsePin(this, null)
        }
    }

    override fun onCheckChanged(checked: Boolean) {}

    override fun onNumberPicked(value1: Int, value2: Int, tag: String) {
        when (tag) {
            "tag_high_app_usage_time_dlg" -> {
                // Combines the two picker values as value1 * 60 + value2. For example, 1 and 30
                // give 90.
                AppPrefs.put(value1 * 60 + value2, "high_usage_time")
                MyBackupAgent.notifyDataChanged(this)
            }
            "tag_high_total_usage_time_dlg" -> {
                // Combines the values as value1 * 3600 + value2 * 60, so 2 and 15 give 8100. This
                // threshold is the only one that also reschedules the today-usage notification and
                // the background work.
                AppPrefs.put(value1 * 3600 + value2 * 60, "high_total_usage_time")
                NotificationPoster.schedule(this, LimitPrefs.isTodayUsageReminderEnabled())
                WidgetUtils2.scheduleBackgroundWorkAlt(this)
                MyBackupAgent.notifyDataChanged(this)
            }
            "tag_high_cat_usage_time_dlg" -> {
                // Same combination as the per-app threshold, value1 * 60 + value2.
                AppPrefs.put(value1 * 60 + value2, "high_cat_usage_time")
                MyBackupAgent.notifyDataChanged(this)
            }
            else -> {}
        }
    }

    override fun onValuesChanged(value1: Int, value2: Int) {}

    override fun onDialogButtonClicked(tag: String) {
        when (tag) {
            "tag_high_usage_pin_dlg" -> {
                // Starts PIN setup under REQUEST_OVERUSE_PIN, so the new PIN is saved in
                // onActivityResultFragments.
                startActivityForResult(PinIntentFactory.createPinIntent(this, 0),
                    REQUEST_OVERUSE_PIN)
            }
            "no_usage_permission_dlg" -> UsageAccessHelper.openUsageAccessSettings(65029, this)
            "uncheck_today_usage" -> {
                // Shown when the user chooses "uncheck_today_usage". The message comes from a
                // string resource and no preference is changed here.
                ErrorDialogs.show(this, null, getString(2131886966))
            }
            "tag_adb_grant_permission_dlg" -> {
                // Each button tag maps to one action. Tags not listed fall through to the empty
                // else branch and are ignored.
                AdbGrantHelper.show(this, 31)
            }
            "show_purchase_dlg" -> {
                LicWnd.launch(this)
            }
            else -> {}
        }
    }
}
