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
import com.lorsaza.gphone.base.compose.wnd.blBaseComposeWnd
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import java.util.Locale
import unnamed.AdManager
import androidx.lifecycle.lifecycleScope
import unnamed.AppPrefs
import unnamed.DebugLog
import unnamed.DeviceUtils
import unnamed.EntryListener
import unnamed.LicenseHelper
import unnamed.LicenseState
import unnamed.MaterialAlertDialogFragment
import unnamed.MessageDialogFragment
import unnamed.PackageSelectionListener
import unnamed.PinSettingHost
import androidx.activity.compose.setContent
import unnamed.AsyncLoader
import unnamed.DateFormatHelper
import unnamed.DeviceFeatures2
import unnamed.DeviceUtils2
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.AppUsageSettings
import unnamed.scheduleReminder
import unnamed.PinGuard
import unnamed.PrefsEditor
import unnamed.ReviewPrompter
import unnamed.UsageAccessHelper

// Settings screen; its companion also holds the accessors for the stored preference values.
class PrefsWnd : blBaseComposeWnd(), InterstitialListener, PackageSelectionListener, PinSettingHost, EntryListener {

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
        @JvmField
        val componentExtraKey = "${PrefsWnd::class.java.name}.cr"
        @JvmField
        val prefsFileKey = "${PrefsWnd::class.java.name}.sp"

        /**
         * Besides supplying values, this instance is the monitor for the synchronized blocks in
         * the setAutoEmailLastCreated* methods.
         */
        @JvmField
        val prefsHelper = AppUsageSettings(1.toByte())

        /** The MUA notification colours (AppUsageSettings') under the names the widget code uses. */
        @JvmStatic
        fun getMuaNotyTextColor(): Int = AppUsageSettings.muaNotyTextColor

        @JvmStatic
        fun getMuaNotyBgColor(): Int = AppUsageSettings.muaNotyBgColor

        @JvmStatic
        val isNotyDailyInstall: Boolean
            get() = AppPrefs.get("noty_daily_install", true) as Boolean

        @JvmStatic
        val isDailyUsageReminder: Boolean
            get() = AppPrefs.get("daily_usage_reminder", true) as Boolean

