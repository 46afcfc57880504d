/*
 * Pieces ComposeUiHelper's colour preference row names: SaveableMemory.remember (rememberSaveable with
 * the composer in hand, ComposeFactory.rememberSaved) and InitialValueFactory (the initial value a
 * remembered state starts from: kind 7 = the dialog's visibility, a Boolean state that starts hidden),
 * WindowDetailsImpl.containerSize, Density.toDp(px), DialogOptions and Dialogs.show (the dialog itself),
 * SettingRows.row (the row), StateSnapshotFactory / EditableValue (the edited value), ConfirmButtonContent,
 * PrefLaunchAction (the store action), ContextMetrics / PreferenceSummaryContent (the swatch), DialogBodyContent
 * (the colour editor). The row is the colour preference row (see below).
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf

object SaveableMemory {
    /** rememberSaveable(*inputs) { init() }. */
    @JvmStatic
    fun remember(inputs: Array<Any>, init: Function0<Any?>, composer: Composer, changed: Int): Any? =
        ComposeFactory.rememberSaved(arrayOf<Any?>(*inputs), init, composer, changed)
}

class InitialValueFactory(@JvmField val kind: Byte) : Producer {
    override fun invoke(): Any = mutableStateOf(false)
}

/** The window info whose container size the colour dialog reads (LocalWindowInfo's value). */
typealias WindowDetailsImpl = androidx.compose.ui.platform.WindowInfo

/** The window's container size in pixels, packed as width in the high and height in the low 32 bits. */
fun androidx.compose.ui.platform.WindowInfo.containerSize(): Long =
    (containerSize.width.toLong() shl 32) or (containerSize.height.toLong() and 0xffffffffL)

/** [px] pixels in dp (the unboxed Dp value). */
fun androidx.compose.ui.unit.Density.toDp(px: Float): Float = px / density

/**
 * The colour dialog's properties (defaults mask 3): the dialog sizes itself (90% of the width, at most
 * 360 dp), so the platform's default width is off.
 */
fun DialogOptions(defaults: Int): androidx.compose.ui.window.DialogProperties =
    androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)

/** material3 AlertDialog with the composer in hand: dismiss action, confirm button, modifier, properties, title, body. */
object Dialogs {
    @JvmStatic
    fun show(
        onDismiss: Function0<Any?>,
        confirmButton: Any,
        modifier: androidx.compose.ui.Modifier,
        properties: androidx.compose.ui.window.DialogProperties,
        title: Any?,
        text: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                confirmButton = { invokeContent(confirmButton) },
                modifier = modifier,
                title = title?.let { t -> { invokeContent(t) } },
                text = text?.let { t -> { invokeContent(t) } },
                properties = properties,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}

/** The colour dialog's edited value: a state that starts at the stored value (StateSnapshotFactory). */
typealias EditableValue = androidx.compose.runtime.MutableState<Any?>

/** The initial state of the colour dialog's edited value (kind 0): the stored [value]. */
class StateSnapshotFactory(private val value: Any?, @JvmField val kind: Byte) : Producer {
    override fun invoke(): Any = mutableStateOf(value)
}

/** A clickable settings row with the composer in hand: headline, leading icon, summary, trailing content, click action. */
object SettingRows {
    @JvmStatic
    fun row(
        headline: Any,
        modifier: androidx.compose.ui.Modifier?,
        enabled: Boolean,
        icon: Any?,
        summary: Any?,
        trailing: Any?,
        onClick: Function0<Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.material3.ListItem(
                headlineContent = { invokeContent(headline) },
                modifier = (modifier ?: androidx.compose.ui.Modifier).clickable(enabled = enabled) { onClick.invoke() },
                leadingContent = icon?.let { c -> { invokeContent(c) } },
                supportingContent = summary?.let { c -> { invokeContent(c) } },
                trailingContent = trailing?.let { c -> { invokeContent(c) } },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}

/**
 * The colour dialog's confirm button (kind 3): "OK"; a click hands the edited value to [onSelect] (the
 * row's store-and-notify action) and closes the dialog.
 */
class ConfirmButtonContent(
    private val visible: Any?,
    private val onSelect: Any?,
    private val edited: Any?,
    private val resources: android.content.res.Resources,
    @JvmField val kind: Byte,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val label = resources.getString(android.R.string.ok)
        runUnlessSkipping(composer, changed) {
            androidx.compose.material3.TextButton(onClick = {
                (onSelect as? Function1<Any?, Any?>)?.invoke((edited as? androidx.compose.runtime.MutableState<Any?>)?.value)
                (visible as? androidx.compose.runtime.MutableState<Any?>)?.value = false
            }) { androidx.compose.material3.Text(label) }
        }
    }
}

/**
 * The colour row's store action (kind 0): stores the picked value under [key] and runs the row's change
 * callback ([callback], a State of it) in [scope] (PrefRows.storeAndNotify).
 */
class PrefLaunchAction(
    private val scope: Any?,
    private val context: Any?,
    private val key: String,
    private val callback: Any?,
    @JvmField val kind: Byte,
) : ValueHandler {
    override fun invoke(value: Any?): Any {
        PrefRows.storeAndNotify(scope, context, key, value, callback)
        return Unit
    }
}

/*
 * showPreferenceDialog is the colour preference row (mua_noty_text_color / mua_noty_bg_color /
 * today_usage_noty_text_color: the stored Int is an ARGB colour, showMinus = the alpha channel is
 * editable): the row's trailing swatch and the dialog's colour editor follow.
 */

object ContextMetrics {
    /** The swatch size of a colour row in pixels (24 dp on this context's display). */
    @JvmStatic
    fun valueFor(context: android.content.Context): Int =
        (24f * context.resources.displayMetrics.density + 0.5f).toInt()
}

/** The colour row's trailing content: a swatch of [color] ([sizePx] square), dimmed when not [enabled]. */
class PreferenceSummaryContent(
    private val showAlpha: Boolean,
    private val enabled: Boolean,
    private val color: Any?,
    private val sizePx: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val argb = (color as? Int) ?: 0
        runUnlessSkipping(composer, changed) {
            val size = with(androidx.compose.ui.platform.LocalDensity.current) { sizePx.toDp() }
            androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier
                    .size(size)
                    .alpha(if (enabled) 1f else 0.38f)
                    .background(androidx.compose.ui.graphics.Color(argb), androidx.compose.foundation.shape.CircleShape)
            )
        }
    }
}

