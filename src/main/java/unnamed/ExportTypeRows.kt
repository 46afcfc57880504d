/*
 * The "auto_export_types" row of the settings page (LambdaDispatcher3 kind 3, blMultiSelectListPreference):
 * EnabledStates.rememberEnabled is the row's enabled state, the "auto_export_enable" switch
 * (PrefWnd.isAutoExportEnabled) as a state; ResourcesLambda(resources, 3) loads its entries: the type
 * flags PrefFragment's MultiSelectListPreference gives, each labelled by AppPrefs.getUsageHistoryTitles'
 * text of the same index.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlin.reflect.typeOf

object EnabledStates {
    @JvmStatic
    fun rememberEnabled(composer: Composer): State<*> {
        var flow = composer.rememberedValue()
        if (flow === Composer.Empty) {
            flow = PreferenceStore.observe("auto_export_enable", false, Boolean::class, typeOf<Boolean>())
            composer.updateRememberedValue(flow)
        }
        return PreferenceStates.collectAsState(flow as kotlinx.coroutines.flow.Flow<*>, PrefWnd.isAutoExportEnabled(), composer, 0)
    }
}

class ResourcesLambda(private val resources: Resources, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    constructor(resources: Resources, kind: Int) : this(resources, kind.toByte())

    override fun invoke(p1: Any?): Any? {
        val flags = listOf(2, 1, 4, 8, 32, 16, 64, 128, 256).map { it.toString() }
        val titles = intArrayOf(R.string.usage_history, R.string.pref_activity_log_title, R.string.pref_daily_usage_summary_title,
            R.string.checky_history, R.string.pref_notification_log_title, R.string.install_history, R.string.battery_history,
            R.string.loc_history, R.string.apps_List)
        return LoadedEntries(flags, flags.indices.associate<Int, Any?, Any?> { flags[it] to resources.getString(titles[it]) })
    }
}

/**
 * The row's onChange (a suspend (context, value) as TriFunction): stores the chosen set under
 * "auto_export_types" (as BackgroundTaskCoroutine kind 3 does). [defaults] is the row's default set.
 */
class ExportTypesTask(@JvmField val defaults: Any?, @JvmField val completion: Any?, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(context: Any?, value: Any?, continuation: Any?): Any? {
        PrefsAccess.put(value ?: defaults, "auto_export_types")
        return Unit
    }
}
