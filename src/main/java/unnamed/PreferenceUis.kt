/*
 * The preference rows LambdaDispatcher3's settings bodies call (the app's compose preference components,
 * com.lorsaza.gphone.base.compose.components.prefs): the switch row bound to a key is SettingCard's, the
 * single-choice list row is ListItemComposable's; PreferenceItemUi is the plain row (title, summary, click),
 * SwitchItemUi a switch row whose value the caller holds, MultiSelectPreferenceUi the multi-choice list row.
 * All take the composer in hand (changed flags and default masks are the caller's bookkeeping).
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** blSwitchPreference: a switch row bound to a boolean preference key. */
typealias SwitchPreferenceUi = SettingCard

/** blListPreference: a single-choice list row. */
typealias ListPreferenceUi = ListItemComposable

/** Runs a composable body under the caller's composer. */
private fun composeIn(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/** A (Composer, Int) content lambda, or null. */
@Suppress("UNCHECKED_CAST")
private fun slot(content: Any?): (@Composable () -> Unit)? =
    (content as? Function2<Any?, Any?, Any?>)?.let { c -> { c.invoke(currentComposer, 0) } }

object PreferenceItemUi {
    /** Preference(title, modifier, enabled, icon, summary, widgetContainer, onClick): ScaffoldHost's row. */
    @JvmStatic
    fun show(title: Any?, modifier: Any?, enabled: Boolean, icon: Any?, summary: Any?, widget: Any?, onClick: Function0<*>?,
             composer: Composer, changed: Int, defaults: Int) {
        // Bit 2 of the default mask: enabled not given, so the row is enabled.
        val isEnabled = enabled || defaults and 4 != 0
        val titleContent = slot(title)
        val summaryContent = slot(summary)
        composeIn(composer) {
            ScaffoldHost.show(
                textContainer = {
                    Column {
                        titleContent?.invoke()
                        summaryContent?.invoke()
                    }
                },
                modifier = modifier as? Modifier ?: Modifier,
                enabled = isEnabled,
                iconContainer = slot(icon),
                widgetContainer = slot(widget),
                onClick = onClick?.let { action -> { action.invoke() } },
            )
        }
    }
}

object SwitchItemUi {
    /** A switch row showing [checked]; toggling hands the new value to [onChange] (a Function1). */
    @JvmStatic
    fun show(checked: Boolean, onChange: Any?, title: Any?, modifier: Any?, readOnly: Boolean, summary: Any?,
             composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val callback = onChange as? Function1<Any?, Any?>
        val titleContent = slot(title)
        composeIn(composer) {
            ListItem(
                headlineContent = { titleContent?.invoke() },
                modifier = (modifier as? Modifier ?: Modifier).toggleable(value = checked, enabled = !readOnly, role = Role.Switch) {
                    callback?.invoke(it)
                },
                supportingContent = slot(summary),
                trailingContent = { Switch(checked = checked, onCheckedChange = null, enabled = !readOnly) },
            )
        }
    }
}

object MultiSelectPreferenceUi {
    /**
     * blMultiSelectListPreference: the row opens a dialog of check boxes over [entries]; confirming hands the
     * chosen set to [onValueChange] (a Function1). [valueToText] labels an entry.
     */
    @JvmStatic
    fun show(value: Set<*>, onValueChange: Any?, entries: List<*>, title: Any?, enabled: Boolean, summary: Any?,
             valueToText: Any?, modifier: Any?, composer: Composer, changed: Int) {
        composeIn(composer) { MultiSelectRow(value, onValueChange, entries, title, enabled, summary, valueToText, modifier) }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun MultiSelectRow(value: Set<*>, onValueChange: Any?, entries: List<*>, title: Any?, enabled: Boolean,
                               summary: Any?, valueToText: Any?, modifier: Any?) {
        val titleContent = slot(title)
        val label = valueToText as? Function1<Any?, Any?>
        var chosen by remember { mutableStateOf<Set<Any?>?>(null) }
        ScaffoldHost.show(
            textContainer = {
                Column {
                    titleContent?.invoke()
                    slot(summary)?.invoke()
                }
            },
            modifier = modifier as? Modifier ?: Modifier,
            enabled = enabled,
            onClick = { chosen = value.toSet() },
        )
        val picked = chosen ?: return
        AlertDialog(
            onDismissRequest = { chosen = null },
            confirmButton = {
                TextButton(onClick = {
                    chosen = null
                    if (picked != value) (onValueChange as? Function1<Any?, Any?>)?.invoke(picked)
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { chosen = null }) { Text(stringResource(android.R.string.cancel)) } },
            title = titleContent,
            text = {
                Column {
                    entries.forEach { entry ->
                        val on = entry in picked
                        Row(
                            Modifier.fillMaxWidth().toggleable(value = on, role = Role.Checkbox) {
                                chosen = if (it) picked + entry else picked - entry
                            }.padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Checkbox(checked = on, onCheckedChange = null)
                            Text((label?.invoke(entry) ?: entry).toString(), modifier = Modifier.padding(start = 16.dp))
                        }
                    }
                }
            },
        )
    }
}
