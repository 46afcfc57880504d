/*
 * The window-bound content lambdas of the settings pages (PrefsMenuAction kinds 0-19, PrefsPageBuilder kinds 20-29).
 * Most kinds are a whole row (ComposeScope.addItem/addEntry content): the row shows the preference its title resource
 * names (the title's name in res/values/public.xml), read and written through PrefRows with the defaults the rest of
 * the app uses. Title 0x7f1203f9 (prefs_item_enabled) heads nine sub-pages (root, auto export, auto backup,
 * bubble and high-usage pages...): it is each page's master switch, so its row shows that page's enable preference.
 * Kinds 12, 16, 18 and 19 are a group's or preference's enabled condition (invoke returns a Boolean); kinds 15 and 17 a
 * group's summary. Kinds 0, 2, 9 and 10 show their title only: no preference of the tree matches it.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyJobs
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyHelper
import kotlinx.coroutines.launch
import com.lorsaza.gphone.uninstaller.mua.icon.PickMUAIconThemeWnd
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import kotlin.reflect.typeOf

class PrefsContentLambda(@JvmField val wnd: PrefsWnd, @JvmField val kind: Byte) : PrefRowLambda() {

    /** The enabled conditions (kinds 12, 16, 18, 19) answer a Boolean; every other kind draws its row. */
    override fun invoke(d: Any?, m: Any?): Any? = when (kind.toInt()) {
        12, 18, 19 -> true
        // The most-used-apps notification's priority row is CaseLambda 13 (its first-commit body).
        24 -> CaseLambda(13.toByte()).invoke(d, m)
        // The schedule group follows the auto export switch.
        16 -> PrefsAccess.getValue("auto_export_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
        else -> super.invoke(d, m)
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        when (kind.toInt()) {
            0 -> PrefRows.TextRow(2131886215)
            1 -> PrefRows.SwitchRow(2131887097, "root_access", false)
            2 -> PrefRows.TextRow(2131887175)
            // PrefsWnd.isDailyUsageReminder's preference.
            3 -> PrefRows.SwitchRow(2131887173, "daily_usage_reminder", true)
            4 -> PrefRows.SwitchRow(2131887062, "app_usage_v2", true) { c, on ->
                AppUsageSettings.setAppUsageTracking(c, on, true)
                // As the first commit's PermissionCheckCoroutine (kind 0): turned on without usage access, ask for it.
                if (on && !UsageAccessHelper.hasUsageStatsPermission(c) &&
                    (UsageAccessHelper.isUsageAccessSettingsAvailable(c) || !AppUsageSettings.isReqUsagePmsDlgShown())) {
                    AppPrefs.put(true, "req_usage_pms_dlg_show")
                    com.lorsaza.gphone.uninstaller.MyBackupAgent.notifyDataChanged(c)
                    ExceptionUtils.newAlertDialog(wnd, "no_usage_permission_dlg", wnd.getString(2131887062),
                        wnd.getString(2131886295), wnd.getString(2131886223), wnd.getString(android.R.string.cancel))
                }
            }
            5 -> {
                val apps = IgnoredAppsManager.getInstance(context).getIgnoredApps()
                PrefRows.TextRow(2131887063, (apps?.size ?: 0).toString()) { ActionLambda3(3.toByte()).invoke(wnd) }
            }
            6, 8 -> {
                val options = ModelOption.values()
                PrefRows.ChoiceRow(2131886251, "pref_ai_daily_summary_model_option", 0, options.indices.toList(),
                    options.map { it.displayName })
            }
            7 -> PrefRows.TextRow(2131886498, null, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wnd.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, wnd.packageName))
            }
            9 -> PrefRows.TextRow(2131887094)
            10 -> PrefRows.TextRow(2131887096)
            11 -> PrefRows.SwitchRow(2131887205, "root_access", false)
            // The daily export / backup is (re)scheduled after each change, as PrefsResultHandler does.
            13 -> PrefRows.SwitchRow(2131887097, "auto_export_enable", false, pro = true) { c, _ ->
                AppScope.INSTANCE.launch { AutoExportDailyHelper.scheduleDailyExport(c) }
            }
            14 -> PrefRows.SwitchRow(2131887097, "auto_backup_enable", false, pro = true) { c, _ ->
                AppScope.INSTANCE.launch { AutoBackupDailyJobs.scheduleDailyRun(c) }
            }
            15, 17 -> {
                // The appearance group's summary: the app theme's label.
                val values = context.resources.getStringArray(R.array.pref_app_theme_values)
                val labels = context.resources.getStringArray(R.array.pref_app_theme_entries)
                val theme = PrefRows.rememberPref("app_theme", values.last(), String::class, typeOf<String>()).value
                val index = values.indexOf(theme)
                if (index in labels.indices) ComposeBridge.Text(labels[index])
            }
            // Kinds 20-29 (PrefsPageBuilder) follow the page they are on (the old settings screen, AppPrefs, holds
            // each key's click action and after-change step): 20 / 21 the PIN page (lock_high_usage_opts; the PIN
            // itself, set / change with request codes 15 / 16 that PrefsWnd handles), 22 / 23 the most-used-apps
            // notification page (mua_noty_max_apps; the icon theme), 25 the over-use page's switch, 26 the quotes
            // page's editor, 27 / 28 / 29 the total / category / per-app reminder times (the time pickers
            // PrefsWnd.onEntryChanged stores, by tag). 24 is CaseLambda 13 (see invoke).
            20 -> PrefRows.SwitchRow(2131887143, "lock_high_usage_opts", false, pro = true)
            21 -> PrefRows.TextRow(2131887049) {
                if (PinGuard.hasOverUsePin(wnd)) {
                    wnd.startActivityForResult(com.lorsaza.gphone.uninstaller.lock.SetupPinWnd.createIntent(wnd, 1), 16)
                } else {
                    wnd.startActivityForResult(com.lorsaza.gphone.uninstaller.lock.SetupPinWnd.createIntent(wnd, 0), 15)
                }
            }
            22 -> PrefRows.NumberRow(2131887161, "mua_noty_max_apps", 8, 1, 20) { c, _ -> PrefsEditor.loadAppList(c, false) }
            23 -> {
                val theme = PrefRows.rememberPref("mua_noty_icon_theme", "white", String::class, typeOf<String>()).value as String?
                PrefRows.TextRow(2131887158, theme) { wnd.startActivity(Intent(wnd, PickMUAIconThemeWnd::class.java)) }
            }
            // HighUsageSettings.setHighUsageReminder asks for the notification/overlay permissions and reschedules.
            25 -> PrefRows.SwitchRow(2131887123, "high_usage_reminder", false) { _, on ->
                HighUsageSettings.setHighUsageReminder(mutableStateOf(wnd), on, null)
            }
            26 -> PrefRows.TextRow(2131886250) {
                DateSizeUtils.runWithUnlock(wnd) { wnd.startActivity(Intent(wnd, com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd::class.java)) }
            }
            27 -> PrefRows.TextRow(2131887113, PrefRows.durationText(context, AppUsageSettings.highTotalUsageTimeMillis)) {
                PrefRows.showTimePicker(wnd, "tag_high_total_usage_time_dlg", AppUsageSettings.highTotalUsageTimeMillis, 82800000L)
            }
            28 -> PrefRows.TextRow(2131887125, PrefRows.durationText(context, AppUsageSettings.highCatUsageTimeMillis)) {
                PrefRows.showTimePicker(wnd, "tag_high_cat_usage_time_dlg", AppUsageSettings.highCatUsageTimeMillis, 14400000L)
            }
            29 -> PrefRows.TextRow(2131887125, PrefRows.durationText(context, AppUsageSettings.highUsageTimeMillis)) {
                PrefRows.showTimePicker(wnd, "tag_high_app_usage_time_dlg", AppUsageSettings.highUsageTimeMillis, 14400000L)
            }
            else -> {}
        }
    }
}
