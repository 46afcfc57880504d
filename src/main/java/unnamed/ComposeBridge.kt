/*
 * Compose members Java cannot call (value-class mangled names such as `box-impl`): one @JvmStatic
 * function per member, named after it, taking the unboxed values (Dp -> Float, Color -> Long ...).
 * Keep alphabetical, one line of comment per function.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp as ComposeDp

object ComposeBridge {
    /** The packed Color value as a Color object (box-impl), e.g. to provide it to LocalContentColor. */
    @JvmStatic
    fun colorBox(value: Long): Any = Color(value.toULong())

    /** MaterialTheme.colorScheme.onSurfaceVariant as a packed Color value (Color is a value class). */
    @Composable
    @JvmStatic
    fun colorOnSurfaceVariant(): Long = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    /** Color(color).copy(alpha = alpha) as a packed Color value (copy-wmQWz5c). */
    @JvmStatic
    fun colorWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color(value).toString() (Color.toString-impl), the packed color's text form. */
    @JvmStatic
    fun colorToString(value: Long): String = Color(value.toULong()).toString()

    /** Dp(value) boxed as an object (Dp.box-impl), e.g. a CompositionLocal default. */
    @JvmStatic
    fun Dp(value: Float): Any = ComposeDp(value)

    /** modifier.heightIn(min.dp, max.dp); NaN = Dp.Unspecified (heightIn-VpY3zN4). */
    @JvmStatic
    fun heightIn(modifier: androidx.compose.ui.Modifier, min: Float, max: Float): androidx.compose.ui.Modifier =
        modifier.heightIn(ComposeDp(min), ComposeDp(max))

    /** material3 Icon(imageVector, contentDescription, modifier, tint) (Icon-ww6aTOc: Color is a value class). */
    @Composable
    @JvmStatic
    fun Icon(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier, tint: Long) =
        androidx.compose.material3.Icon(icon, contentDescription, modifier, Color(tint.toULong()))

    /** material3 LinearProgressIndicator(modifier) (indeterminate; colours/stroke/gap are value-class defaults). */
    @Composable
    @JvmStatic
    fun LinearProgressIndicator(modifier: androidx.compose.ui.Modifier) =
        androidx.compose.material3.LinearProgressIndicator(modifier = modifier)

    /** coordinates.localToRoot(Offset(relative)) as a packed Offset (localToRoot-MK-Hz9U). */
    @JvmStatic
    fun localToRoot(coordinates: LayoutCoordinates, relative: Long): Long =
        coordinates.localToRoot(Offset(relative)).packedValue

    /** modifier.padding(horizontal.dp, vertical.dp) (padding-VpY3zN4). */
    @JvmStatic
    fun padding(modifier: androidx.compose.ui.Modifier, horizontal: Float, vertical: Float): androidx.compose.ui.Modifier =
        modifier.padding(horizontal = ComposeDp(horizontal), vertical = ComposeDp(vertical))

    /** modifier.padding(start.dp, top.dp, end.dp, bottom.dp) (padding-qDBjuR0). */
    @JvmStatic
    fun paddingEach(modifier: androidx.compose.ui.Modifier, start: Float, top: Float, end: Float, bottom: Float): androidx.compose.ui.Modifier =
        modifier.padding(start = ComposeDp(start), top = ComposeDp(top), end = ComposeDp(end), bottom = ComposeDp(bottom))

    /** modifier.padding(PaddingValues) over a SizeProvider (left = measureMaxWidth, right = measureMinWidth, top = maxHeight, bottom = minHeight, as Padding answers). */
    @JvmStatic
    fun paddingFrom(modifier: androidx.compose.ui.Modifier, values: SizeProvider): androidx.compose.ui.Modifier =
        modifier.padding(object : androidx.compose.foundation.layout.PaddingValues {
            override fun calculateLeftPadding(layoutDirection: androidx.compose.ui.unit.LayoutDirection) = ComposeDp(values.measureMaxWidth(layoutDirection))
            override fun calculateTopPadding() = ComposeDp(values.maxHeight)
            override fun calculateRightPadding(layoutDirection: androidx.compose.ui.unit.LayoutDirection) = ComposeDp(values.measureMinWidth(layoutDirection))
            override fun calculateBottomPadding() = ComposeDp(values.minHeight)
        })

    /** The packed x/y bits of a boxed Offset (Offset.unbox-impl). */
    @JvmStatic
    fun packedValue(offset: Offset): Long = offset.packedValue

    /** A settings group's section header (settings DSL, ItemContent): primary-coloured titleSmall text (Row/Text defaults are value classes). */
    @Composable
    @JvmStatic
    fun PreferenceHeader(text: String) = androidx.compose.material3.Text(
        text,
        modifier = androidx.compose.ui.Modifier.padding(start = ComposeDp(16f), top = ComposeDp(16f), end = ComposeDp(16f), bottom = ComposeDp(8f)),
        color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
    )

    /** A settings row (settings DSL: GroupBody, PreferenceItemBody): title over summary, trailing content, clickable while enabled (Row/Column are inline). */
    @Composable
    @JvmStatic
    fun PreferenceRow(
        enabled: Boolean,
        onClick: Function0<Any?>?,
        title: Function2<Any?, Any?, Any?>?,
        summary: Function2<Any?, Any?, Any?>?,
        trailing: Function2<Any?, Any?, Any?>?,
    ) {
        val base = androidx.compose.ui.Modifier.fillMaxWidth()
        val clickable = if (onClick != null) base.clickable(enabled = enabled) { onClick.invoke() } else base
        Row(clickable.padding(horizontal = ComposeDp(16f), vertical = ComposeDp(12f)), verticalAlignment = Alignment.CenterVertically) {
            Column(androidx.compose.ui.Modifier.weight(1f)) {
                val color = androidx.compose.material3.LocalContentColor.current.copy(alpha = if (enabled) 1f else 0.38f)
                CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides color) {
                    androidx.compose.material3.ProvideTextStyle(androidx.compose.material3.MaterialTheme.typography.bodyLarge) {
                        title?.invoke(currentComposer, 0)
                    }
                    if (summary != null) {
                        androidx.compose.material3.ProvideTextStyle(androidx.compose.material3.MaterialTheme.typography.bodyMedium) {
                            summary.invoke(currentComposer, 0)
                        }
                    }
                }
            }
            trailing?.invoke(currentComposer, 0)
        }
    }

    /** material3 RadioButton(selected, onClick = null): display only, its row handles the click. */
    @Composable
    @JvmStatic
    fun RadioButton(selected: Boolean) = androidx.compose.material3.RadioButton(selected = selected, onClick = null)

    /** modifier.requiredSize(size.dp) (requiredSize-3ABfNKs). */
    @JvmStatic
    fun requiredSize(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
        modifier.requiredSize(ComposeDp(size))

    /** modifier.selectable(selected, role = RadioButton, onClick) (selectable-XHw0xAI: Role is a value class). */
    @JvmStatic
    fun selectable(modifier: androidx.compose.ui.Modifier, selected: Boolean, onClick: Function0<Any?>): androidx.compose.ui.Modifier =
        modifier.selectable(selected = selected, role = Role.RadioButton, onClick = { onClick.invoke() })

    /** SolidColor(Color(color)) (its constructor takes the Color value class). */
    @JvmStatic
    fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

    /** Arrangement.spacedBy(space.dp) (spacedBy-0680j_4). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(ComposeDp(space))

    /** material3 Text(text) with every other parameter at its default (Text-fLXpl1I: value-class parameters). */
    @Composable
    @JvmStatic
    fun Text(text: String) = androidx.compose.material3.Text(text)

    /** material3 Text(text, color, style) (Text-fLXpl1I); color 0 = Color.Unspecified (the style's colour). */
    @Composable
    @JvmStatic
    fun Text(text: String, color: Long, style: TextStyle) =
        androidx.compose.material3.Text(text, color = if (color == 0L) Color.Unspecified else Color(color.toULong()), style = style)

    /** Updater(composer).set(value, block): applies block to the current node when value changed (Updater.set-impl). */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: Function2<T, V, Unit>) =
        Updater<T>(composer).set(value, block)

    /** modifier.toggleable(value, interactionSource, null, enabled, onValueChange = ...) (toggleable-O2vRcR0: Role). */
    @JvmStatic
    fun toggleable(
        modifier: androidx.compose.ui.Modifier,
        value: Boolean,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onValueChange: Function1<Boolean, Any?>,
    ): androidx.compose.ui.Modifier =
        modifier.toggleable(value, interactionSource, null, enabled, null) { onValueChange.invoke(it) }

    /** modifier.width(width.dp) (width-3ABfNKs). */
    @JvmStatic
    fun width(modifier: androidx.compose.ui.Modifier, width: Float): androidx.compose.ui.Modifier =
        modifier.width(ComposeDp(width))
}