        /** AppUsageSettings' setting, under the name BgSrvc reads. */
        @JvmStatic
        val isCheckyWhenScreenOn: Boolean
            get() = AppUsageSettings.isCheckyWhenScreenOn

    }

    /**
     * Background check for root access. The boolean result decides whether onPostExecute resets
     * the "root_access" preference.
     */
    class RootPermissionTask : AsyncLoader<Void, Void, Boolean>() {

        companion object {
            const val TASK_TYPE = 0
        }

        override fun start() {
            execute()
        }

        /**
         * A false result writes false under "root_access". removeSelf runs in both cases,
         * after the write.
         */
        override fun onPostExecute(result: Any?) {
            if (result != true) {
                AppPrefs.put(false, "root_access")
            }
            removeSelf()
        }

        override fun doInBackground(params: Array<Any?>?): Any? {
            // With no attached activity there is no context for logging or the shell, so the task
            // reports false at once.
            val activity = activity ?: return false
            var granted = false
            if (DeviceUtils.isRootedDevice()) {
                // Root is checked only on a rooted device. The 128-character StringBuilder is
                // passed as a buffer to the check, and its content is not read here.
                if (DeviceUtils.checkRootPermission(StringBuilder(128))) {
                    DebugLog.log(activity, "root permission granted!")
                    granted = true
                    // Grant WRITE_SECURE_SETTINGS through the root shell when it is missing
                    if (!DeviceUtils2.hasAllPermissions(activity, "android.permission.WRITE_SECURE_SETTINGS")) {
                        // The command is built with Locale.US, so formatting cannot vary with the
                        // device locale. %s becomes this app's package name.
                        val cmd = String.format(Locale.US,
                            "pm grant %s android.permission.WRITE_SECURE_SETTINGS", activity.packageName)
                        DeviceUtils.runWithSeContext(StringBuilder(128), cmd)
                    }
                } else {
                    DebugLog.log(activity, "root permission not granted!")
                }
            }
            // Stays false unless the root permission check succeeded; the pm grant step has no
            // effect on the result.
            return granted
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PrefsContent(this)
        }
        // The launching ComponentName travels as an extra under componentExtraKey.
        val cr = DateFormatHelper.getParcelableExtraCompat(intent, componentExtraKey, ComponentName::class.java) as ComponentName?
        // Interstitials are attached only when the extra is present and names a class other than
        // this one. Without the extra, no ad manager is attached.
        if (cr != null && PrefsWnd::class.java.name != cr.className) {
            AdInterstitialManager.GetInstance().register(this)
        }
    }

    // Interstitials go through AdInterstitialManager (see onCreate), so no AdManager of its own.
    override fun CreateAdManager(): AdManager? = null

    /**
     * The settings' ad entry ("/Ad/Settings", PrefsActionTask 16): shows this window's ad for the tag through CoroutineAction
     * kind 12, which does nothing without an ad manager (this window creates none).
     */
    fun openAdPage(adTag: String) {
        unnamed.CoroutineLauncher.launch(lifecycleScope, null, 0, unnamed.CoroutineAction(this, adTag, null, 12.toByte()), 3)
    }

    override fun onDestroy() {
        // The ad controller is released before super.onDestroy so it lets go of this activity
        // while the activity still exists.
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The block runs only on the first resume, so the opt-in check, license refresh, screen
        // tracking and ad post don't repeat when the user returns to the screen.
        if (GetResumeFragmentsCalledCount() == 1) {
            val optIn = LicenseState.INSTANCE
            if (optIn.proActive.get()) {
                val digest = DeviceUtils.sha1Hex(LicenseHelper.getSignature(this)?.toByteArray())
                // Clear the PRO flags when the signature digest does not match the expected one
                if ((digest?.hashCode() ?: 0) != 559284713) {
                    optIn.proActive.set(false)
                    optIn.proFlag.set(false)
                }
            }
            LicWnd.refreshLicenseState(this, null)
            ReviewPrompter.trackScreen(this, "/Settings")
            AdInterstitialManager.Companion.postAdDisplay(this)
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
                            MessageDialogFragment.showMessage(this, null, getString(2131886953, uriStr))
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
                            MessageDialogFragment.showMessage(this, null, getString(2131886953, uriStr))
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
                        MessageDialogFragment.showMessage(this, getString(2131887049), getString(2131887044))
                    }
                }
            }
            REQUEST_VERIFY_HIGH_USAGE_PIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After verification succeeds, this dialog is shown under the tag that
                    // onDialogButtonClicked routes to PIN setup, which completes the verify,
                    // dialog, setup and save chain.
                    MessageDialogFragment.showDialog(this, "tag_high_usage_pin_dlg", null,
                        getString(2131887037),
                        getString(2131887036),
                        null, getString(2131887040), MaterialAlertDialogFragment())
                }
            }
            else -> {}
        }
    }

    override fun onPackageDeselected(tag: String) {
        // Declining the usage-permission dialog turns usage tracking off through AppUsageSettings.
        when (tag) {
            "no_usage_permission_dlg" -> AppUsageSettings.setAppUsageTracking(this, false, true)
            else -> {}
        }
    }

    /**
     * Clears the stored over-use PIN by saving null, but only when the tag matches the high-usage
     * PIN dialog.
     */
    override fun clearPinSetting(tag: String) {
        if (tag == "tag_high_usage_pin_dlg") {
            PinGuard.saveOverUsePin(this, null)
        }
    }

    override fun onCheckChanged(checked: Boolean) {}

    override fun onEntryChanged(value1: Int, value2: Int, tag: String) {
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
                scheduleReminder(this, AppUsageSettings.isTodayUsageReminderEnabled())
                WidgetUsageProvider.refresh(this)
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

    override fun onEntryRemoved(value1: Int, value2: Int) {}

    override fun onPackageSelected(tag: String) {
        when (tag) {
            "tag_high_usage_pin_dlg" -> {
                // Starts PIN setup under REQUEST_OVERUSE_PIN, so the new PIN is saved in
                // onActivityResultFragments.
                startActivityForResult(SetupPinWnd.createIntent(this, 0),
                    REQUEST_OVERUSE_PIN)
            }
            "no_usage_permission_dlg" -> UsageAccessHelper.openUsageAccessSettings(65029, this)
            "uncheck_today_usage" -> {
                // Shown when the user chooses "uncheck_today_usage". The message comes from a
                // string resource and no preference is changed here.
                MessageDialogFragment.showMessage(this, null, getString(2131886966))
            }
            "tag_adb_grant_permission_dlg" -> {
                // Each button tag maps to one action. Tags not listed fall through to the empty
                // else branch and are ignored.
                AboutWnd.show(this, 31, -1)
            }
            "show_purchase_dlg" -> {
                LicWnd.launch(this)
            }
            else -> {}
        }
    }
}
