/*
 * Pieces of ProviderUtils.textPreferenceItem, a string preference row that edits its value in a text
 * dialog. It is the sibling of ComposeUiHelper's colour row and shares that row's pieces (PrefLaunchAction
 * stores and runs the change callback, InitialValueFactory starts the dialog flag, SettingRows draws the
 * row, DialogComposable the dialog); its OK action is LambdaTask kind 1 (the onChanged check, a
 * BinaryInvoker (context, text) -> Boolean, gets the edited text: true closes the dialog and stores it,
 * false leaves both). The pieces of its own: AcceptingCheck (kind 8: the default onChanged, accepts every
 * text), TextPrefSummary (kind 0: the caller's value content over the stored text), TextFieldInit (kind 14:
 * the dialog's text state, a TextFieldValue of the stored text with the cursor at its end), TextStateSave /
 * TextStateRestore / textStateSaver (kinds 15 / 20: that state saved through TextFieldValue.Saver),
 * TextPrefDialogContent (kind 3: the OK button; kind 4: the text field, marked as an error while the
 * onValidate check refuses the text) and TextPrefRestart (the restart block).
 */
package unnamed

import android.content.res.Resources
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/** The default onChanged (kind 8): every text is stored. */
class AcceptingCheck(@JvmField val kind: Byte) : BinaryInvoker {
    override fun invoke(context: Any?, text: Any?): Any = true
}

/** The dialog's text state (kind 14): the stored [value] as a TextFieldValue, the cursor at its end. */
class TextFieldInit(private val value: String, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any = mutableStateOf(TextFieldValue(value, TextRange(value.length)))
}

/** The row's summary (kind 0): the caller's composable value block over the stored text. */
class TextPrefSummary(private val content: ActionCallback, private val value: State<*>, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        content.invoke(value.value, composer, 0)
    }
}

/** Saves the dialog's text state: its TextFieldValue through TextFieldValue.Saver (kind 15). */
class TextStateSave(@JvmField val kind: Byte) : (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, state: Any?): Any? =
        with(TextFieldValue.Saver) { scope.save((state as MutableState<*>).value as TextFieldValue) }
}

/** Restores the dialog's text state from what TextStateSave saved (kind 20). */
class TextStateRestore(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any? = mutableStateOf(TextFieldValue.Saver.restore(saved ?: return null))
}

/** The saver of the dialog's text state (kind 15). */
fun textStateSaver(save: TextStateSave, restore: TextStateRestore, kind: Byte): Saver<Any?, Any> =
    Saver(save = { save(this, it) }, restore = { restore(it) })

/** The text dialog's content: kind 3 the OK button, kind 4 the text field (Done confirms too). */
class TextPrefDialogContent private constructor(
    private val onConfirm: Producer,
    private val resources: Resources?,
    private val validator: BinaryInvoker?,
    private val edited: MutableState<Any?>?,
    @JvmField val kind: Byte,
) : (Composer, Int) -> Unit {
    /** Kind 3: the OK button of the dialog whose visibility is [visible]. */
    constructor(visible: MutableState<Any?>, onConfirm: Producer, resources: Resources, kind: Byte) :
        this(onConfirm, resources, null, null, kind)

    /** Kind 4: the text field over [edited], checked by [validator] (context, text). */
    constructor(validator: BinaryInvoker?, edited: MutableState<Any?>, onConfirm: Producer, kind: Byte) :
        this(onConfirm, null, validator, edited, kind)

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val state = edited
        if (state == null) {
            val label = resources?.getString(android.R.string.ok) ?: "OK"
            runInComposition(composer, 0) { TextButton(onClick = { onConfirm.invoke() }) { Text(label) } }
            return
        }
        runInComposition(composer, 0) {
            val field = state.value as TextFieldValue
            val context = LocalContext.current
            val valid = validator?.invoke(context, field.text) != false
            OutlinedTextField(
                value = field,
                onValueChange = { state.value = it },
                singleLine = true,
                isError = !valid,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (valid) onConfirm.invoke() }),
            )
        }
    }
}

/** textPreferenceItem's restart block: composes the row again with the resolved arguments. */
class TextPrefRestart(
    private val key: String,
    private val defaultValue: String,
    private val title: ComposableLambda,
    private val summaryMapper: ActionCallback,
    private val modifier: Modifier?,
    private val onValidate: BinaryInvoker?,
    private val enabled: Boolean,
    private val valueMapper: ActionCallback?,
    private val onChanged: BinaryInvoker?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ProviderUtils.textPreferenceItem(key, defaultValue, title, summaryMapper, modifier, onValidate, enabled, valueMapper, onChanged,
            composer, ChangedFlags.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
