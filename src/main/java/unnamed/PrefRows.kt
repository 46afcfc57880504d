/*
 * The rows the settings pages' lost content lambdas show (PrefsContentLambda, PrefsSummaryLambda,
 * PrefsLevelLambda, TextColorLambda ... of PrefsPageBuilder): one stored preference each, read
 * through PrefFlows / PrefsAccess (so a change made elsewhere shows at once) and written through
 * PrefsAccess.put (then MyBackupAgent is told, as PrefsWnd does after its own writes). PrefRowLambda
 * is the base of those lambdas: the settings DSL calls every content lambda as a Function2 of the
 * composer and the changed flags (PrefsDialogLambda does the same).
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import kotlin.reflect.KClass
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

/** A content lambda of the settings DSL whose body is the composable [Content]. */
abstract class PrefRowLambda : BinaryInvoker {
    private val body: @Composable () -> Unit = { Content() }

    @Composable
    protected abstract fun Content()

    /** Called with the composer and the changed flags, like every content lambda of the settings DSL. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(d: Any?, m: Any?): Any? {
        (body as Function2<Any?, Any?, Any?>).invoke(d, m)
        return Unit
    }
}

object PrefRows {
    /** The stored value of [key] now and after every change. */
    @Composable
    fun rememberPref(key: String, default: Any?, kclass: KClass<*>, type: kotlin.reflect.KType): State<Any?> {
        val flow = remember(key) { PrefFlows.observe(key, default, kclass, type) }
        val initial = remember(key) { PrefsAccess.getValue(key, default, kclass, type) }
        return flow.collectAsState(initial)
    }

    /** Stores [value] under [key] and tells the backup agent, as the settings window does after its writes. */
    fun store(context: Context, key: String, value: Any?) {
        PrefsAccess.put(value, key)
        MyBackupAgent.notifyDataChanged(context)
    }

    /** A row with the title and an optional summary; clickable when [onClick] is given. */
    @Composable
    fun TextRow(titleRes: Int, summary: String? = null, enabled: Boolean = true, onClick: (() -> Unit)? = null) {
        val modifier = if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier
        ListItem(
            headlineContent = { Text(stringResource(titleRes)) },
            modifier = modifier,
            supportingContent = if (summary == null) null else { { Text(summary) } },
        )
    }

