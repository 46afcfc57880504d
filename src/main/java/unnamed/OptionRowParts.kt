/*
 * The restart block of ActivityWindowHelper's option composables: it runs the same composable again
 * with the captured arguments and the caller's changed flags marked forced (kind 0: optionMenuItem,
 * kind 1: radioOptionRow).
 */
package unnamed

import androidx.compose.runtime.Composer

class ItemRestartLambda(
    private val helper: ActivityWindowHelper,
    private val value: Any?,
    private val selectedValue: Any?,
    private val label: LabelProvider,
    private val onClick: ClickAction,
    private val changed: Int,
    private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = ChangedFlags.updateChangedFlags(changed or 1)
        if (kind.toInt() == 0) {
            helper.optionMenuItem(value, selectedValue, label, onClick, composer, flags)
        } else {
            helper.radioOptionRow(value, selectedValue, label, onClick, composer, flags)
        }
    }
}

/**
 * The text slot of optionMenuItem's menu entry (kind 7 of the merged lambda): the value's label,
 * composed with the change flags of value and label, shown as Text.
 */
class LabelLambda(
    private val kind: Byte,
    private val dirty: Int,
    private val label: LabelProvider,
    private val value: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            val text = label.invoke(value, composer, ((dirty shr 3) and 0x70) or (dirty and 0xe)) as LabelText
            runInComposition(composer, 0) { androidx.compose.material3.Text(text) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

object MenuItems {
    /**
     * material3 DropdownMenuItem(text, onClick, modifier, colors = colors); the defaults mask leaves
     * the icons, enabled, padding and interaction source at their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun menuItem(
        text: Any,
        onClick: ClickAction,
        modifier: androidx.compose.ui.Modifier,
        leadingIcon: Any?,
        enabled: Boolean,
        colors: androidx.compose.material3.MenuItemColors,
        contentPadding: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = runInComposition(composer, changed) {
        androidx.compose.material3.DropdownMenuItem(
            text = { invokeContent(text) },
            onClick = onClick,
            modifier = modifier,
            colors = colors,
        )
    }
}

/** MenuDefaults.itemColors() in the decompiled call form (the composer passed in). */
fun androidx.compose.material3.MenuDefaults.itemColors(composer: Composer): androidx.compose.material3.MenuItemColors {
    var colors: androidx.compose.material3.MenuItemColors? = null
    runInComposition(composer, 0) { colors = itemColors() }
    return colors!!
}

object RadioButtons {
    /**
     * material3 RadioButton(selected, onClick) in the decompiled call form: the row around it is the
     * selectable (onClick null); the defaults mask leaves modifier, enabled, colors and interaction source at their defaults.
     */
    @JvmStatic
    fun radioButton(selected: Boolean, onClick: ClickAction?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int) =
        runInComposition(composer, changed) { androidx.compose.material3.RadioButton(selected, onClick) }
}

object RowTexts {
    /**
     * material3 Text(text, color, style) in the decompiled 16-argument call form (radioOptionRow's label); the
     * defaults mask leaves modifier, sizes, alignment, wrapping, lines and the layout callback at their defaults.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Any?, color: androidx.compose.ui.graphics.Color, fontSize: Long, letterSpacing: Long,
        lineHeight: Long, textAlign: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, fontFamily: Any?,
        style: androidx.compose.ui.text.TextStyle, composer: Composer, changed: Int, defaults: Int,
    ) = runInComposition(composer, changed) { androidx.compose.material3.Text(text, color = color, style = style) }
}