/**
 * The colour dialog's body: a preview of the edited colour and one slider per channel (alpha only when
 * [showAlpha]); [edited] holds the ARGB Int the confirm button stores. [initial] / [lower] / [upper] are
 * the stored colour and the row's unused range (-1).
 */
class DialogBodyContent(
    private val showAlpha: Boolean,
    private val edited: Any?,
    private val initial: Any?,
    private val lower: Int,
    private val upper: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val state = edited as androidx.compose.runtime.MutableState<Any?>
        runUnlessSkipping(composer, changed) {
            val argb = (state.value as? Int) ?: (initial as? Int) ?: 0
            androidx.compose.foundation.layout.Column {
                androidx.compose.foundation.layout.Box(
                    androidx.compose.ui.Modifier.fillMaxWidth().height(48.dp)
                        .background(androidx.compose.ui.graphics.Color(argb))
                )
                val shifts = if (showAlpha) intArrayOf(24, 16, 8, 0) else intArrayOf(16, 8, 0)
                for (shift in shifts) {
                    val channel = (argb ushr shift) and 0xff
                    androidx.compose.material3.Slider(
                        value = channel.toFloat(),
                        onValueChange = { v ->
                            val base = if (showAlpha) argb else argb or (0xff shl 24)
                            state.value = (base and (0xff shl shift).inv()) or (v.toInt().coerceIn(0, 255) shl shift)
                        },
                        valueRange = 0f..255f,
                    )
                }
            }
        }
    }
}

/** The colour row's restart block: composes showPreferenceDialog again with the resolved arguments. */
class PreferenceDialogRestart(
    private val prefKey: String,
    private val defaultValue: Int,
    private val headline: androidx.compose.runtime.internal.ComposableLambda,
    private val modifier: UiModifier?,
    private val enabled: Boolean,
    private val showMinus: Boolean,
    private val minValue: Int,
    private val maxValue: Int,
    private val onValueChange: ActionCallback,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ComposeUiHelper.showPreferenceDialog(prefKey, defaultValue, headline, modifier, enabled, showMinus, minValue, maxValue,
            onValueChange, composer, ChangedFlags.updateChangedFlags(changed or 1))
    }
}
