/*
 * The stored settings the settings summaries (ContentLambda) observe, each as Compose State read with the composer
 * the decompiled lambda passes (the same slot pattern as HighUsageSettings.bubbleEnableState: the preference's flow,
 * then its current value, collected): auto export / auto backup on-off, the auto e-mail on-off and its three last-sent
 * times, the high-usage notification type; and two small summaries (the backup folder, the export folder).
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.reflect.KClass

/** One preference as State: its flow and its first value are kept in the composer's next two slots. */
fun observePref(composer: Composer, key: String, default: Any, kclass: KClass<*>): State<*> {
    val remembered = composer.rememberedValue()
    val flow = if (remembered === Composer.Empty) PrefFlows.rememberPrefFlow(kclass.javaObjectType, key, default, kclass, composer)
    else remembered
    var initial = composer.rememberedValue()
    if (initial === Composer.Empty) {
        initial = AppPrefs.get(key, default)
        composer.updateRememberedValue(initial)
    }
    return StateCollector.collectAsState(flow, initial, composer, 0)
}

/** A text line of a summary (the row styles it). */
fun summaryText(text: String, composer: Composer) {
    TextComposable.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
}

object AutoExportState {
    /** "auto_export_enable" (default false). */
    @JvmStatic
    fun observeEnabled(composer: Composer): State<*> = observePref(composer, "auto_export_enable", false, Boolean::class)
}

object AutoBackupState {
    /** "auto_backup_enable" (default false). */
    @JvmStatic
    fun observeEnabled(composer: Composer): State<*> = observePref(composer, "auto_backup_enable", false, Boolean::class)

    /** The backup/restore group's summary: the backup folder (AppPrefs.getBackupPathLabel). */
    @JvmStatic
    fun showSummary(context: Context, composer: Composer, changed: Int) {
        summaryText(AppPrefs.getBackupPathLabel(context) ?: "", composer)
    }
}

object TimestampStates {
    /** "auto_email_enable" (default false, as AppUsageSettings.isAutoEmailEnabled reads it). */
    @JvmStatic
    fun observeEnabled(composer: Composer): State<*> = observePref(composer, "auto_email_enable", false, Boolean::class)

    /** The daily report's last sending time. */
    @JvmStatic
    fun observeFirstTime(composer: Composer): State<*> = observePref(composer, "auto_email_last_sent", 0L, Long::class)

    /** The daily activity report's last sending time. */
    @JvmStatic
    fun observeSecondTime(composer: Composer): State<*> = observePref(composer, "auto_email_last_sent_activity", 0L, Long::class)

    /** The weekly report's last sending time. */
    @JvmStatic
    fun observeThirdTime(composer: Composer): State<*> = observePref(composer, "auto_email_last_sent_weekly", 0L, Long::class)
}

object SelectionState {
    /** "high_usage_noty_type" (default "dlg", as AppUsageSettings.getHighUsageNotyType reads it). */
    @JvmStatic
    fun observe(composer: Composer): State<*> = observePref(composer, "high_usage_noty_type", "dlg", String::class)
}

object ContextInfo {
    /** The export folder (AppPrefs.getIoPathLabel), as a summary line. */
    @JvmStatic
    fun show(context: Context, composer: Composer, changed: Int) {
        summaryText(AppPrefs.getIoPathLabel(context) ?: "", composer)
    }
}
