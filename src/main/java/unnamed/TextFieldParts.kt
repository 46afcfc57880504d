/*
 * Pieces of ComposeUiHelper.showSettingsContent (a copy of material3's filled TextField: a settings row's
 * text field): KeyboardSpecs.DEFAULT (KeyboardOptions.Default), TextStyle.color() and
 * TextFieldColors.textColor / selectionColors (packed colours, as the copy compares them with
 * Color.Unspecified = 16), FocusStates.isFocused (collectIsFocusedAsState), the style merged in
 * (TextStyleSpec: private to ComposeUiHelper.kt, WebMessageBridge names another one), SelectionLocals.COLORS, ProvidableCompositionLocal.provide,
 * TextFieldBody (the field itself) and TextFieldRestart (its restart block). The shape token lookup is
 * stubs/unnamed/ThemeShapes.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

object KeyboardSpecs {
    @JvmField
    val DEFAULT = KeyboardOptions.Default
}

/** The style's colour, packed (16 = Color.Unspecified). */
fun TextStyle.color(): Long = color.value.toLong()

/** The field's text colour, packed, for the enabled / focused state (no error state in this copy). */
fun TextFieldColors.textColor(enabled: Boolean, focused: Boolean): Long =
    (if (!enabled) disabledTextColor else if (focused) focusedTextColor else unfocusedTextColor).value.toLong()

val TextFieldColors.selectionColors get() = textSelectionColors

object FocusStates {
    /** Whether the interaction source is focused, as state of the composition in hand. */
    @JvmStatic
    fun isFocused(source: InteractionSource, composer: Composer, changed: Int): State<Boolean> {
        var state: State<Boolean>? = null
        runInComposition(composer, changed) { state = source.collectIsFocusedAsState() }
        return state!!
    }
}

fun <T> ProvidableCompositionLocal<T>.provide(value: T) = provides(value)

/** The text field: material3 TextField with the row's resolved arguments. */
class TextFieldBody(
    private val modifier: Modifier,
    private val colors: TextFieldColors,
    private val value: String,
    private val onValueChange: ValueHandler,
    private val enabled: Boolean,
    private val style: TextStyle,
    private val transform: VisualTransformation?,
    private val imeHandlers: KeyboardActions?,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val options: KeyboardOptions?,
    private val interactions: MutableInteractionSource,
    private val trailing: BinaryInvoker?,
    private val shape: Shape?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runUnlessSkipping(composer, changed) {
            val fieldShape = shape ?: TextFieldDefaults.shape
            TextField(
                value = value,
                onValueChange = { onValueChange.invoke(it) },
                modifier = modifier,
                enabled = enabled,
                textStyle = style,
                trailingIcon = trailing?.let { t -> { t.invoke(currentComposer, 0) } },
                visualTransformation = transform ?: VisualTransformation.None,
                keyboardOptions = options ?: KeyboardOptions.Default,
                keyboardActions = imeHandlers ?: KeyboardActions.Default,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                interactionSource = interactions,
                shape = fieldShape,
                colors = colors,
            )
        }
    }
}

/** The text field row's restart block: composes showSettingsContent again with the resolved arguments. */
class TextFieldRestart(
    private val title: String,
    private val onValueChange: ValueHandler,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val style: TextStyle?,
    private val trailing: BinaryInvoker?,
    private val options: KeyboardOptions?,
    private val transform: VisualTransformation?,
    private val imeHandlers: KeyboardActions?,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val shape: Shape?,
    private val colors: TextFieldColors,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ComposeUiHelper.showSettingsContent(title, onValueChange, modifier, enabled, style, trailing, options, transform, imeHandlers,
            singleLine, maxLines, minLines, shape, colors, composer, ChangedFlags.updateChangedFlags(changed or 1))
    }
}

object SelectionLocals {
    @JvmField
    val COLORS = androidx.compose.foundation.text.selection.LocalTextSelectionColors
}
