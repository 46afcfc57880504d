/*
 * The settings pages' list rows in the decompiled call form (CaseLambda 13 / 15, DispatchLambda 9,
 * ComposableDispatcher, BubbleSettingsComposable, ComposeLambdaSwitch): show(value, onValueChange, values,
 * title, enabled, summary, type, valueToText, item, composer, changed) - a row with the title and the
 * summary; a click opens a dialog with one radio row per value (labelled by valueToText), and picking one
 * hands it to onValueChange (the caller's setter stores it and runs its change callback). invoke /
 * listPreference / render are the same row under the names the other callers use.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

object ListItemComposable {
    @JvmStatic
    fun show(value: Any?, onValueChange: Any?, values: List<*>, title: Any?, enabled: Boolean, summary: Any?, type: Int, valueToText: Any?,
             item: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ListRow(value, onValueChange, values, title, enabled, summary, valueToText) }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Any?, Any?, Any?>).invoke(composer, 0)
    }

    @JvmStatic
    operator fun invoke(value: Any?, onValueChange: Any?, values: List<*>, title: Any?, enabled: Boolean, summary: Any?, type: Int, valueToText: Any?,
               item: Any?, composer: Composer, changed: Int) =
        show(value, onValueChange, values, title, enabled, summary, type, valueToText, item, composer, changed)

    @JvmStatic
    fun listPreference(value: Any?, onValueChange: Any?, values: List<*>, title: Any?, enabled: Boolean, summary: Any?, type: Int, valueToText: Any?,
                       item: Any?, composer: Composer, changed: Int) =
        show(value, onValueChange, values, title, enabled, summary, type, valueToText, item, composer, changed)

    @JvmStatic
    fun render(value: Any?, onValueChange: Any?, values: List<*>, title: Any?, enabled: Boolean, summary: Any?, type: Int, valueToText: Any?,
               item: Any?, composer: Composer, changed: Int) =
        show(value, onValueChange, values, title, enabled, summary, type, valueToText, item, composer, changed)

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ListRow(value: Any?, onValueChange: Any?, values: List<*>, title: Any?, enabled: Boolean, summary: Any?, valueToText: Any?) {
        val titleContent = title as? Function2<Any?, Any?, Any?>
        val summaryContent = summary as? Function2<Any?, Any?, Any?>
        val setter = onValueChange as? Function1<Any?, Any?>
        val label = valueToText as? Function1<Any?, Any?>
        var open by remember { mutableStateOf(false) }
        ListItem(
            headlineContent = { titleContent?.invoke(currentComposer, 0) },
            modifier = Modifier.clickable(enabled = enabled) { open = true },
            supportingContent = if (summaryContent == null) null else { { summaryContent.invoke(currentComposer, 0) } },
        )
        if (open) {
            AlertDialog(
                onDismissRequest = { open = false },
                confirmButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
                title = if (titleContent == null) null else { { titleContent.invoke(currentComposer, 0) } },
                text = {
                    Column {
                        for (option in values) {
                            Row(
                                Modifier.fillMaxWidth().selectable(selected = option == value, role = Role.RadioButton) {
                                    open = false
                                    if (option != value) {
                                        setter?.invoke(option)
                                    }
                                }.padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                androidx.compose.material3.RadioButton(selected = option == value, onClick = null)
                                val text = label?.invoke(option) ?: option
                                if (text is AnnotatedString) {
                                    Text(text, modifier = Modifier.padding(start = 16.dp))
                                } else {
                                    Text(text.toString(), modifier = Modifier.padding(start = 16.dp))
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    /** Tink Field25519.mult (output = a * b, 10 limbs): BillingCallbackWrapper.mergeBuffers (XYZT.fromPartialXYZT). */
    @JvmStatic
    fun mergeLongArrays(output: LongArray, a: LongArray, b: LongArray) =
        com.google.crypto.tink.internal.Field25519Access.mult(output, a, b)
}