    /** A description paragraph (a page's explaining text). */
    @Composable
    fun DescriptionRow(textRes: Int) {
        Text(
            stringResource(textRes),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /** A group's summary: "On" / "Off" after the Boolean preference [key]. */
    @Composable
    fun OnOffSummary(key: String, default: Boolean) {
        val on = rememberPref(key, default, Boolean::class, typeOf<Boolean>()).value as? Boolean ?: default
        Text(stringResource(if (on) com.lorsaza.gphone.uninstaller.R.string.state_on else com.lorsaza.gphone.uninstaller.R.string.state_off))
    }

    /**
     * A switch row over the Boolean preference [key]; [onChanged] runs after the new value is stored. A [pro] switch
     * is turned on only with the PRO unlock where a licence is needed (as AppPrefs.onPreferenceChange gates it);
     * else the purchase dialog shows and nothing is stored.
     */
    @Composable
    fun SwitchRow(
        titleRes: Int,
        key: String,
        default: Boolean,
        enabled: Boolean = true,
        pro: Boolean = false,
        onChanged: ((Context, Boolean) -> Unit)? = null,
    ) {
        val context = LocalContext.current
        val checked = rememberPref(key, default, Boolean::class, typeOf<Boolean>()).value as? Boolean ?: default
        ListItem(
            headlineContent = { Text(stringResource(titleRes)) },
            modifier = Modifier.toggleable(value = checked, enabled = enabled, role = Role.Switch) { value ->
                val license = LicenseManager.instance
                if (value && pro && license.isLicenseRequired(context) && !license.proUnlocked.get()) {
                    AppUsageSettings.showPurchaseDialog(context as? Activity)
                    return@toggleable
                }
                store(context, key, value)
                onChanged?.invoke(context, value)
            },
            trailingContent = { androidx.compose.material3.Switch(checked = checked, onCheckedChange = null, enabled = enabled) },
        )
    }

    /**
     * A row over a preference with a fixed set of [values] (shown by [labels]): the summary is the
     * stored value's label; a click opens a dialog with one radio row per value.
     */
    @Composable
    fun ChoiceRow(
        titleRes: Int,
        key: String,
        default: Any,
        values: List<Any>,
        labels: List<String>,
        enabled: Boolean = true,
        onChanged: ((Context, Any) -> Unit)? = null,
    ) {
        val context = LocalContext.current
        val current = rememberPref(key, default, default::class, if (default is Int) typeOf<Int>() else typeOf<String>()).value ?: default
        var open by remember { mutableStateOf(false) }
        val index = values.indexOf(current)
        TextRow(titleRes, if (index >= 0 && index < labels.size) labels[index] else current.toString(), enabled) { open = true }
        if (open) {
            AlertDialog(
                onDismissRequest = { open = false },
                confirmButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
                title = { Text(stringResource(titleRes)) },
                text = {
                    Column {
                        values.forEachIndexed { n, value ->
                            Row(
                                Modifier.fillMaxWidth().selectable(selected = value == current, role = Role.RadioButton) {
                                    open = false
                                    if (value != current) {
                                        store(context, key, value)
                                        onChanged?.invoke(context, value)
                                    }
                                }.padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                androidx.compose.material3.RadioButton(selected = value == current, onClick = null)
                                Text(if (n < labels.size) labels[n] else value.toString(), modifier = Modifier.padding(start = 16.dp))
                            }
                        }
                    }
                },
            )
        }
    }

    /** A row over the Int preference [key] (summary: the value); a click opens a number dialog accepting [min]..[max]. */
    @Composable
    fun NumberRow(titleRes: Int, key: String, default: Int, min: Int, max: Int, onChanged: ((Context, Int) -> Unit)? = null) {
        val context = LocalContext.current
        val current = rememberPref(key, default, Int::class, typeOf<Int>()).value as? Int ?: default
        var open by remember { mutableStateOf(false) }
        TextRow(titleRes, current.toString()) { open = true }
        if (open) {
            var text by remember { mutableStateOf(current.toString()) }
            val parsed = text.trim().toIntOrNull()
            val valid = parsed != null && parsed in min..max
            AlertDialog(
                onDismissRequest = { open = false },
                confirmButton = {
                    TextButton(enabled = valid, onClick = {
                        open = false
                        if (parsed != null && parsed != current) {
                            store(context, key, parsed)
                            onChanged?.invoke(context, parsed)
                        }
                    }) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
                title = { Text(stringResource(titleRes)) },
                text = {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        singleLine = true,
                        isError = !valid,
                        supportingText = { Text("$min - $max") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                },
            )
        }
    }

    /**
     * Opens the hours/minutes picker for a usage threshold (as the old settings screen did); the
     * settings window stores the picked value (PrefsWnd.onEntryChanged, by [tag]).
     */
    fun showTimePicker(wnd: androidx.fragment.app.FragmentActivity, tag: String, timeMillis: Long, maxMillis: Long) {
        val fm = wnd.supportFragmentManager
        val dlg = TimePickerDlg.createIfAbsent(fm, tag, timeMillis, 60, maxMillis / 1000)
        if (dlg != null) {
            AppUtils.showDialogSafely(wnd, dlg, fm, tag)
        }
    }

    /** A usage duration as the app shows it elsewhere (e.g. "1 h 30 min"). */
    fun durationText(context: Context, millis: Long): String = DateSizeUtils.formatDurationText(context, millis, 1, Int.MAX_VALUE)

    /**
     * A list row's setter: stores [value] under [key], then runs the row's change callback ([callback]: the
     * callback, or a State holding the latest one) in [scope] (the composition's scope; the app scope when
     * none was given).
     */
    fun storeAndNotify(scope: Any?, context: Any?, key: String, value: Any?, callback: Any?) {
        val ctx = context as? Context ?: return
        store(ctx, key, value)
        @Suppress("UNCHECKED_CAST")
        val change = ((callback as? State<*>)?.value ?: callback) as? Function3<Any?, Any?, Any?, Any?> ?: return
        val launchScope = scope as? kotlinx.coroutines.CoroutineScope ?: AppScope.INSTANCE
        launchScope.launch { SettingCard.runChange(change, ctx, value) }
    }

    /** Shows a short message (a change the app refused, e.g. the today-usage reminder that the foreground notification needs). */
    fun toast(context: Context, textRes: Int) {
        Toast.makeText(context, textRes, Toast.LENGTH_LONG).show()
    }
}
