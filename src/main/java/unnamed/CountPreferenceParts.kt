/*
 * Pieces of CaseLambda's count preference row (kind 20: high_phone_check_count, 1..300, default 30):
 * DialogStateInit.INITIAL (the dialog's visibility, a Boolean state that starts hidden), KeyValueAction
 * (kind 1: the row's summary, the stored count), ToggleDialogAction (StateToggle: 6 opens the dialog,
 * 7 closes it), EditState (the edited count: FloatStateInvoker kind 2's float state), DialogComposable.show
 * (the dialog: Dialogs.show with the default modifier and properties), ConfirmButtonLambda (kind 2: OK
 * stores the edited count, rounded, and closes), CountDialogContent (kind 1: the count over a slider).
 */
package unnamed

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import kotlin.math.roundToInt

object DialogStateInit {
    @JvmField
    val INITIAL: Producer = InitialValueFactory(7)
}

typealias ToggleDialogAction = StateToggle

typealias EditState = MutableFloatState

class KeyValueAction(private val state: State<*>, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val text = state.value.toString()
        runInComposition(composer, 0) { Text(text) }
    }
}

object DialogComposable {
    /** material3 AlertDialog: dismiss action, confirm button, modifier, properties (null: defaults), title, body. */
    @JvmStatic
    fun show(
        onDismiss: Function0<Any?>, confirmButton: Any, modifier: Modifier?, properties: DialogProperties?,
        title: Any?, text: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = Dialogs.show(onDismiss, confirmButton, modifier ?: Modifier, properties ?: DialogProperties(), title, text, composer, changed, defaults)
}

/** The OK button: hands the edited count (rounded; the default when it is not a number) to [onSelect] and closes. */
fun ConfirmButtonLambda(
    visible: Any?, defaultValue: Int, edited: Any?, onSelect: Function1<Any?, Any?>, resources: Resources, kind: Int,
): ConfirmButtonContent = ConfirmButtonContent(
    visible, { value: Any? -> onSelect.invoke((value as? Number)?.toFloat()?.roundToInt() ?: defaultValue) },
    edited, resources, kind.toByte(),
)

class CountDialogContent(
    private val range: ClosedFloatingPointRange<Float>,
    private val defaultValue: Int,
    private val edited: MutableFloatState,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runUnlessSkipping(composer, changed) {
            Column {
                Text(edited.floatValue.roundToInt().toString())
                Slider(value = edited.floatValue, onValueChange = { edited.floatValue = it }, valueRange = range)
            }
        }
    }
}
